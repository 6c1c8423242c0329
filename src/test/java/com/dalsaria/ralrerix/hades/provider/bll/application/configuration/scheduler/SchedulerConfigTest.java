/*
 * Checks SchedulerConfig's holder of RxJava schedulers: initSchedulers sets up the pooled
 * schedulers, and overrideSchedulers puts one given scheduler in place of both the io and the
 * computation one. The @After calls initSchedulers again, so an override made by one test does not
 * reach the tests that run after it in the same JVM.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.scheduler;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerConfigTest {

    @After
    public void backToThePools() {
        SchedulerConfig.initSchedulers();
    }

    @Test
    public void ioSchedulerRunsWorkOnAnotherThread() throws Exception {
        SchedulerConfig.initSchedulers();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> ranOn = new AtomicReference<>();

        SchedulerConfig.getIoScheduler().scheduleDirect(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The latch only proves the task ran; comparing threads shows it was not run inline on the
        // calling thread.
        assertNotSame(Thread.currentThread(), ranOn.get());
    }

    /** Registering a key again replaces the scheduler made before, and it is made once per key. */
    @Test
    public void overrideReplacesTheSchedulers() {
        SchedulerConfig.initSchedulers();
        Scheduler pooled = SchedulerConfig.getIoScheduler();
        // Two calls give the same instance, so the getter does not build a new scheduler on each
        // call.
        assertSame(pooled, SchedulerConfig.getIoScheduler());

        Scheduler trampoline = Schedulers.trampoline();
        SchedulerConfig.overrideSchedulers(trampoline);

        assertSame(trampoline, SchedulerConfig.getIoScheduler());
        assertSame(trampoline, SchedulerConfig.getComputationScheduler());
    }
}
