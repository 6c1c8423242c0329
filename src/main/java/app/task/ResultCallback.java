/*
 * Receives either a success value or the error that ended the work.
 */
package app.task;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
