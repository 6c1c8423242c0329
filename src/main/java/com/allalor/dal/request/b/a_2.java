package com.allalor.dal.request.b;

import java.io.IOException;

/**
 * Tells whether a failed request is worth retrying: only transport errors (I/O, timeouts, refused
 * connections, server errors) are; parse errors and others are not.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(Throwable throwable) {
        return throwable instanceof IOException;
    }
}
