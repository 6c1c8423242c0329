package com.dalsaria.leard.market.provider.bll.application.configuration.scheduler;

import android.support.annotation.VisibleForTesting;

import com.dalsaria.leard.market.provider.support.bridge.rx.scheduler.registry.SchedulerRegistry;

import io.reactivex.ah;
import io.reactivex.f.b;

public final class SchedulerConfig {

    /**
     * Both keys address one shared registry and must stay distinct, or one scheduler would replace
     * the other.
     */
    private static final int IO_SCHEDULER_KEY = 34617;
    private static final int SINGLE_SCHEDULER_KEY = 4997;

    private SchedulerConfig() {
    }

    public static ah getIoScheduler() {
        return SchedulerRegistry.getInstance().getScheduler(IO_SCHEDULER_KEY);
    }

    public static ah getSingleScheduler() {
        return SchedulerRegistry.getInstance().getScheduler(SINGLE_SCHEDULER_KEY);
    }

    /**
     * Must run before the getters are used, since they only read what is registered here.
     */
    public static void initSchedulers() {
        SchedulerRegistry registry = SchedulerRegistry.getInstance();
        registry.registerScheduler(IO_SCHEDULER_KEY, () -> b.a(SchedulerExecutors.IO));
        registry.registerScheduler(SINGLE_SCHEDULER_KEY, () -> b.a(SchedulerExecutors.SINGLE));
    }

    @VisibleForTesting
    public static void overrideSchedulers(ah scheduler) {
        SchedulerRegistry registry = SchedulerRegistry.getInstance();
        registry.registerScheduler(IO_SCHEDULER_KEY, () -> scheduler);
        registry.registerScheduler(SINGLE_SCHEDULER_KEY, () -> scheduler);
    }
}
