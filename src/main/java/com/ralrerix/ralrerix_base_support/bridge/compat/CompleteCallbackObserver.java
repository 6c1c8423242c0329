/*
 * Observer base for streams where only completion matters. onNext is final and ignores every item.
 * onComplete forwards to the subclass's complete() and logs anything it throws under tag, so that
 * failure does not propagate back into the stream.
 */
package com.ralrerix.ralrerix_base_support.bridge.compat;

import android.util.Log;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CompleteCallbackObserver<T> extends BaseCompatObserver implements Observer<T> {

    public static final String tag = "u";

    @Override
    public abstract void onSubscribe(Disposable d);

    @Override
    public final void onNext(T t) {
    }

    @Override
    public void onError(RxCompatException t) {

    }

    public abstract void complete();


    @Override
    public final void onComplete() {
        try {
            complete();
        } catch (Throwable throwable) {
            Log.e(tag, "onComplete", throwable);
        }
    }


}
