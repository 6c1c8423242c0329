/*
 * Presents the splash screen by delegating to an injected SplashInteractor. loadSplash subscribes
 * to the splash data, release reports to the interactor that the splash was shown, and
 * getSplashUrl passes through the start image URL. The view is held only through a weak reference,
 * so the presenter does not keep it reachable.
 */
package com.dalsaria.leard.market.ui.splash;

import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SplashRoot;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.leard.market.ui.screen.widget.ViewWidget;
import com.allalor.mvp.layer.viewer.BaseViewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class SplashPresenter extends ViewWidget implements SplashContract.Presenter {

    @Inject
    SplashInteractor interactor;

    private WeakReference<SplashContract.View> viewRef;

    @Inject
    public SplashPresenter(BaseViewer view) {
        // The cast happens here, so a view that is not a SplashContract.View throws
        // ClassCastException at construction.
        this.viewRef = new WeakReference<>((SplashContract.View) view);
    }

    @Override
    public void loadSplash() {
        // The received SplashData and the Disposable are not used here, and errors fall through to
        // RxCompatObserver's own onError.
        interactor.getSplash().subscribe(new RxCompatObserver<SplashRoot.SplashData>() {
            @Override
            public void onError(RxCompatException e) {
                super.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SplashRoot.SplashData splashData) {
            }
        });
    }

    @Override
    public void release() {
        // SplashActivity calls this right after loadSplash.
        interactor.onSplashShown();
    }

    public String getSplashUrl() {
        return interactor.getStartImageUrl();
    }
}
