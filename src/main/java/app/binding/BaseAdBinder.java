package app.binding;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;

import ad.model.AdDisplayInfo;
import ad.model.AdPlacement;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import app.ad.sdk.ui.widget.helper.LoadingOverlay;
import app.util.StringUtils;
import app.video.ad.VideoAdContainer;
import presenter.BaseAdPresenter;

public abstract class BaseAdBinder<V extends View, M extends AdContainer<AdPlacement>> implements View.OnKeyListener {

    public static final String TAG = "b";

    public WeakReference<V> viewRef;

    /**
     * 回调监听
     */
    @Nullable
    public BindCallback<V, M> callback;

    public AdContainer model;

    /**
     * 开屏是否能返回
     */
    public boolean canBack;

    /**
     * 拦截器
     */
    public BaseAdPresenter<V, M> interceptor;

    /**
     * 设置拦截器.
     */
    public void setInterceptor(BaseAdPresenter<V, M> interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * 返回 弱引用 View.
     *
     * @return 弱引用View
     */
    @Nullable
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * 决定是否视图绑定.
     *
     * @param view    广告展示View
     * @param content 广告内容
     * @return true or else false
     */
    public abstract boolean canBind(V view, M content) throws Throwable;

    /**
     * 创建视图.
     *
     * @param context 上下文
     * @return 广告展示 View
     */
    @MainThread
    @Nullable
    public abstract V createView(@NonNull Context context);

    /**
     * 传播广告.
     */
    public abstract void onBind(V view) throws Throwable;

    private void bindInternal(V view, M model) throws Throwable {
        viewRef = new WeakReference<>(view);
        if (canBind(view, model)) {
            if (null != callback) {
                callback.onSuccess(view, model);
            }

            if (null != interceptor) {
                interceptor.attach(this, model, viewRef);
            }
            view.setOnKeyListener(this);
        } else if (!(view instanceof VideoAdContainer)) {
            throw new AdException("Target bind error.");
        }
    }

    public void bindSafe(V view, M model) {
        try {
            this.model = model;
            viewRef = new WeakReference<>(view);
            if (null != callback) {
                callback.onSuccess(view, model);
            }

            if (null != interceptor) {
                interceptor.attach(this, model, viewRef);
            }
            view.setOnKeyListener(this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (null != callback) {
                callback.onError(e);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (callback == null) {
            return false;
        }

        final AdDisplayInfo info = model.getContent().getAdvertisement();
        Integer adid = info.getAdPositionOrDefault();
        if (adid == AdPosition.SPLASH.getId()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    if (info.isClickableOrDefault(false) && !TextUtils.isEmpty(info.getClickParams())) {
                        final String url = StringUtils.parseH5Url(info.getClickParams());
                        callback.onFinish();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingOverlay
                                        .getInstance()
                                        .init()
                                        .openUrl(url, info.getIsFullscreen() == 1);
                            }
                        }, 500);
                    }
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                //开屏页拦截返回键
                if (canBack) {
                    if (info.getSecondsOrDefault(0) - info.getSkipTimeOrDefault(100) >= model.getIndex()) {
                        callback.onStart();
                    }
                }
                return true;
            }
        } else if (adid == AdPosition.SCREEN_SAVER.getId()) {
            callback.onStart();
        }

        return false;
    }

    @Nullable
    public BindCallback<V, M> getCallback() {
        return callback;
    }

    public void setCallback(@Nullable BindCallback<V, M> callback) {
        this.callback = callback;
    }

    public final void bind(View view, AdContainer<AdPlacement> content) {
        try {
            this.model = content;
            bindInternal((V) view, (M) content);
        } catch (Throwable t) {
            if (null != callback) {
                callback.onError(t);
            }
        }
    }

    public final void detachView(View view) throws Throwable {
        if (null != interceptor) {
            interceptor.reset();
        }
        onBind((V) view);
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }
}
