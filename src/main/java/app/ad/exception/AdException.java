/*
 * Unchecked exception with an optional error code. Only the three-argument constructor sets
 * errorCode; the other two leave it at DEFAULT_CODE, so getErrorCode returns -1 unless a code was
 * given.
 */
package app.ad.exception;

/**
 * Runtime exception carrying an optional error code.
 */
public class AdException extends RuntimeException {
    public static final int DEFAULT_CODE = -1;
    public int errorCode = DEFAULT_CODE;

    public AdException(int errorCode, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public AdException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AdException(String detailMessage) {
        super(detailMessage);
    }

}
