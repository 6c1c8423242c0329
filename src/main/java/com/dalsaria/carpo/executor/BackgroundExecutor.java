/*
 * Runs installer work on one shared cached thread pool, which starts threads on demand, reuses
 * idle ones, and lets threads that stay idle for a minute end.
 */
package com.dalsaria.carpo.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The installer's worker threads.
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
