/*
 * Wraps a CircularProgressBar drawn by a CountdownPainter and added to the splash view. Only the
 * ring goes into the view tree, so visibility set on the overlay is passed on to the ring. Every
 * method checks progressBar for null, so calls after release do nothing.
 */
package app.ad.sdk.ui.splash.overlay.skip;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.ad.sdk.ui.splash.overlay.AdOverlayBase;
import app.ad.sdk.ui.widget.progress.CircularProgressBar;
import app.ad.sdk.ui.widget.progress.CountdownPainter;
import app.splash.ad.SplashAdView;

/**
 * The round countdown overlay of the splash view: a progress ring with the seconds left.
 */
public class CountdownView extends AdOverlayBase {
    public CircularProgressBar progressBar;

    public CountdownView(Context context) {
        super(context);
    }

    @Override
    public void inflateViews(SplashAdView adView) {
        progressBar = new CircularProgressBar(context);
        progressBar.setPainter(new CountdownPainter());
        // Progress is measured against 100, so setProgress takes a share of the countdown rather
        // than seconds; for example, setProgress(25) fills a quarter of the ring.
        progressBar.setMax(100);
        adView.addView(progressBar);
    }

    @Override
    public void applyDefaultLayout(RelativeLayout.LayoutParams layoutParams) {
        if (progressBar != null) {
            progressBar.setLayoutParams(layoutParams);
        }
    }

    /** Lays the ring out; it is drawn large on a full-screen splash. */
    public void updateLayout(boolean fullScreen, RelativeLayout.LayoutParams layoutParams) {
        if (progressBar != null) {
            progressBar.setLarge(fullScreen);
            applyLayout(layoutParams);
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The base View keeps its own state as well, so getVisibility on the overlay matches the
        // ring.
        super.setVisibility(visibility);
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    @Override
    public void release() {
        if (progressBar != null) {
            // Hides the ring with GONE before dropping the reference, because the splash view
            // still holds it as a child.
            progressBar.setVisibility(View.GONE);
            progressBar = null;
        }
    }
}
