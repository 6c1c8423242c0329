/*
 * Registers and looks up two RxJava schedulers in SchedulerRegistry under fixed int keys, one
 * backed by SchedulerExecutors.IO and one by SchedulerExecutors.SINGLE. initSchedulers has to run
 * before the getters can find these schedulers. overrideSchedulers registers one given scheduler
 * under both keys, for tests.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.scheduler;

import android.support.annotation.VisibleForTesting;

import com.dalsaria.leard.market.provider.support.bridge.rx.scheduler.registry.SchedulerRegistry;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerConfig {

    private static final int IO_SCHEDULER_KEY = 34617;
    private static final int SINGLE_SCHEDULER_KEY = 4997;

    private SchedulerConfig() {
    }

    public static Scheduler getIoScheduler() {
        return SchedulerRegistry.getInstance().getScheduler(IO_SCHEDULER_KEY);
    }

    public static Scheduler getSingleScheduler() {
        return SchedulerRegistry.getInstance().getScheduler(SINGLE_SCHEDULER_KEY);
    }

    public static void initSchedulers() {
        SchedulerRegistry registry = SchedulerRegistry.getInstance();
        registry.registerScheduler(IO_SCHEDULER_KEY, () -> Schedulers.from(SchedulerExecutors.IO));
        registry.registerScheduler(SINGLE_SCHEDULER_KEY, () -> Schedulers.from(SchedulerExecutors.SINGLE));
    }

    @VisibleForTesting
    public static void overrideSchedulers(Scheduler scheduler) {
        SchedulerRegistry registry = SchedulerRegistry.getInstance();
        // Both keys yield the same captured scheduler, so work meant for the IO scheduler and for
        // the single scheduler runs on that one scheduler.
        registry.registerScheduler(IO_SCHEDULER_KEY, () -> scheduler);
        registry.registerScheduler(SINGLE_SCHEDULER_KEY, () -> scheduler);
    }
}
