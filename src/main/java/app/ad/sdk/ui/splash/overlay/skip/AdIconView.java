/*
 * Wraps one ImageView that inflateViews creates hidden and adds to the splash view; setImage then
 * fills it and shows it, with an optional 300 ms fade-in. Every other method checks imageView for
 * null, so calls made before inflateViews or after release do nothing. release hides the image
 * with GONE and drops the reference, so later setImage calls are ignored until inflateViews runs
 * again.
 */
package app.ad.sdk.ui.splash.overlay.skip;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ad.sdk.ui.splash.overlay.AdOverlayBase;
import app.splash.ad.SplashAdView;

/**
 * An image overlay of the splash view (the app icon).
 */
public class AdIconView extends AdOverlayBase {
    public ImageView imageView;

    public AdIconView(Context context) {
        super(context);
    }

    @Override
    public void inflateViews(SplashAdView adView) {
        imageView = new ImageView(context);
        // Starts invisible so nothing shows until setImage supplies a bitmap.
        imageView.setVisibility(View.INVISIBLE);
        adView.addView(imageView);
    }

    @Override
    public void applyDefaultLayout(RelativeLayout.LayoutParams layoutParams) {
        if (imageView != null) {
            imageView.setLayoutParams(layoutParams);
        }
    }

    /** Shows the bitmap, fading it in when animated. */
    public void setImage(Bitmap bitmap, boolean animated) {
        if (imageView == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        // A null bitmap hides the view again rather than showing an empty image.
        imageView.setVisibility(bitmap == null ? View.INVISIBLE : View.VISIBLE);
        if (animated && bitmap != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            imageView.startAnimation(fadeIn);
        }
    }

    public void refresh() {
        if (imageView != null) {
            imageView.invalidate();
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void release() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            imageView = null;
        }
    }
}
