package com.dalsaria.leard.market.provider.support.bridge.compat;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;

/**
 * {@link SimpleObserver} with the hook names the callers use: subscribing goes to
 * onSubscribeCompat, then onSubscribed, then onStart(Disposable); each item to onNextCompat, then
 * onNextValue, then onResult, then onItem(T); an error to onErrorCompat. A caller overrides the one it
 * wants.
 */
public abstract class RxCompatObserver<T> extends SimpleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    public void onSubscribeCompat(Disposable d) {
        onSubscribed(d);
    }

    public void onSubscribed(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onNextCompat(t);
    }

    public void onNextCompat(T t) {
        onNextValue(t);
    }

    public void onNextValue(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        onItem(t);
    }

    @Override
    public void onError(RxCompatException e) {
        onErrorCompat(e);
    }

    public void onErrorCompat(RxCompatException e) {
        XLog.e(getClass().getName(), e);
    }
}
