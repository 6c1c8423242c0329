package app.euthenia.install;

/**
 * Told of each download progress message that ListenerRegistry dispatches.
 */
public interface Listener {
    void onEvent(String message, int progress);
}
