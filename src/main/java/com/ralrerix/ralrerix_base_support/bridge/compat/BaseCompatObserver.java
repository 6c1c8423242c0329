package com.ralrerix.ralrerix_base_support.bridge.compat;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.network.NetworkErrors;

/**
 * Base of the compat observers: every error reaches {@link #onError(RxCompatException)} as an
 * RxCompatException; a network failure gets the network code and message.
 */
public abstract class BaseCompatObserver {

    protected String logTag = getClass().getSimpleName();

    public abstract void onError(RxCompatException e);

    public final void onError(Throwable t) {
        onError(toCompatException(t));
    }

    public static RxCompatException toCompatException(Throwable t) {
        if (t instanceof RxCompatException) {
            return (RxCompatException) t;
        }
        if (NetworkErrors.isNetworkError(t)) {
            return new RxCompatException(RxCompatException.CODE_NETWORK, RxCompatException.MESSAGE_NETWORK, t);
        }
        return new RxCompatException(t);
    }
}
