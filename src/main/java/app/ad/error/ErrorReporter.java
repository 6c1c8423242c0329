/*
 * Error listener that defines the numeric error codes and owns a RequestFactory. reportError takes
 * a code and a text description.
 */
package app.ad.error;

import request.RequestFactory;

/**
 * Error listener that currently ignores all reports.
 */
public class ErrorReporter implements ErrorListener {

    /**
     * Error codes.
     */
    public enum ErrorCode {
        MEDIAPLAYERERROR(1),
        OPENHTMLERROR(2),
        REALTIMEAD(3),
        VALIDATEERROR(4);

        /**
         * Set by the constructor, from 1 to 4 in declaration order; the field is public and not
         * final, so callers can change it.
         */
        public int code;

        ErrorCode(int i) {
            this.code = i;
        }

        public int getCode() {
            return code;
        }
    }

    public static final String TAG = "instanceof";
    public RequestFactory store;

    /**
     * Default constructor.
     */
    public ErrorReporter() {
        // Each reporter creates its own RequestFactory.
        this.store = new RequestFactory();
    }

    @Override
    public void reportError(int errorCode, String errorDescribe) {
    }
}
