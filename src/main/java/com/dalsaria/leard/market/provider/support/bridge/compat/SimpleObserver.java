package com.dalsaria.leard.market.provider.support.bridge.compat;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.BaseCompatObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose hooks are all optional: {@link #onStart(Disposable)} on subscribe, {@link #onItem(Object)}
 * for each item, {@link #onDone()} on completion. Every error arrives as an RxCompatException and is
 * logged unless {@link #onError(RxCompatException)} is overridden.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    public void onStart(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onItem(t);
    }

    public void onItem(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(BaseCompatObserver.toCompatException(e));
    }

    public void onError(RxCompatException e) {
        XLog.e(getClass().getName(), e);
    }

    @Override
    public void onComplete() {
        onDone();
    }

    public void onDone() {
    }
}
