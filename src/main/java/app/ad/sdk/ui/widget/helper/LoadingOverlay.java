/*
 * Shows a spinning loading icon centred in a container added to a caller's view group, and opens
 * URLs in H5Activity. The shared instance must be prepared with init, which creates the icon,
 * before show is called. hide removes the container and drops the icon, so init has to run again
 * before the next show.
 */
package app.ad.sdk.ui.widget.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.style.h5.H5Activity;

import app.util.ScreenAdapter;

/**
 * 加载视图
 */

public class LoadingOverlay {
    public final static String TAG = "synchronized";
    public RotatingIcon loadingIcon;
    public RelativeLayout container;
    public Context context;

    public static LoadingOverlay getInstance() {
        return LoadingOverlayHolder.getInstance();
    }

    public static class LoadingOverlayHolder {
        @SuppressLint("StaticFieldLeak")
        public static LoadingOverlay instance = new LoadingOverlay();

        public static LoadingOverlay getInstance() {
            return instance;
        }
    }

    /**
     * An empty or null URL is ignored; the flag chooses between a fullscreen and a windowed
     * H5Activity.
     */
    public void openUrl(String url, boolean fullscreen) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (fullscreen) {
            H5Activity.openFullscreen(url);
        } else {
            H5Activity.openWindowed(url);
        }

    }

    public LoadingOverlay init() {
        context = DalsariaAdManager.getInstance().getApplicationContext();
        loadingIcon = new RotatingIcon(context);
        return this;
    }

    public void show(ViewGroup root, boolean fullscreen) {
        container = new RelativeLayout(context);

        RelativeLayout.LayoutParams containerLayoutParams = null;
        // The container uses a 1920x1080 or 1280x720 design size, scaled by ScreenAdapter and
        // centred in root.
        if (fullscreen) {
            containerLayoutParams = new RelativeLayout.LayoutParams(
                    ScreenAdapter.getInstance().scaleWidth(1920),
                    ScreenAdapter.getInstance().scaleHeight(1080)
            );
        } else {
            containerLayoutParams = new RelativeLayout.LayoutParams(
                    ScreenAdapter.getInstance().scaleWidth(1280),
                    ScreenAdapter.getInstance().scaleHeight(720)
            );
        }
        containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(containerLayoutParams);

        root.addView(container);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ScreenAdapter.getInstance().scaleWidth(200),
                ScreenAdapter.getInstance().scaleHeight(200)
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // If the asset cannot be read, the error is swallowed and the icon spins without an image.
        try (InputStream in = context.getAssets().open("db_loading.png")) {
            loadingIcon.setBackgroundDrawable(Drawable.createFromStream(in, "db_loading.png"));
        } catch (Throwable e) {
        }

        loadingIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        loadingIcon.setLayoutParams(layoutParams);
        // The icon can have only one parent, so each show must be followed by hide before show is
        // called again.
        container.addView(loadingIcon);
        loadingIcon.startRotation();
    }

    public void hide() {
        // Does nothing when no icon exists, for example before init or after an earlier hide.
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            // The container is detached from whichever group it was added to, so it no longer
            // takes part in that group's layout.
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            container = null;
            // Cancelling the repeating animator stops it from running on for an icon that is no
            // longer shown.
            loadingIcon.stopRotation();
            loadingIcon = null;
        }
    }
}
