package app.util;

import java.io.IOException;

public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /** An I/O failure (network down, timeout) may pass on a later try; anything else will not. */
    public static boolean isRetryable(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
        }
        return false;
    }
}
