/*
 * Drives one ad placement from request to teardown. It holds the host context, parent view and
 * rendered ad view through weak references, asks the presenter to load a placement, builds the ad
 * view through the factory's binder and layout, and relays each stage to an optional display
 * listener. open() starts a one-shot timer and moves the state to fetched. onReady and
 * onSuccess(M) then prepare the placement and create, lay out, attach and bind the view, and the
 * binder's onSuccess(V, M) marks it displayed. Each ending path (close, cancel, finish, message,
 * view detach, error or timeout) reaches a posted main-thread teardown that fires one listener
 * event, detaches and removes the view, reloads through the holder, drops the listener and cancels
 * the timer; most paths also update adState first on the calling thread.
 */
package ad.sdk.core.container;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.ant.downloader.DownloadManager;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.dalsaria.euthenia.ui.AdContainerAlign;
import com.dalsaria.euthenia.ui.IAdContainer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import adsdk.load.AdLoadListener;
import adsdk.load.AdLoadTask;
import adsdk.request.AdLoader;
import adsdk.request.AdRequestApi;
import adsdk.callback.AdResultListener;
import app.ad.state.AdDisplayState;
import app.binding.BindCallback;
import ad.model.AdPlacement;
import ad.sdk.core.base.common.sdk.status.SdkStatus;
import app.task.executor.Schedulers;
import app.ad.video.AppSplash;
import app.ad.video.ImageAd;
import app.ad.video.MultiSplash;
import app.ad.popup.AdExitDialogController;
import app.ad.popup.AdPopupController;
import ad.layout.AdLayout;
import ad.layout.AlignedLayout;
import ad.presenter.AdPresenter;
import ad.presenter.AdPresenterImpl;
import ad.sdk.core.util.ContextChecker;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 广告容器类 负责外部 回调对象管理，View加载,实际的展示业务实现在Binder中
 */
