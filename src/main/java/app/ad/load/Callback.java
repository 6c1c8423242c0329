/*
 * A single-method callback that receives a result of type T and may throw any Throwable back to
 * its caller.
 */
package app.ad.load;

public interface Callback<T> {

    void onResult(T result) throws Throwable;
}
