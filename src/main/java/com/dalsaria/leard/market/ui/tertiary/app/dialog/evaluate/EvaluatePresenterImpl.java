/*
 * The presenter behind the evaluate dialog. Each public method builds an Rx chain on the injected
 * AppDetailInteractor and moves it through RxSchedulers.ioToMain. It then hands the Disposable to
 * ViewWidget's addDisposable and reports back to the view, which is held weakly. The interactor is
 * set only after construction, so these methods must wait for injection.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate;

import android.support.annotation.NonNull;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.leard.market.ui.screen.widget.ViewWidget;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.vm.EvaluateImpressionVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailsEvaluateEntityVM;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * 定义: 评价弹框的 Presenter
 * 1. 加载评价详情.
 * 2. 标记印象标签.
 * 3. 提交评价.
 */

public class EvaluatePresenterImpl extends ViewWidget implements EvaluateContract.EvaluatePresenter {

    @Inject
    AppDetailInteractor interactor;
    /**
     * Each callback reads the view through get() at the moment it fires.
     */
    WeakReference<EvaluateContract.EvaluateView> viewRef;

    @Inject
    public EvaluatePresenterImpl(BaseViewer view) {
        super();
        // The viewer passed in must implement EvaluateView, or this cast throws
        // ClassCastException.
        this.viewRef = new WeakReference<>((EvaluateContract.EvaluateView) view);
    }


    @Override
    @SuppressWarnings("all")
    public void markImpressions(int appId, List<EvaluateImpressionVM> impressionsDatas) {
        interactor.getImpressionIds(appId)
                .map((Set<Integer> tagIds) -> {
                    // This only sets the checked flag and never clears it. Ids {2, 9} against
                    // impressions 2, 4 and 9 check the first and last and leave 4 as it was.
                    ListUtils.forEach(impressionsDatas, impression -> {
                        if (tagIds.contains(impression.getModel().getTagId()))
                            impression.setChecked(true);
                    });
                    // Returns the same list, so the view sees the flags on the objects it passed
                    // in.
                    return impressionsDatas;
                })
                .compose(RxSchedulers.<List<EvaluateImpressionVM>>ioToMain())
                .subscribe(new RxCompatObserver<List<EvaluateImpressionVM>>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        EvaluatePresenterImpl.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<EvaluateImpressionVM> impressionVMs) {
                        // Only a signal; the list itself is not passed on.
                        viewRef.get().onImpressionsLoaded();
                    }
                });
    }


    /**
     * The view gets the success or fail string. A true result is replaced by updateLocalImpressions's
     * outcome, and false passes through unchanged.
     */
    @Override
    public void submit(int appID, int gameId, String tagName, int score, @NonNull String packageName) {
        // The toast shows submitEvaluate's own result and appears before updateLocalImpressions is
        // called.
        interactor.submitEvaluate(appID, gameId, tagName, score, packageName).compose(RxSchedulers.<Boolean>ioToMain())
                .doOnNext((Consumer<Boolean>) result -> viewRef.get().showToast(ResourceUtils.getString(result ? R.string.tertical_app_dialog_evalute_result_success : R.string.tertical_app_dialog_evalute_result_fail)))
                .flatMap(result -> result ? interactor.updateLocalImpressions(appID, tagName) : Observable.just(result))
                .compose(RxSchedulers.<Boolean>ioToMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        EvaluatePresenterImpl.this.addDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // An error from submitEvaluate arrives here with no toast; an error from
                        // updateLocalImpressions arrives after the success toast. In both cases
                        // the view's onLoadError closes the dialog.
                        super.onErrorCompat(e);
                        viewRef.get().onLoadError();
                    }

                    @Override
                    public void onNextCompat(Boolean isSuccess) {
                        // True only when both the submit and the local update returned true.
                        viewRef.get().onSubmitResult(isSuccess);
                    }
                });
    }

    @Override
    public void loadDetails(int appID, int gameId, String packageName) {
        // The result is wrapped in AppDetailsEvaluateEntityVM whatever it holds; the dialog
        // chooses its view by isSuccess.
        interactor.getEvaluates(appID, gameId, packageName)
                .map(AppDetailsEvaluateEntityVM::new)
                .compose(RxSchedulers.<AppDetailsEvaluateEntityVM>ioToMain())
                .subscribe(new RxCompatObserver<AppDetailsEvaluateEntityVM>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        EvaluatePresenterImpl.this.addDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // A failed load reaches the view as onLoadError, which closes the dialog.
                        viewRef.get().onLoadError();
                    }

                    @Override
                    public void onNextCompat(AppDetailsEvaluateEntityVM data) {
                        viewRef.get().showDetails(data);
                    }
                });
    }
}
