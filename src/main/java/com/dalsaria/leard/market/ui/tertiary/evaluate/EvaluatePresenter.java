/*
 * Presenter that loads one page of evaluations for a topic and passes the result to a weakly held
 * view. loadEvaluates shows a loading indicator, requests the page from the interactor and applies
 * the shared schedulers. It then registers the subscription through addDisposable. On a result it
 * calls showEvaluates; on an error it runs the base error handling and then calls onLoadFailed.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppEvaluateInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.leard.market.ui.screen.widget.ViewWidget;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class EvaluatePresenter extends ViewWidget implements EvaluateContract.Presenter {
    /**
     * Set after construction by a members injector, so it is still null inside the constructor.
     * loadEvaluates depends on that injection having happened first.
     */
    @Inject
    AppEvaluateInteractor interactor;

    /**
     * Held weakly so the presenter does not keep the view reachable; every callback dereferences
     * it with get().
     */
    WeakReference<EvaluateContract.View> viewRef;

    @Inject
    public EvaluatePresenter(BaseViewer view) {
        // The injected view must implement EvaluateContract.View, or this cast throws
        // ClassCastException.
        this.viewRef = new WeakReference<EvaluateContract.View>(((EvaluateContract.View) (view)));
    }

    @Override
    public void loadEvaluates(long topicId, int pn) {
        // Runs before the request starts. The matching hideLoading() call on the view runs in
        // withFinally when the stream ends, after either success or error.
        viewRef.get().showLoadingAt(true, 894, 474);
        interactor.getAppEvaluates(topicId, pn)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.withFinally(() -> viewRef.get().hideLoading()))
                .subscribe(new RxCompatObserver<AppDetailEvaluateDetailsComb>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        EvaluatePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base observer's error handling runs first, then the view is told the
                        // load failed.
                        super.onErrorCompat(e);
                        viewRef.get().onLoadFailed();
                    }

                    @Override
                    public void onNextCompat(AppDetailEvaluateDetailsComb comb) {
                        viewRef.get().showEvaluates(comb.getPageSize(), comb.getPageSize(), comb.getComments());
                    }
                });
    }
}
