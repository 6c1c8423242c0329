package com.dalsaria.leard.market.provider.bll.application.configuration.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The two thread pools behind the market's schedulers: an unbounded pool for blocking IO and one
 * thread that runs its tasks one after another. Threads are daemons.
 */
final class SchedulerExecutors {
    static final Executor IO = Executors.newCachedThreadPool(threads("market-io"));
    static final Executor SINGLE = Executors.newSingleThreadExecutor(threads("market-single"));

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
