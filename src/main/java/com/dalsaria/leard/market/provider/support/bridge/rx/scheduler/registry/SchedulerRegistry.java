package com.dalsaria.leard.market.provider.support.bridge.rx.scheduler.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

/**
 * Schedulers by key. A scheduler is made from its registered factory the first time it is asked
 * for; registering a key again replaces the scheduler. An unregistered key gives null.
 */
public class SchedulerRegistry {

    private static final SchedulerRegistry INSTANCE = new SchedulerRegistry();

    private final Map<Integer, Callable<Scheduler>> factories = new HashMap<>();
    private final Map<Integer, Scheduler> schedulers = new HashMap<>();

    protected SchedulerRegistry() {
    }

    public static SchedulerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void registerScheduler(int key, Callable<Scheduler> factory) {
        factories.put(key, factory);
        schedulers.remove(key);
    }

    public synchronized Scheduler getScheduler(int key) {
        Scheduler scheduler = schedulers.get(key);
        if (scheduler == null) {
            Callable<Scheduler> factory = factories.get(key);
            if (factory == null) {
                return null;
            }
            try {
                scheduler = factory.call();
            } catch (Exception e) {
                throw new IllegalStateException("scheduler " + key, e);
            }
            schedulers.put(key, scheduler);
        }
        return scheduler;
    }
}
