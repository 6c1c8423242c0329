package app.ad.error;

/**
 * A common protocol for reporting error.
 */
public interface ErrorListener {

    /**
     * Reporting error.
     *
     * @param code  errorCode
     * @param error description about the error
     */
    void reportError(int code, String error);
}
