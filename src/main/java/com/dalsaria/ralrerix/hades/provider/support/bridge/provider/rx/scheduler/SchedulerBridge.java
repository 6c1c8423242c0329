/*
 * One shared registry for the statistics library; register only forwards to
 * SchedulerRegistry.registerScheduler, so duplicate keys are handled as the base class handles
 * them.
 */
package com.dalsaria.ralrerix.hades.provider.support.bridge.provider.rx.scheduler;

import com.dalsaria.leard.market.provider.support.bridge.rx.scheduler.registry.SchedulerRegistry;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

/** The statistics library's own registry of schedulers by key. */
public final class SchedulerBridge extends SchedulerRegistry {

    private static final SchedulerBridge INSTANCE = new SchedulerBridge();

    /**
     * Private, so the object from getInstance is the only instance.
     */
    private SchedulerBridge() {
    }

    public static SchedulerBridge getInstance() {
        return INSTANCE;
    }

    public void register(int key, Callable<Scheduler> factory) {
        registerScheduler(key, factory);
    }
}
