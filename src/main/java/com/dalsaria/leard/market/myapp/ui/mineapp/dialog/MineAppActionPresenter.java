/*
 * Runs the dialog's three app actions by calling the injected AppDownloadInteractor and
 * subscribing to its result: start a download, record an installed flag, and cancel a download.
 * Each chain is subscribed on the network or database scheduler and observed on the main
 * scheduler, and every emitted value is ignored. onDownload and requestApp pass their Disposable
 * to addDisposable; delete does not. The dialog is reached through a weak reference cast from the
 * injected BaseViewer, and the interactor arrives by field injection after construction, so both
 * must be set before any action runs.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.dialog;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;
import com.allalor.mvp.layer.presenter.BasePresenterImpl;
import com.allalor.mvp.layer.viewer.BaseViewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class MineAppActionPresenter extends BasePresenterImpl implements MineAppContract.MineAppPresenterView {

    /**
     * Filled by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    AppDownloadInteractor interactor;

    /**
     * Weak so the presenter does not keep the dialog alive; get() returns null once the dialog has
     * been collected, and the action methods dereference it directly.
     */
    private WeakReference<MineAppDialog> viewRef;

    /**
     * The injected viewer must be a MineAppDialog; any other BaseViewer fails this cast with a
     * ClassCastException.
     */
    @Inject
    public MineAppActionPresenter(BaseViewer baseView) {
        viewRef = new WeakReference<>((MineAppDialog) baseView);
    }

    @Override
    public void onDownload(AppDownloadComb appDownloadComb) {
        if (appDownloadComb == null) {
            return;
        }
        // Any exception thrown while building or subscribing the chain is caught and printed, so
        // it never reaches the option click that called this.
        try {
            // The entity is tagged with the page code before it is queued; a comb without an
            // entity is still passed on to the interactor.
            if(appDownloadComb.getAppEntity()!=null){
                appDownloadComb.getAppEntity().setPageCode("appOperate:my");
            }
            interactor.addDownloadAsync(viewRef.get().getContext(), appDownloadComb)
                    .compose(RxSchedulers.subscribeOnNet())
                    .compose(RxSchedulers.observeOnMain())
                    .subscribe(new RxCompatObserver<AppDownloadComb>() {
                        @Override
                        public void onSubscribeCompat(Disposable disposable) {
                            MineAppActionPresenter.this.addDisposable(disposable);
                        }

                        @Override
                        public void onNextCompat(AppDownloadComb appDownloadComb) {

                        }

                        @Override
                        public void onErrorCompat(RxCompatException throwable) {
                            // Errors are only logged after the base handling; the dialog and its
                            // listener are not told.
                            super.onErrorCompat(throwable);
                            XLog.e("jdoe", "onErr = " + throwable.toString());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestApp(String packageName, boolean isInstall) {
        // Null or empty package names are dropped before any interactor call.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Runs on the database scheduler rather than the network one; the raw RxCompatObserver
        // accepts whatever type the interactor emits.
        interactor.setInstalledAsync(viewRef.get().getContext(), packageName, isInstall)
                .compose(RxSchedulers.subscribeOnDb())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new RxCompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        MineAppActionPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object o) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException throwable) {
                        super.onErrorCompat(throwable);
                        XLog.e("jdoe", "onErr = " + throwable.toString());
                    }
                });
    }

    @Override
    public void delete(@NonNull AppDownloadComb appDownloadComb) {
        // There is no null check here, so the @NonNull contract leaves that to the caller; unlike
        // the other two actions, the Disposable is discarded and the Boolean result is ignored.
        interactor.cancelDownloadAsync(appDownloadComb)
                .compose(RxSchedulers.subscribeOnDb())
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                    }

                    @Override
                    public void onNextCompat(Boolean hasDelete) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException throwable) {
                        super.onErrorCompat(throwable);
                    }
                });

    }
}
