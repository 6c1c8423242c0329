/*
 * SingleObserver base that hands the success value to the subclass's success(). It logs anything
 * success() throws under the inherited logTag, so a subscriber failure is not propagated back into
 * the Single. The onError overload taking RxCompatException does nothing unless overridden.
 */
package com.ralrerix.ralrerix_base_support.bridge.compat;

import android.util.Log;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class SingleCallbackObserver<T> extends BaseCompatObserver implements SingleObserver<T> {

    @Override
    public abstract void onSubscribe(Disposable d);

    public abstract void success(T t);

    @Override
    public void onError(RxCompatException t) {
    }

    @Override
    public final void onSuccess(@NonNull T t) {
        try {
            success(t);
        } catch (Throwable throwable) {
            Log.e(logTag, "onSuccess", throwable);
        }
    }
}
