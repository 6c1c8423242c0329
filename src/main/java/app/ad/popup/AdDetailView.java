/*
 * Builds a full-screen ad panel over a translucent background. The panel holds a centered rounded
 * ad image, an exit icon, an exit button and a replay button. A focus frame sits in the view tree
 * only while the image holds focus. init creates the children in a fixed order: it calls
 * SplashAdView's own init between the image and icon and the buttons, then registers this view as
 * the image's focus listener. Callers supply the image through setAdImage and toggle the exit icon
 * and replay button through the setters. reset restyles the inherited ad text widget and moves it
 * to the top of the child order.
 */
package app.ad.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

import app.splash.ad.SplashAdView;
import app.ad.sdk.ui.splash.overlay.skip.AdTextView;
import app.util.DrawableUtils;
import app.util.ScreenAdapter;

/**
 * 广告界面
 */
public class AdDetailView extends SplashAdView implements View.OnFocusChangeListener {
    /**
     * Holds the ad bitmap; its focus changes drive onFocusChange, which attaches or detaches
     * focusFrame.
     */
    public ImageView adImage2;
    public TextView exitButton;
    public TextView replayButton;
    public ImageView exitIcon;
    public View focusFrame;
    /**
     * ARGB color used as the fill of the ad text widget's background in reset.
     */
    public int textColor = 0xffffffff;


    /**
     * ColorStateList takes the first state set that matches, so the empty set must stay last as
     * the fallback: a selected or focused button draws black text, any other state draws white
     * with alpha 0x99.
     */
    private ColorStateList createTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused},
                new int[]{}
        };
        int[] colors = new int[]{
                0xff000000,
                0xff000000,
                0x99ffffff};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    public AdDetailView(Context context) {
        this(context, null);
    }

    public AdDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void init(Context context) {
        adImage2 = new ImageView(context);
        setBackgroundColor(0xcc000000);
        adImage2.setTag("ad_image");
        RelativeLayout.LayoutParams layoutParams = ScreenAdapter.getInstance().createLayoutParams(480,
                200, 960, 540);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adImage2.setLayoutParams(layoutParams);
        adImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image and exit icon are added before super.init, so whatever the superclass adds
        // comes later in child order and draws above them.
        addView(adImage2);
        exitIcon = new ImageView(context);
        exitIcon.setLayoutParams(ScreenAdapter.getInstance().createLayoutParams(510,
                660, 250, 50));
        InputStream iconStream = null;
        // A missing or unreadable asset is swallowed and leaves the icon without a drawable; the
        // finally block closes the stream whenever it was opened.
        try {
            iconStream = context.getAssets().open("db_icon_exit.png");
            Drawable bd = Drawable.createFromStream(iconStream, "db_icon_exit.png");
            exitIcon.setImageDrawable(bd);
        } catch (Exception e) {
        } finally {
            if (iconStream != null) {
                try {
                    iconStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        addView(exitIcon);
        super.init(context);
        exitButton = createButton(ScreenAdapter.getInstance().createLayoutParams(580,
                790, 280, 80), "退出");
        addView(exitButton);
        replayButton = createButton(ScreenAdapter.getInstance().createLayoutParams(1060,
                790, 280, 80), "再逛逛");
        addView(replayButton);
        setLayoutParams(ScreenAdapter.getInstance().createLayoutParams(510,
                660, 250, 50));
        //构建焦点虚线框
        focusFrame = new View(getContext());
        focusFrame.setLayoutParams(ScreenAdapter.getInstance().createLayoutParams(475,
                192, 976, 556));
        //焦点图
        focusFrame.setBackgroundDrawable(DrawableUtils.createStrokeLayer(getContext(), 0xff000000,
                8, 0xffffffff, 4, 0, ScreenAdapter.getInstance().scaleWidth(6)));
        // Only the image reports focus changes here; the buttons get no focus listener.
        adImage2.setOnFocusChangeListener(this);
    }

    private TextView createButton(RelativeLayout.LayoutParams btnParam, String text) {
        TextView btn = new TextView(getContext());
        btn.setTextColor(createTextColor());
        btn.setLayoutParams(btnParam);
        btn.setText(text);
        btn.setTextSize(ScreenAdapter.getInstance().scaleFont(32));
        btn.setGravity(Gravity.CENTER);

        // The cast assumes createStateSelector returns a StateListDrawable; anything else throws
        // ClassCastException when a button is built.
        StateListDrawable st = (StateListDrawable) DrawableUtils.createStateSelector(
                DrawableUtils.createStrokeLayer(getContext(),
                        0xff000000,
                        8,
                        0xffffffff,
                        4,
                        0xffffffff, ScreenAdapter.getInstance().scaleWidth(40)),
                DrawableUtils.createRoundRect(0xff3c4046, ScreenAdapter.getInstance().scaleWidth(40)));
        btn.setBackgroundDrawable(st);
        return btn;
    }

    public ImageView getImageView() {
        return adImage2;
    }

    public void setAdImage(Bitmap bitmap) {
        if (adImage2 != null) {
            // Wrapping the bitmap clips its corners with the same radius as focusFrame; the null
            // check covers calls made before init has created the image.
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            drawable.setCornerRadius(ScreenAdapter.getInstance().scaleWidth(6));
            drawable.setAntiAlias(true);
            adImage2.setImageDrawable(drawable);
        }
    }

    public void setExitVisibility(Integer integer) {
        if (exitIcon != null) {
            // Any nonzero value shows the icon; zero hides it with INVISIBLE, which keeps its
            // layout space. A null argument throws when unboxed.
            exitIcon.setVisibility(integer.intValue() != 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public TextView getExitButton() {
        return exitButton;
    }

    public TextView getReplayButton() {
        return replayButton;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // addView throws if the frame already has a parent, so both branches check getParent
        // first; adding it last places it above the other children.
        if (hasFocus) {
            if (focusFrame.getParent() == null) {
                addView(focusFrame);
            }
        } else {
            if (focusFrame.getParent() != null) {
                removeView(focusFrame);
            }
        }
    }


    @Override
    public void reset() {
        // Removing and re-adding moves the widget to the end of the child order, so after being
        // resized and recolored it draws above the image and buttons.
        AdTextView textWidget = getAdTextWidget();
        removeView(textWidget);
        textWidget.setTextSize(ScreenAdapter.getInstance().scaleFont(20));
        textWidget.applyLayoutParams(ScreenAdapter.getInstance().createLayoutParams(1380, 712, 60, 29));
        textWidget.getTextView().setTextColor(0xff4d4d4d);
        textWidget.getTextView().setBackgroundDrawable(DrawableUtils.
                createRoundRectCorners(textColor, 0, 0,
                        ScreenAdapter.getInstance().scaleWidth(6), 0));
        addView(textWidget);
    }

    public void setReplayVisible(boolean visible) {
        if (replayButton != null) {
            // Unlike setExitVisibility, hiding uses GONE, so the button gives up its layout space.
            replayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setReplayEnabled(boolean enabled) {
        if (replayButton != null) {
            // Disabling also clears focusability so directional navigation skips the button;
            // enabling restores both.
            replayButton.setEnabled(enabled);
            replayButton.setFocusable(enabled);
        }
    }
}
