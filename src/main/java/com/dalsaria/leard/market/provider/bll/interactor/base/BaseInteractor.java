/*
 * Gives subclasses shared helpers: access to the two injection components held on the
 * AppContextHolder singleton, and factories that wrap plain suppliers or actions in deferred
 * Observables. With those factories the work runs only on subscribe, and thrown errors become
 * onError signals. Two static transformers check each BaseHttpResponse for business success and
 * turn a failure into an exception before passing or mapping the response.
 */
package com.dalsaria.leard.market.provider.bll.interactor.base;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.inject.component.PrefsComponent;
import com.dalsaria.leard.market.provider.bll.inject.component.AppComponent;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.xfunc.func.Action0;
import com.dalsaria.xfunc.func.Func0;
import com.dalsaria.xfunc.func.Func1;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：交互器基类，用于定义简化的交互器创建方法
 */
public class BaseInteractor {

    public PrefsComponent getInjector() {
        return AppContextHolder.getInstance().prefsComponent;
    }

    public AppComponent getDataComponent() {
        return AppContextHolder.getInstance().appComponent;
    }

    /**
     * The supplier runs again for each subscriber. If no value arrives within 30 seconds, the
     * stream fails with a TimeoutException. A null result also ends in an error, because just
     * throws on null inside the try.
     */
    public <T> Observable<T> observeWithTimeout(Func0<T> supplier) {
        return
                Observable.defer(() -> {
                    try {
                        return Observable.just(supplier.call());
                    } catch (Throwable e) {
                        return Observable.error(e);
                    }
                })
                        .timeout(30, TimeUnit.SECONDS);
    }

    /**
     * Emits each list element as its own item, with no timeout. A null list makes fromIterable
     * throw inside the try, so it also reaches subscribers as an error.
     */
    public <T> Observable<T> observeList(Func0<List<T>> supplier) {
        return Observable.defer(() -> {
            try {
                return Observable.fromIterable(supplier.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }

    /**
     * Runs the action on subscription and completes without emitting anything; the Void type only
     * marks that no item follows.
     */
    public Observable<Void> runAndComplete(Action0 action) {
        return Observable.defer(() -> {
            try {
                action.call();
                return Observable.empty();
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }

    /**
     * Passes false to isBizSucceed and throws the response's own compat exception, which map turns
     * into onError. Successful responses pass through unchanged.
     */
    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> ensureBizSucceed() {
        return observable -> observable.map(httpResponse -> {
            if (!httpResponse.isBizSucceed(false)) {
                throw httpResponse.toCompatException();
            }
            return httpResponse;
        });
    }

    /**
     * Applies the same check as ensureBizSucceed, but a successful response is replaced by the
     * result of onSucceed, so the element type changes from T to R.
     */
    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> ensureBizSucceedAndMap(Func1<T, R> onSucceed) {
        return observable -> observable.map(httpResponse -> {
            if (!httpResponse.isBizSucceed(false)) {
                throw httpResponse.toCompatException();
            }
            return onSucceed.call(httpResponse);
        });
    }
}
