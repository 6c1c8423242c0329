/*
 * forRequest returns an ObservableTransformer for a request's chain that swaps any failure for the
 * result of toCompatException; CompatSubscriber.onError runs the same conversion.
 */
package com.dalsaria.ralrerix.hades.provider.support.bridge.compat;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.ralrerix.hades.provider.support.network.NetworkErrors;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/** Turns the errors of a request into RxCompatExceptions; a network failure gets the network code. */
public final class RxCompat {

    private RxCompat() {
    }

    public static <T> ObservableTransformer<T, T> forRequest() {
        return upstream -> upstream.onErrorResumeNext(
                (Function<Throwable, ObservableSource<T>>) t -> Observable.error(toCompatException(t)));
    }

    static RxCompatException toCompatException(Throwable t) {
        // An error that is already converted passes through as it is, so a chain that uses
        // forRequest and feeds a CompatSubscriber is not wrapped twice.
        if (t instanceof RxCompatException) {
            return (RxCompatException) t;
        }
        // NetworkErrors decides which errors count as network ones.
        if (NetworkErrors.isNetworkError(t)) {
            return new RxCompatException(RxCompatException.CODE_NETWORK, RxCompatException.MESSAGE_NETWORK, t);
        }
        return new RxCompatException(t);
    }
}
