package com.allalor.dal.request.retry;

import java.io.IOException;

/**
 * Tells whether a failed request is worth retrying: only transport errors (I/O, timeouts, refused
 * connections, server errors) are; parse errors and others are not.
 */
public final class RetryPolicy {
    private RetryPolicy() {
    }

    public static boolean isRetryable(Throwable throwable) {
        return throwable instanceof IOException;
    }
}
