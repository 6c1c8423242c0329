/*
 * Classifies a throwable as a network failure by its own type, through four instanceof checks.
 */
package com.dalsaria.ralrerix.hades.provider.support.network;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class NetworkErrors {

    private NetworkErrors() {
    }

    /**
     * Returns false for null. A network exception wrapped inside another exception is not matched,
     * because getCause() is never examined.
     */
    public static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof UnknownHostException || throwable instanceof TimeoutException ||
                throwable instanceof SocketException || throwable instanceof SocketTimeoutException;
    }
}
