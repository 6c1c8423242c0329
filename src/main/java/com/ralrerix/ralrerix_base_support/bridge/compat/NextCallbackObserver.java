/*
 * Observer base that forwards each item to next() and completion to complete(). Anything either
 * hook throws is caught, so subscriber code cannot break the stream. A failure in next() is first
 * handed to nextError() together with the offending item and then logged under tag. A failure in
 * complete() is only logged.
 */
package com.ralrerix.ralrerix_base_support.bridge.compat;

import android.util.Log;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class NextCallbackObserver<T> extends BaseCompatObserver implements Observer<T> {

    public static final String tag = "v";

    @Override
    public abstract void onSubscribe(Disposable d);

    public abstract void next(T t);

    public void nextError(T t, Throwable throwable) {
    }

    @Override
    public void onError(RxCompatException t) {

    }

    public void complete() {
    }

    @Override
    public final void onNext(T t) {
        try {
            next(t);
        } catch (Throwable throwable) {
            // nextError runs before the log call, so if nextError itself throws, that exception
            // leaves onNext and the original failure is never logged.
            nextError(t, throwable);
            Log.e(tag, "onNext", throwable);
        }
    }

    @Override
    public final void onComplete() {
        try {
            complete();
        } catch (Throwable throwable) {
            Log.e(tag, "onComplete", throwable);
        }
    }


}
