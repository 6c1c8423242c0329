package com.dalsaria.ralrerix.hades.provider.support.bridge.compat;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;

import io.reactivex.Observer;

/**
 * Receives each result in {@link #onSuccess(Object)}; every error arrives as an
 * RxCompatException and is logged unless {@link #onError(RxCompatException)} is overridden.
 */
public abstract class CompatSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public void onError(RxCompatException e) {
        AppLogger.error(getClass().getName(), e);
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onError(RxCompat.toCompatException(e));
    }

    @Override
    public void onComplete() {
    }
}
