/*
 * A two-step callback: onSuccess delivers the data, and onComplete reports the success flag, the
 * error message and the data.
 */
package app.ad.load;

public interface CompletionCallback<T> {

    void onSuccess(T data) throws Throwable;

    void onComplete(boolean success, String errorMessage, T data) throws Throwable;
}
