/*
 * Drives a once-per-second countdown on the main handler for a bound ad. Before each call to the
 * subclass's render it stores the remaining seconds as the container's index, and at zero it
 * reports a finish message instead. attach starts the timer and reset stops it; attaching again
 * without reset leaves the earlier chain running beside the new one.
 */
package presenter;

import android.view.View;

import java.lang.ref.WeakReference;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;
import app.binding.BaseAdBinder;
import app.binding.BindCallback;
import app.task.executor.MainThreadExecutor;

/**
 * Presenter responsible for updating counters within the view.
 */
public abstract class CountdownPresenter<V extends View, R extends AdContainer<AdPlacement>> extends BaseAdPresenter<V, R> {
    public static final String TAG = "synchronized";
    public int originSecond;
    public int remainingSecond;
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // With 3 seconds the runnable renders indices 3, 2 and 1 one second apart, then on the
            // fourth run reports the finish and stops reposting.
            if (remainingSecond > 0) {
                MainThreadExecutor.mainHandler.postDelayed(tickRunnable, 1000);
                countdown(originSecond, remainingSecond);
                remainingSecond--;
            } else {
                countdown(originSecond, remainingSecond);
            }
        }
    };

    @Override
    public void reset() {
        super.reset();
        MainThreadExecutor.mainHandler.removeCallbacks(tickRunnable);
    }

    @Override
    public void attach(BaseAdBinder<V, R> presenter, R ad, WeakReference<V> viewRef) {
        super.attach(presenter, ad, viewRef);
        remainingSecond = originSecond = ad.getContent().getAdvertisement().getSecondsOrDefault(0);
        if (originSecond > 0) {
            MainThreadExecutor.mainHandler.postDelayed(tickRunnable, 0);
        }
    }

    //update a count down, posted on the main handler
    private void countdown(int originSecond, int remainingSecond) {
        if (remainingSecond > 0) {
            V view = getView();
            if (view != null) {
                // Render failures go to the binder's callback instead of stopping the timer; a
                // collected view skips that frame but the countdown continues.
                try {
                    ad.setIndex(remainingSecond);
                    render(view, ad);
                } catch (Throwable e) {
                    BindCallback<V, R> callback = presenter.getCallback();
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        } else {
            ad.setIndex(0);
            BindCallback<V, R> callback = presenter.getCallback();
            if (callback != null) {
                callback.onMessage("Auto finish after " + originSecond + " seconds.");
            }
        }
    }
}
