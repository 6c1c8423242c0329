package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The two thread pools behind the statistics library's schedulers: an unbounded pool for blocking
 * IO and one fixed pool sized to the processors for computation. Threads are daemons, so they never
 * keep the process alive.
 */
final class SchedulerExecutors {
    static final Executor IO_EXECUTOR = Executors.newCachedThreadPool(threads("hades-io"));
    static final Executor COMPUTATION_EXECUTOR = Executors.newFixedThreadPool(
            Math.max(1, Runtime.getRuntime().availableProcessors()), threads("hades-computation"));

    private SchedulerExecutors() {
    }

    private static ThreadFactory threads(String prefix) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