public abstract class BaseAdContainer<V extends View, M extends AdContainer<AdPlacement>> implements
        View.OnAttachStateChangeListener, IAdContainer, AdLoadListener<AdPlacement, M>, AdResultListener, BindCallback<V, M> {

    public static final String TAG = "c";
    /**
     * 弱引用，防止内存泄漏
     */
    public WeakReference<Context> hostContext;
    public AdPosition position;
    /**
     * Load timeout in milliseconds, 5000 by default; setTimeOut only accepts values of at least
     * 2000, so for example 1500 leaves the previous value in place.
     */
    public int timeOut = 5 * 1000;
    /**
     * Presenter that requests placements for position and shows or preloads the bound ad; this
     * container is registered as its listener in the constructor.
     */
    public AdPresenter adLoader;
    /**
     * 广告显示状态管理器
     */
    @NonNull
    public AdDisplayState adState;

    public String contextName;

    public WeakReference<V> adView;
    /**
     * Optional parent for the ad view; when unset or collected, attachToParent and
     * removeViewFromParent fall back to the Activity's android.R.id.content view.
     */
    public WeakReference<ViewGroup> parentView;
    /**
     * Set to null by clearListenerAndCancel at the end of every ending path, so events after
     * teardown reach no listener.
     */
    @Nullable
    public OnAdDisplayListener displayListener;

    /**
     * Created by startTimeout and cleared by cancelTimeout, both synchronized on this container; a
     * non-null value means a timeout is pending.
     */
    public Timer timeoutTimer;
    public TimerTask timeoutTask;
    /**
     * 移除广告标示，标示执行操作后是否移除已渲染的View，此标示会影响移除操作的执行。
     */
    public boolean removeOnClose = true;
    /**
     * Bound ad data, assigned in onSuccess(M) just before binding; while it is still null,
     * reloadAd does nothing.
     */
    public M ad;


    /**
     * The order matters: the presenter and the factory's binder and holder are wired to this
     * instance before any load, and the state is marked initialized last, which is the only state
     * open(boolean) accepts.
     */
    public BaseAdContainer(@NonNull Context context,
                           @NonNull AdPosition position,
                           @NonNull AdRequestApi api,
                           @NonNull ad.container.BaseAdContainer<V, ? extends V, M, ?> adFactory) {
        this.hostContext = new WeakReference<>(context);
        this.position = position;
        // Kept as a plain string so onLoadError can still name the host in its message after the
        // weak reference has been cleared.
        this.contextName = context.getClass().getCanonicalName();

        adLoader = new AdPresenterImpl(api);
        adLoader.setListener(this);
        setContainer(adFactory);
        adState = new AdDisplayState();
        adState.markInitialized();
    }

    @Override
    public void setOnAdDisplayListener(@Nullable OnAdDisplayListener listener) {
        this.displayListener = listener;
    }

    @Override
    public void setParentView(ViewGroup parentView) {
        this.parentView = new WeakReference<>(parentView);
    }

    @Override
    public void setTimeOut(int timeOut) {
        // Values below 2000 ms are ignored silently, so a rejected value keeps 5000 or an earlier
        // accepted value.
        if (timeOut >= 2000) {
            this.timeOut = timeOut;
        }
    }

    /**
     * Schedules at most one timeout at a time: while timeoutTimer is non-null further calls do
     * nothing, which is why openInternal and open(boolean) can both call it. The task runs on the
     * Timer's own background thread and hands the failure to reportError, which switches to the
     * main thread.
     */
    private synchronized void startTimeout() {
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
            timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    // Skips the report when cancelTimeout has already cleared the field.
                    if (timeoutTimer != null) {
                        reportError("time out=" + adState.getStatus());
                    }
                }
            };
            timeoutTimer.schedule(timeoutTask, timeOut);
        }
    }



    /**
     * Alignment handed to an AlignedLayout in onSuccess(M); it stays null unless
     * setAdContainerAlign was called on an ImageAd.
     */
    public AdContainerAlign containerAlign;

    @Override
    public void setAdContainerAlign(AdContainerAlign alignType) {
        // Any other subclass gets an AdException instead of an alignment that would be ignored.
        if (this instanceof ImageAd) {
            this.containerAlign = alignType;
        } else {
            throw new AdException("只有角标广告支持此方法");
        }
    }

    @Override
    public void onStart() {
        // Re-shows the bound ad: unless the context is gone or the state is past displayed, loadAd
        // marks it displayed and asks the presenter to show it on the main thread.
        if (!ContextChecker.isAvailable(getHostContext())) {
            return;
        }
        // Once the state is past displayed, showing again is ignored.
        if (adState.isPastDisplayed()) {
            return;
        }

            loadAd();

    }

    /**
     * 打开广告
     * 对外接口
     */
    @MainThread
    @Override
    public void open() {
        openInternal(true);
    }

    /**
     * 打开广告，不移除
     * 对外接口
     */
    @MainThread
    @Override
    public void openedNoRemove() {
        openInternal(false);

    }

    /**
     * Wraps open(boolean) with an SDK availability check; when the SDK is unavailable or anything
     * throws, notifyError ends the ad through the full teardown.
     */
    private void openInternal(boolean removeOnClose) {
        try {
            // The timer starts before the SDK check, so even an unavailable SDK leaves a pending
            // timer until notifyError's posted teardown cancels it.
            startTimeout();
            if (SdkStatus.isAvailable()) {
                open(removeOnClose);

            } else {
                notifyError(new AdException("euthenia sdk is unavailable!!!2"));
            }
        } catch (Throwable e) {
            notifyError(e);
        }
    }

    @MainThread
    @Override
    public void open(boolean removeOnClose) {
        try {
            // No-op when openInternal has already started the timer.
            startTimeout();
            // 状态检测
            if (!adState.isInitialized()) {
                // Only a freshly constructed container passes: once the state has moved past
                // initialized, a second open throws here and is reported as an error, so each
                // display needs a new instance.
                throw new AdException("The AdContainer CAN NOT be reused, please create a new AdContainer instance.");
            }
            this.removeOnClose = removeOnClose;

            // Marked before the request so the state already reflects an in-flight load when the
            // presenter calls back.
            adState.markFetched();
            adLoader.load(position);
        } catch (Throwable t) {
            ThrowableExtension.printStackTrace(t);
            String msg = "open error=" + t.getMessage();
            // Errors here go through reportError, which gives the listener a new Throwable built
            // from this message instead of the original exception.
            reportError(msg);
        }
    }


    /**
     * Performs no request: it marks the state displayed and asks the presenter to show the current
     * ad on the main thread.
     */
    private void loadAd() {
        adState.markDisplayed();
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                bindAd();
            }
        });
    }


    //关闭广告
    private void dismissAd() {
        // State is updated synchronously, before the posted teardown runs, so callbacks arriving
        // in between already see the closed state and return early.
        adState.markClosed();
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            public void run() {
                // onClosed fires before the view is detached and removed.
                fireClosed();
                destroyView();                                  // 释放内存资源
                removeViewFromParent(getHostContext(), getAdView(), getParentView());  // 移除已经bind的View
                reloadAd();                                     // 重新加载
                clearListenerAndCancel();                       // 清除动作和回调监听
            }
        });
    }


    private void exitAd() {
        adState.markTriggered();
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike the other ending paths, the ad is shown again through the presenter
                // before the view is detached, and onTriggered fires only after the reload.
                bindAd();
                destroyView();
                removeViewFromParent(getHostContext(), getAdView(), getParentView());
                reloadAd();
                fireTriggered();
                clearListenerAndCancel();
            }
        });
    }

    private void finishAd() {
        adState.markSkipped();
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            public void run() {
                // onSkipped fires first, then the same teardown as dismissAd.
                fireSkipped();
                destroyView();                                  // 释放内存资源
                removeViewFromParent(getHostContext(), getAdView(), getParentView());  // 移除已经bind的View
                reloadAd();                                     // 重新加载
                clearListenerAndCancel();                       // 清除动作和回调监听
            }
        });
    }

    private void finishDisplay() {
        adState.markFinished();
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                // With openedNoRemove the view stays attached and nothing is reloaded; only
                // onFinished and the listener and timer cleanup run.
                if (removeOnClose) {
                    destroyView();
                    removeViewFromParent(getHostContext(), getAdView(), getParentView());
                    reloadAd();
                }
                fireFinished();
                clearListenerAndCancel();
            }
        });
    }

    /**
     * 重新加载广告
     */
    private void reloadAd() {
        // Hands the ended ad back to the factory's holder to load again; nothing happens while ad
        // is null, and any failure is swallowed so clearListenerAndCancel still runs afterwards.
        AdLoadTask<? extends M> loadTask = adFactory.getHolder();
        if (ad != null) {
            try {
                loadTask.load(ad);
            } catch (Throwable ignored) {
            }
        }
    }

    private void bindAd() {
        adLoader.show(ad);
    }

    /**
     * 清除动作和回调监听
     */
    private void clearListenerAndCancel() {
        // 清除外部回调
        this.displayListener = null;
        // 清除所有动作
        cancelTimeout();
    }

    /**
     * 通知错误信息
     */
    private void notifyError(final Throwable error) {
        // Marks failed before posting; the posted block delivers the original throwable to
        // onFailed and then runs the shared teardown.
        adState.markFailed();
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                fireFailed(error);
                destroyView();
                removeViewFromParent(getHostContext(), getAdView(), getParentView());
                reloadAd();
                clearListenerAndCancel();
            }
        });
    }


    /**
     * 销毁View
     */
    private void destroyView() {
        V view = getAdView();
        if (view != null) {
            try {
                // Detach failures are ignored so the removal and reload that follow in each ending
                // path still run.
                adFactory.getBinder().detachView(view);
            } catch (Throwable ignored) {

            }
        }
    }

    @Nullable
    private V getAdView() {
        return adView == null ? null : adView.get();
    }

    /**
     * Factory supplying the binder that creates, binds and detaches views, the holder used for
     * onAdReady and reloads, and the layout applied before attaching.
     */
    public ad.container.BaseAdContainer<V, ? extends V, M, ? extends M> adFactory;

    /**
     * Registers this container as the binder's callback and the holder's listener; calling it
     * again rewires both roles to the new factory's binder and holder.
     */
    public final void setContainer(@NonNull ad.container.BaseAdContainer<V, ? extends V, M, ?> container) {
        this.adFactory = container;
        adFactory.getBinder().setCallback((BindCallback) this);
        adFactory.getHolder().setListener(this);
    }

    /**
     * 上下文
     */
    @Nullable
    private Context getHostContext() {
        return hostContext == null ? null : hostContext.get();
    }

    @Nullable
    private ViewGroup getParentView() {
        return parentView == null ? null : parentView.get();
    }

    /*
    广告事件回调
     */

    @MainThread
    private void fireFetch() {
        if (displayListener != null) {
            displayListener.onFetch();
        }
    }

    @MainThread
    private void fireDisplaying() {
        // Reporting displaying also stops the timeout, in addition to the cancel already done in
        // onSuccess(V, M).
        cancelTimeout();
        if (displayListener != null) {
            displayListener.onDisplaying();
        }
    }

    @MainThread
    private void fireFinished() {
        if (displayListener != null) {
            displayListener.onFinished();
        }
    }

    @MainThread
    private void fireClosed() {
        if (displayListener != null) {
            displayListener.onClosed();
        }
    }

    @MainThread
    private void fireTerminated() {
        if (displayListener != null) {
            displayListener.onTerminated();
        }
    }

    @MainThread
    private void fireSkipped() {
        if (displayListener != null) {
            displayListener.onSkipped();
        }
    }

    @MainThread
    private void fireTriggered() {
        if (displayListener != null) {
            displayListener.onTriggered();
        }
    }

    @MainThread
    private void fireFailed(Throwable throwable) {
        if (displayListener != null) {
            displayListener.onFailed(throwable);
        }
    }

    /**
     * Cancels and clears both timer and task so the next startTimeout can schedule a fresh one. It
     * also clears the AdLoader's cached ads, so every ending path and every completed bind empties
     * that cache.
     */
    private synchronized void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        timeoutTask = null;
        timeoutTimer = null;

        AdLoader.clearCachedAds();
    }

    /**
     * 用于关闭广告
     */
    @Override
    @MainThread
    public void close() {
        // Ignored when the context is gone or the ad is already past displayed; otherwise
        // dismissAd fires onClosed and tears the view down.
        if (!ContextChecker.isAvailable(getHostContext())) {
            return;
        }
        if (adState.isPastDisplayed()) {
            return;
        }

        dismissAd();

    }

    /**
     * 广告是否处于播放前。
     */
    @Override
    public boolean isBeforeDisplaying() {
        return adState.isBeforeDisplay();
    }

    /**
     * 广告是否正在播放。
     */
    @Override
    public boolean isDisplaying() {
        return adState.isDisplayed();
    }


    @Override
    public final void onViewAttachedToWindow(View v) {
        //  donothing
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching the ad view terminates the ad only up to and including the displayed state.
        // Later detaches are ignored.
        if (adState.isDisplayedOrEarlier()) {
            handleDetached();
        }
    }


    /**
     * ViewDetached事件的处理
     */
    private void handleDetached() {
        // Marks terminated synchronously, then posts the shared teardown with onTerminated as the
        // event.
        adState.markTerminated();
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                fireTerminated();
                destroyView();
                removeViewFromParent(getHostContext(), getAdView(), getParentView());
                reloadAd();
                clearListenerAndCancel();
            }
        });
    }

    @Override
    @AnyThread
    public void onLoadError(Throwable e) {
        // May arrive on any thread; an unavailable context or a state past displayed is turned
        // into a message for reportError, otherwise the original throwable goes through
        // notifyError.
        Context context = getHostContext();
        if (!ContextChecker.isAvailable(context)) {
            String msg = "[" + "onConvertFailed" + "]The context[" + contextName + "] is not available.";
            reportError(msg);
            return;
        }

        // ERROR:Ad status error
        if (adState.isPastDisplayed()) {
            String msg = "[onConvertFailed]The adDisplay is already " + adState.getStatus();
            reportError(msg);
            return;
        }

        notifyError(e);
    }

    @Override
    @MainThread
    public void onRequestError(Throwable e) {
        // Unlike onLoadError, the early returns here are silent: no listener event and no
        // teardown.
        Context context = getHostContext();
        if (!ContextChecker.isAvailable(context)) {
            return;
        }

        // ERROR:Ad status error
        if (adState.isPastDisplayed()) {
            return;
        }

        notifyError(e);
    }

    @Override
    public void onError(Throwable e) {
        Context context = getHostContext();
        if (!ContextChecker.isAvailable(context)) {
            return;
        }

        // ERROR:Ad status error
        if (adState.isPastDisplayed()) {
            return;
        }
        // For AppSplash and MultiSplash subclasses the manager's exit-or-splash flag is cleared
        // before failing, undoing the true set in onSuccess(V, M).
        if (isSpecialAdType()) {
            DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
        }
        notifyError(e);
    }

    @Override
    @MainThread
    public final void onReady(@Nullable final AdPlacement placement) {
        Context context = getHostContext();
        if (!ContextChecker.isAvailable(context)) {
            final String msg = "context is null, may be sdk not initialed";
            reportError(msg);

            return;
        }

        // ERROR:Ad status error
        if (adState.isPastDisplayed()) {
            final String msg = "ad status error: ad is playing";
            reportError(msg);

            return;
        }

        try {
            // A null placement means nothing was available and ends the ad through notifyError as
            // an AdException.
            if (placement == null) {
                throw new AdException("no available advertisement");
            }

            // The subclass hook runs first; if it throws, the state is not marked converted and
            // the holder never receives the placement.
            prepareAd(placement);
            this.adState.markConverted();

            adFactory.getHolder().onAdReady(placement);

            // onFetch is posted to the main thread only after the holder has accepted the
            // placement.
            Schedulers.MAIN_THREAD.execute(new Runnable() {
                @Override
                public void run() {
                    fireFetch();
                }
            });
        } catch (Throwable t) {
            notifyError(t);
        }
    }

    /**
     * No-op by default; subclasses may preprocess the placement here and throw to fail the ad
     * through onReady's catch.
     */
    public void prepareAd(@NonNull AdPlacement placement) throws Throwable {
        // 子类预处理广告数据，如预加载视频等
        // 有可能抛出异常
    }

    @Override
    @MainThread
    public void onSuccess(M ad) {
        // Builds the view for a ready ad: the binder creates it, this container listens to its
        // attach state, the layout is applied, the view is attached unless the binder is an exit
        // dialog or popup controller, and finally the binder binds it. Any throwable ends the ad
        // through notifyError.
        try {
            Context context = getHostContext();
            if (!ContextChecker.isAvailable(context)) {

                final String msg = "context is null, may be sdk not initialed";
                reportError(msg);

                return;
            }

            // ERROR:Ad status error
            if (adState.isPastDisplayed()) {
                final String msg = "ad status error, may be is playing";
                reportError(msg);
                return;
            }

            V view = adFactory.getBinder().createView(context);
            if (view == null) {
                throw new AdException("BaseAdContainer::onCreateView can not be return null!");
            }

            // Registering before attaching means a later detach of this view reaches
            // onViewDetachedFromWindow and the terminated path.
            view.addOnAttachStateChangeListener(this);
            this.adView = new WeakReference<>(view);

            AdLayout<V> adLayout = adFactory.getLayout();

            // Only aligned layouts receive containerAlign, which may be null.
            if (adLayout instanceof AlignedLayout) {
                ((AlignedLayout) adLayout).setAlignment(containerAlign);
            }

            adFactory.getLayout().apply(view, ad);

            if (!(adFactory.getBinder() instanceof AdExitDialogController)  // 跳过退出广告绑定动作
                    && !(adFactory.getBinder() instanceof AdPopupController)) { //跳过弹窗广告绑定动作
                //绑定Ad的View对象到容器
                attachToParent(context, view, getParentView());
            }

            // Assigned only after attaching succeeds, so when attachToParent throws, notifyError's
            // reload still sees the earlier value of ad.
            this.ad = ad;

            // 注入状态对象到广告数据类中
            ad.setParent(this.adState);

            adFactory.getBinder().bind(view, ad);

        } catch (Throwable t) {
            notifyError(t);
        }
    }


    @Override
    public void onSuccess(V adView, M ad) {
        // Bind completed: the timeout is cancelled and the state marked displayed first, then
        // onDisplaying is posted and the presenter preloads the ad before the context and state
        // checks run.
        cancelTimeout();
        adState.markDisplayed();
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                fireDisplaying();
            }
        });

        unbindAdKeepingState();


        Context context = getHostContext();
        if (!ContextChecker.isAvailable(context)) {
            final String msg = "context is null, may be sdk not initial";
            reportError(msg);
            return;
        }

        // ERROR:Ad status error
        if (adState.isPastDisplayed()) {
            String msg = "[onTargetBind]The adDisplay is already " + adState.getStatus();
            reportError("ad status error, may be ad is playing");
            return;
        }
        // Splash types set the manager's exit-or-splash flag to true; onError, onMessage, onCancel
        // and onFinish set it back to false.
        if (isSpecialAdType()) {
            DalsariaAdManager.getInstance().setExitOrSplashShowing(true);
        }
    }

    private void unbindAdKeepingState() {
        adLoader.preload(ad, false);
    }

    @Override
    public void onMessage(String msg) {
        Context context = getHostContext();
        if (!ContextChecker.isAvailable(context)) {
            return;
        }

        // ERROR:Ad status error
        if (adState.isPastDisplayed()) {
            return;
        }
        // Splash types also clear the exit-or-splash flag and pause all downloads in the download
        // manager before finishDisplay runs.
        if (isSpecialAdType()) {
            DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
            DownloadManager.getInstance(getHostContext()).pauseAll();
        }
        finishDisplay();

    }


    @Override
    public void onCancel() {
        Context context = getHostContext();
        if (!ContextChecker.isAvailable(context)) {
            return;
        }

        // ERROR:Ad status error
        if (adState.isPastDisplayed()) {
            return;
        }

        if (isSpecialAdType()) {
            DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
        }
        // Maps a cancel to finishAd, whose teardown fires onSkipped.
        finishAd();
    }


    @Override
    public void onFinish() {
        Context context = getHostContext();
        if (!ContextChecker.isAvailable(context)) {
            return;
        }

        // ERROR:Ad status error
        if (adState.isPastDisplayed()) {
            return;
        }
        if (isSpecialAdType()) {
            DalsariaAdManager.getInstance().setExitOrSplashShowing(false);

        }
        // Maps a finish to exitAd, whose teardown fires onTriggered.
        exitAd();
    }


    /**
     * 子类可以复写此方法将广告View添加到自定义的渲染层
     *
     * @throws Throwable
     */
    public void attachToParent(@Nullable Context context, @Nullable V adView, @Nullable ViewGroup parentView) throws Throwable {
        // Checks run in order: null context, non-Activity context, null view; each failure throws
        // into onSuccess(M)'s catch and ends the ad through notifyError.
        if (context == null) {
            throw new AdException("Context is null");
        }

        if (!(context instanceof Activity)) {
            throw new AdException("Context is not a Activity context");
        }

        if (adView == null) {
            throw new AdException("view is null");
        }
        // For VIDEO_FLOAT a null parent also fails, since null is not a RelativeLayout, so the
        // content-view fallback never applies to that position.
        if (this.position == AdPosition.VIDEO_FLOAT) {
            if (!(parentView instanceof RelativeLayout)) {
                throw new AdException("FloatAd ParentView must be RelativeLayout");
            }
        }

        //未指定父容器时，默认挂在Activity中的根View中
        ViewGroup group = (parentView == null) ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : parentView;

        // group is the explicit parent, or the Activity's android.R.id.content view when none was
        // set.
        attachView(group, adView);
    }

    private void attachView(@NonNull ViewGroup parent, @NonNull V adView) throws Throwable {
        ViewParent vp = adView.getParent();

        // A view without a parent is added directly; one already inside a ViewGroup is moved to
        // the new parent; any other parent type throws.
        if (vp == null) {
            parent.addView(adView);
        } else if (vp instanceof ViewGroup) {
            //如果adView已经绑定到父容器，则先从原来父容器中移除
            ((ViewGroup) vp).removeView(adView);
            parent.addView(adView);
        } else {
            throw new AdException("[BaseAdContainer]"
                    + "attachToWindow error, ad view originViewParent: " + vp
                    + ", ad view: " + adView);
        }

    }

    /**
     * 移除显示中的广告View
     *
     * @return true，如果移除成功，false，移除失败
     */
    public boolean removeViewFromParent(@Nullable Context context, @Nullable V adView, @Nullable ViewGroup parentView) {
        // Returns false for a null context or view and for a non-Activity context, without
        // touching any view.
        if (context == null || adView == null) {
            return false;
        }

        if (!(context instanceof Activity)) {
            return false;
        }

        //未指定父容器时，默认使用Activity中的根View
        try {
            // Falls back to the content view; if the lookup or the removal throws, the method
            // returns false instead of propagating.
            if (parentView == null) {
                parentView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            }

            parentView.removeView(adView);

        } catch (Throwable e) {
            return false;
        }

        return true;

    }



    private boolean isSpecialAdType() {
        // True only for AppSplash and MultiSplash subclasses, the types that update the manager's
        // exit-or-splash flag.
        if (this instanceof AppSplash || this instanceof MultiSplash) {
            return true;
        }
        return false;
    }

    /**
     * Runs the failure teardown with a new Throwable carrying only the message and, unlike
     * notifyError, does not mark the state failed first, so adState keeps whatever it held.
     */
    private void reportError(String msg) {
        final String error = msg;
        Schedulers.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                fireFailed(new Throwable(error));
                destroyView();
                removeViewFromParent(getHostContext(), getAdView(), getParentView());
                reloadAd();
                clearListenerAndCancel();
            }
        });
    }

}
