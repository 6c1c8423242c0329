/*
 * Keeps the app's IO and computation RxJava schedulers in the shared SchedulerBridge under two
 * fixed integer keys. initSchedulers registers the factories that the getters later read back
 * through those keys. overrideSchedulers registers one given scheduler under both keys.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.scheduler;

import android.support.annotation.VisibleForTesting;

import com.dalsaria.ralrerix.hades.provider.support.bridge.provider.rx.scheduler.SchedulerBridge;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerConfig {

    private static final int IO_SCHEDULER_KEY = 34617;
    private static final int COMPUTATION_SCHEDULER_KEY = 4997;

    private SchedulerConfig() {
    }

    public static Scheduler getIoScheduler() {
        return SchedulerBridge.getInstance().getScheduler(IO_SCHEDULER_KEY);
    }

    public static Scheduler getComputationScheduler() {
        return SchedulerBridge.getInstance().getScheduler(COMPUTATION_SCHEDULER_KEY);
    }

    public static void initSchedulers() {
        SchedulerBridge bridge = SchedulerBridge.getInstance();
        // Each registration is a factory lambda, so the Scheduler wrapping the executor is made
        // when the bridge invokes it, not here.
        bridge.register(IO_SCHEDULER_KEY, () -> Schedulers.from(SchedulerExecutors.IO_EXECUTOR));
        bridge.register(COMPUTATION_SCHEDULER_KEY, () -> Schedulers.from(SchedulerExecutors.COMPUTATION_EXECUTOR));
    }

    @VisibleForTesting
    public static void overrideSchedulers(Scheduler scheduler) {
        SchedulerBridge bridge = SchedulerBridge.getInstance();
        // Registering the same scheduler under both keys sends IO and computation work to one
        // scheduler.
        bridge.register(IO_SCHEDULER_KEY, () -> scheduler);
        bridge.register(COMPUTATION_SCHEDULER_KEY, () -> scheduler);
    }
}
