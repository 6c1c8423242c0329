package adsdk.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

import app.util.ScreenAdapter;

/**
 * A round button with a dark progress circle and a pause icon on top of a background image. It
 * exposes dismiss() through Dismissable.
 */
public class DownloadButton extends FrameLayout implements CircleProgressView.Dismissable {

    public CircleProgressView circleView;
    public static final String TAG = "b";

    public Drawable normalIcon;
    public Drawable pausedIcon;
    public ImageView iconView;

    public static CircleProgressView getCircleView(DownloadButton button) {
        return button.circleView;
    }

    public DownloadButton(@NonNull Context context) {
        this(context, null);
    }

    public DownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // A failed asset load is swallowed and leaves the icon null, so the matching view gets no
        // background.
        try {
            AssetManager am = getContext().getAssets();
            InputStream is = am.open("app_download_bg.png");
            normalIcon = Drawable.createFromStream(is, "app_download_bg.png");
            is.close();
            is = am.open("app_download_pause.png");
            pausedIcon = Drawable.createFromStream(is, "app_download_pause.png");
            is.close();
        } catch (Exception e) {

        }



        circleView = new CircleProgressView(getContext());
        // Both children are 80 units with 20-unit margins on every side. This centres them in the
        // 120-unit button set below, since 20 + 80 + 20 = 120.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ScreenAdapter.getInstance().scaleWidth(80), ScreenAdapter.getInstance().scaleHeight(80));
        layoutParams.setMargins(ScreenAdapter.getInstance().scaleWidth(20), ScreenAdapter.getInstance().scaleHeight(20), ScreenAdapter.getInstance().scaleWidth(20), ScreenAdapter.getInstance().scaleHeight(20));
        circleView.setLayoutParams(layoutParams);
        addView(circleView);

        iconView = new ImageView(getContext());
        LayoutParams layoutParams2 = new LayoutParams(ScreenAdapter.getInstance().scaleWidth(80), ScreenAdapter.getInstance().scaleHeight(80));
        layoutParams2.setMargins(ScreenAdapter.getInstance().scaleWidth(20), ScreenAdapter.getInstance().scaleHeight(20), ScreenAdapter.getInstance().scaleWidth(20), ScreenAdapter.getInstance().scaleHeight(20));
        iconView.setBackgroundDrawable(pausedIcon);
        iconView.setLayoutParams(layoutParams2);
        addView(iconView);
        // The pause icon stays hidden until showPausedState.
        iconView.setVisibility(GONE);



        setLayoutParams(new FrameLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(120), ScreenAdapter.getInstance().scaleHeight(120)));

        setBackgroundDrawable(normalIcon);
        // This gives the circle view a handle to dismiss this button.
        circleView.setFillView(this);

    }

    /**
     * Sets the circle's paused flag, so setProgress calls are dropped until resume().
     */
    public void showPausedState() {
        circleView.stopAnimation();
        circleView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
    }

    /**
     * Swaps the pause icon back for the circle. The value is applied 500 ms later, so a pause that
     * arrives in between still blocks it.
     */
    public void updateProgress(final float progress) {
        if (circleView == null) {
            return;
        }

        if (iconView.getVisibility() == VISIBLE) {
            iconView.setVisibility(GONE);
        }

        if (circleView.getVisibility() != VISIBLE) {
            circleView.setVisibility(VISIBLE);
        }
        
        postDelayed(new Runnable() {
            @Override
            public void run() {
                getCircleView(DownloadButton.this).setProgress(progress);
            }
        }, 500);
    }

    public void resume() {
        circleView.resume();
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }
}
