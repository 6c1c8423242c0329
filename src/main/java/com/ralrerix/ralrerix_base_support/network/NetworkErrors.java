/*
 * Tells whether a throwable is itself an unknown-host, timeout, socket or socket-timeout
 * exception. Only the throwable passed in is tested, not its cause chain, so a wrapped network
 * error yields false. Null also gives false.
 */
package com.ralrerix.ralrerix_base_support.network;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class NetworkErrors {
    private NetworkErrors() {
    }

    public static boolean isNetworkError(Throwable cause) {
        return (cause instanceof UnknownHostException)
                || (cause instanceof TimeoutException)
                || (cause instanceof SocketException)
                || (cause instanceof SocketTimeoutException);
    }
}
