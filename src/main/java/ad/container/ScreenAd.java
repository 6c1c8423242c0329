/*
 * Shows screen-saver ads one after another. The open methods all call showAd, which builds a new
 * ImageOnlySplash for AdPosition.SCREEN_SAVER, registers this container as its display listener
 * and opens it. Every display callback is passed on to the optional outer listener, and onFinished
 * then calls showAd again, so each finished ad starts the next one. The Context is held only
 * weakly, and when it has been cleared or ContextChecker rejects it, showAd returns without making
 * a handle, which ends the cycle. Closing, state queries, alignment and parent view are
 * unsupported and throw AdException.
 */
package ad.container;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.dalsaria.euthenia.ui.AdContainerAlign;
import com.dalsaria.euthenia.ui.IAdContainer;

import java.lang.ref.WeakReference;

import app.ad.exception.AdException;
import adsdk.request.AdLoader;
import app.ad.video.ImageOnlySplash;
import ad.sdk.core.util.ContextChecker;

/**
 * 屏保广告展示容器，每次展示结束后会重新加载并展示
 */

public class ScreenAd implements OnAdDisplayListener, IAdContainer {

    public static final String IMPLEMENTS_LABEL = "implements";

    /**
     * 以弱引用持有 Context
     */
    public WeakReference<Context> contextRef;
    /**
     * Canonical name of the Context class, taken at construction, so it is still set after the
     * weak reference clears; getCanonicalName gives null for anonymous or local classes.
     */
    public String contextClassName;

    @Nullable
    public OnAdDisplayListener listener;
    /**
     * Replaced with a fresh instance on every showAd call, so it refers only to the most recently
     * opened ad.
     */
    @Nullable
    public ImageOnlySplash adHandle;

    public ScreenAd(@NonNull Context context) {
        contextRef = new WeakReference<>(context);
        contextClassName = context.getClass().getCanonicalName();
    }

    private void showAd() {
        Context context = getContext();
        // Also covers a Context that has already been collected, because getContext then returns
        // null.
        if (!ContextChecker.isAvailable(context)) {
            return;
        }
        setAdHandle(new ImageOnlySplash(context, AdPosition.SCREEN_SAVER, new AdLoader()));
        // The listener is set before open, so every callback raised by this open reaches this
        // container.
        adHandle.setOnAdDisplayListener(this);
        adHandle.open();
    }

    @Nullable
    private Context getContext() {
        // Null when the reference was never set or its Context has been garbage-collected.
        return contextRef == null ? null : contextRef.get();
    }

    @Override
    public void close() {
        // Unsupported operation; AdException is thrown unchecked, so callers going through
        // IAdContainer must not call it on this type.
        throw new AdException("ScreenAd 不支持此方法");
    }

    @Override
    public boolean isBeforeDisplaying() {
        throw new AdException("ScreenAd 不支持此方法");
    }

    @Override
    public boolean isDisplaying() {
        throw new AdException("ScreenAd 不支持此方法");
    }

    @Override
    @MainThread
    public void onClosed() {
        if (null != listener) {
            listener.onClosed();
        }
    }

    @Override
    @MainThread
    public void onDisplaying() {
        if (null != listener) {
            listener.onDisplaying();
        }
    }

    @Override
    @MainThread
    public void onFailed(Throwable ex) {
        if (null != listener) {
            listener.onFailed(ex);
        }
    }

    @Override
    public void onFetch() {
        if (null != listener) {
            listener.onFetch();
        }
    }

    @Override
    @MainThread
    public void onFinished() {
        if (null != listener) {
            listener.onFinished();
        }
        // The outer listener sees onFinished before the next ad is requested, and the cycle goes
        // on even with no listener set.
        showAd();
    }

    @Override
    @MainThread
    public void onSkipped() {
        if (null != listener) {
            listener.onSkipped();
        }
    }

    @Override
    @MainThread
    public void onTerminated() {
        if (null != listener) {
            listener.onTerminated();
        }
    }

    @Override
    @MainThread
    public void onTriggered() {
        if (null != listener) {
            listener.onTriggered();
        }
    }

    @Override
    public void open() {
        showAd();
    }

    @Override
    public void openedNoRemove() {
        showAd();
    }

    @Override
    public void setAdContainerAlign(AdContainerAlign container) {
        throw new AdException("ScreenAd 不支持此方法");
    }

    @Override
    public void setOnAdDisplayListener(@Nullable OnAdDisplayListener listener) {
        this.listener = listener;
    }

    @Override
    public void setParentView(ViewGroup viewGroup) {
        throw new AdException("ScreenAd 不支持此方法");
    }

    @Override
    public void setTimeOut(int timeout) {
    }

    public void setAdHandle(@Nullable ImageOnlySplash adHandle) {
        this.adHandle = adHandle;
    }

    @Override
    public void open(boolean backShowCache) {
        // backShowCache is ignored, so this behaves the same as open().
        showAd();
    }

}
