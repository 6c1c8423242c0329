/*
 * One process-wide registry that keeps each listener once, in the order they were added.
 */
package app.euthenia.install;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands download progress messages to the views that show them (ProgressCard).
 */
public class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    /**
     * Copy-on-write lets a listener remove itself, or new ones be added, during dispatchEvent
     * without a ConcurrentModificationException; the loop sees the list as it was when dispatch
     * began.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        // Skips null and already registered listeners.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatchEvent(String message, int progress) {
        for (Listener listener : listeners) {
            listener.onEvent(message, progress);
        }
    }
}
