/*
 * Renders one countdown tick of an ad into a splash-style view, choosing what to show from the
 * ad's position. Screen-saver ads fade their content out and back in, video-pre and splash ads
 * reveal a skip control once the skip time has passed, and full-screen splash, screen-saver and
 * video-pre ads take focus. The one-second timer comes from CountdownPresenter, which stores the
 * remaining seconds as the container's index before each call to render, so the checks here read
 * that index as seconds left.
 */
package presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import ad.model.AdDisplayInfo;
import ad.model.AdPlacement;
import app.ad.holder.AdContainer;
import app.splash.ad.SplashAdView;
import ad.sdk.core.view.container.image.ImageAdView;

public class AdViewRenderer<V extends SplashAdView, R extends AdContainer<AdPlacement>> extends CountdownPresenter<V, R> {
    @Override
    public void render(V adView, R ad) throws Throwable {
        AdDisplayInfo displayInfo = ad.getContent().getAdvertisement();
        Integer position = displayInfo.getAdPositionOrDefault();
        // Screen-saver, video-pause and video-float ads get no progress update; every other
        // position shows the remaining seconds.
        if (position == AdPosition.SCREEN_SAVER.getId()
                || position == AdPosition.VIDEO_PAUSE.getId()
                || position == AdPosition.VIDEO_FLOAT.getId()) {
            if (position == AdPosition.SCREEN_SAVER.getId()) {
                // Index 1 is the last second, so the screen saver fades out there; an index equal
                // to the number of contents fades it back to full opacity.
                if (ad.getIndex() == 1) {
                    fadeViews(adView, 0f);
                } else if (ad.getIndex() == displayInfo.getContents().size()) {
                    fadeViews(adView, 1f);
                }
            }
        } else {
            adView.updateProgress(ad.getIndex());
        }
        adView.setAdTextShown(displayInfo.getIsFullscreen() == 1);

        if (position == AdPosition.VIDEO_PRE.getId()) {
            // Seconds minus skip time at or above the remaining seconds means the skip time has
            // elapsed: with 15 seconds and skip 5 this holds from index 10 down, and before that
            // the skip control and back setting keep their current state.
            if (displayInfo.getSecondsOrDefault(0) - displayInfo.getSkipTimeOrDefault(0) >= ad.getIndex()) {
                if (adView.isFullScreen()) {
                    presenter.setCanBack(true);
                    adView.setSkipVisibility(View.VISIBLE);
                    adView.invalidate();
                } else {
                    presenter.setCanBack(false);
                    adView.setSkipVisibility(View.INVISIBLE);
                }
            }
            adView.setCountdownHidden(false);
        } else if (position == AdPosition.SPLASH.getId()) {
            if (displayInfo.getSecondsOrDefault(0) - displayInfo.getSkipTimeOrDefault(0) >= ad.getIndex()) {
                if (adView.isFullScreen()) {
                    presenter.setCanBack(true);
                    adView.setAdSkipVisibility(View.VISIBLE);
                    adView.invalidate();
                } else {
                    presenter.setCanBack(false);
                    adView.setAdSkipVisibility(View.INVISIBLE);
                }
            }
            // Splash always hides the countdown and forces the ad text on, whatever the
            // full-screen flag set above.
            adView.setCountdownHidden(true);
            adView.setAdTextShown(true);
        }
        if ((position == AdPosition.SPLASH.getId()
                || position == AdPosition.SCREEN_SAVER.getId()
                || position == AdPosition.VIDEO_PRE.getId())
                && adView.isFullScreen()) {
            adView.setFocusable(true);
            adView.requestFocus();
        } else {
            adView.setFocusable(false);
            adView.clearFocus();
        }
    }

    // Animates the alpha of the ad text, the app icon and the image view over one second.
    private void fadeViews(V adView, float alpha) {
        TextView adTextView = adView.getAdTextView();
        if (adTextView != null) {
            adTextView.animate().alpha(alpha).setDuration(1000);
        }

        ImageView appIcon = adView.getAppIcon();
        if (appIcon != null) {
            appIcon.animate().alpha(alpha).setDuration(1000);
        }

        ((ImageAdView) adView).getImageView().animate().alpha(alpha).setDuration(1000);
    }
}
