package app.ad.load;

/**
 * Takes stored entries to send, and hears how each send went.
 */
public interface ResultCallback<T> {
    void onResult(boolean success, String msg, T sample) throws Throwable;

    void load(T item) throws Throwable;
}
