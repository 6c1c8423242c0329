/*
 * Holds shared executors for network and database work, plus a map of threads keyed by url.
 * putThread and removeThread ignore null keys, and putThread also ignores null threads.
 */
package app.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    /** Network requests. */
    public static final ExecutorService netExecutor = Executors.newFixedThreadPool(3);
    /** Database work, one at a time. */
    public static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    /** The thread now downloading each url. */
    private static final Map<String, Thread> threads = new ConcurrentHashMap<>();

    private ThreadPools() {
    }

    public static void putThread(String key, Thread thread) {
        if (key != null && thread != null) {
            // A second put for the same key replaces the earlier thread.
            threads.put(key, thread);
        }
    }

    public static void removeThread(String key) {
        if (key != null) {
            threads.remove(key);
        }
    }
}
