/*
 * Counts down a video ad by the player's actual position rather than by wall-clock ticks,
 * re-rendering the splash-style view each second and reporting when the countdown ends or playback
 * runs too long. attach finds the child tagged "ad_video" inside the referenced view and starts
 * the once-per-second runnable; reset stops it. Unlike CountdownPresenter, the runnable keeps
 * reposting at zero, so the finish message repeats each second until the playback limit sets the
 * remaining seconds to -1.
 */
package presenter;

import android.view.View;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.lang.ref.WeakReference;

import ad.model.AdDisplayInfo;
import ad.model.AdPlacement;
import app.ad.holder.AdContainer;
import app.binding.BaseAdBinder;
import app.binding.BindCallback;
import app.splash.ad.SplashAdView;
import app.splash.ad.VideoView;
import app.task.executor.MainThreadExecutor;

public class VideoCountdownPresenter<V extends SplashAdView, R extends AdContainer<AdPlacement>> extends BaseAdPresenter<V, R> {
    public static final String TAG = "transient";
    public int originSecond;
    public int remainingSecond;
    public VideoView videoView;
    public int playedSecond;
    public int currentSecond;
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (remainingSecond < 0) return;
            if (remainingSecond >= 0) {
                MainThreadExecutor.mainHandler.postDelayed(tickRunnable, 1000);
            }
            countdown();
        }
    };
    private void countdown() {
        BindCallback<V, R> callback = presenter.getCallback();
        // playedSecond counts calls and is compared before incrementing: with 10 seconds the limit
        // 15 is first exceeded on the 17th call, which reports 17 and ends the chain; without a
        // callback this limit never triggers.
        if (playedSecond++ > originSecond * 1.5 && callback != null) {
            callback.onMessage("video play time over 50% of originSecond after " + playedSecond);
            remainingSecond = -1;
            return;
        }
        if (remainingSecond > 0) {
            SplashAdView adView = (SplashAdView) getView();
            if (adView != null) {
                try {
                    if (videoView!=null) {
                        // The position in milliseconds is rounded to whole seconds, so 4600 ms
                        // gives 5 and, with 15 seconds, 10 remaining; without a video view the
                        // last measured second, initially 0, is reused.
                        currentSecond = Math.round((float) videoView.getCurrentPosition() / 1000);
                    }
                    // A position past the ad length makes this negative, so the next tick returns
                    // without sending the finish message.
                    remainingSecond = originSecond - currentSecond;
                    ad.setIndex(remainingSecond);
                    render((V) adView, ad);
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        } else {
            ad.setIndex(0);
            if (callback != null) {
                callback.onMessage("Auto finish after " + originSecond + " seconds.");
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        MainThreadExecutor.mainHandler.removeCallbacks(tickRunnable);
    }

    @Override
    public void attach(BaseAdBinder<V, R> presenter, R ad, WeakReference<V> viewRef) {
        super.attach(presenter, ad, viewRef);
        // The view reference must hold a view at attach time, and the tagged child must be a
        // VideoView or absent.
        videoView = (VideoView) viewRef.get().findViewWithTag("ad_video");
        remainingSecond = originSecond = ad.getContent().getAdvertisement().getSecondsOrDefault(0);
        if (originSecond> 0) {
            MainThreadExecutor.mainHandler.postDelayed(tickRunnable, 0);
        }
    }


    @Override
    public void render(V adView,R ad) throws Throwable {
        AdDisplayInfo displayInfo = ad.getContent().getAdvertisement();
        Integer position = displayInfo.getAdPositionOrDefault();
        // Progress updates only while seconds remain, and never for screen-saver or video-pause
        // ads.
        if (ad.getIndex()>0 && position != AdPosition.SCREEN_SAVER.getId() && position != AdPosition.VIDEO_PAUSE.getId()) {
            adView.updateProgress(ad.getIndex());
        }
        adView.setAdTextShown(displayInfo.getIsFullscreen() == 1);

        if (position == AdPosition.VIDEO_PRE.getId()) {
            // A missing skip time leaves the skip control and back setting untouched, whereas the
            // splash branch below treats it as zero.
            if (displayInfo.getSkipTime() != null &&((displayInfo.getSecondsOrDefault(0) - displayInfo.getSkipTime())
                    >= ad.getIndex())) {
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
            // As in AdViewRenderer, splash hides the countdown and forces the ad text on
            // regardless of the full-screen flag.
            adView.setCountdownHidden(true);
            adView.setAdTextShown(true);
        }
        // Only full-screen splash, screen-saver and video-pre views take focus; all others release
        // it.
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
}
