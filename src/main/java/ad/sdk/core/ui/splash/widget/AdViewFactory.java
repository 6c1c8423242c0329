/*
 * Builds the overlay for one AdViewIds value on the splash ad view's context, then has the overlay
 * add its views to that same ad view before returning it, so callers get an overlay ready to use.
 */
package ad.sdk.core.ui.splash.widget;

import android.content.Context;

import app.ad.sdk.ui.splash.overlay.AdOverlayBase;
import app.ad.sdk.ui.splash.overlay.skip.AdIconView;
import app.ad.sdk.ui.splash.overlay.skip.AdSkipView;
import app.ad.sdk.ui.splash.overlay.skip.AdTextView;
import app.ad.sdk.ui.splash.overlay.skip.CountdownView;
import app.ad.sdk.ui.splash.overlay.skip.SkipAdView;
import app.splash.ad.SplashAdView;

/**
 * Makes the overlays of one splash ad view, each with its views already added to it.
 */
public class AdViewFactory {
    private final SplashAdView adView;

    public AdViewFactory(SplashAdView adView) {
        this.adView = adView;
    }

    public AdOverlayBase create(AdViewIds id) {
        Context context = adView.getContext();
        AdOverlayBase overlay;
        switch (id) {
            case COUNTDOWN:
                overlay = new CountdownView(context);
                break;
            case AD_FONT:
                overlay = new AdTextView(context);
                break;
            case SKIP:
                overlay = new SkipAdView(context);
                break;
            case AD_SKIP:
                overlay = new AdSkipView(context);
                break;
            // APP_ICON, SPLASH_TIP and any value not listed above all get an AdIconView.
            case APP_ICON:
            case SPLASH_TIP:
            default:
                overlay = new AdIconView(context);
                break;
        }
        // Every overlay inflates into the SplashAdView given to the constructor, whatever its id.
        overlay.inflateViews(adView);
        return overlay;
    }
}
