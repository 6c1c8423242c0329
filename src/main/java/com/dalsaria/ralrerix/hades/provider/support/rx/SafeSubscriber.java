/*
 * Reactive Streams subscriber base that manages demand itself and keeps exceptions from subclass
 * callbacks out of the stream. Subclasses implement handleNext and may override the onStart,
 * handleComplete and handleError hooks. The final Subscriber methods call these inside try/catch
 * and log anything thrown. Demand is an initial request on subscribe plus a further batch after
 * every item.
 */
package com.dalsaria.ralrerix.hades.provider.support.rx;

import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class SafeSubscriber<T> implements Subscriber<T> {
    private static final String logTag = "a";
    private int initialRequest;
    private int batchRequest;
    private Subscription subscription;

    public SafeSubscriber() {
        this(1, 1);
    }

    public SafeSubscriber(int requestCount) {
        this(requestCount, requestCount);
    }


    public SafeSubscriber(int initialRequest, int batchRequest) {
        this.initialRequest = initialRequest;
        this.batchRequest = batchRequest;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        // Demand is requested before onStart runs, so items may arrive before onStart has finished
        // its setup.
        this.subscription.request(initialRequest);
        try {
            onStart(subscription);
        } catch (Throwable t) {
            AppLogger.error(logTag, t);
        }
    }


    public void onStart(Subscription subscription) {

    }

    @Override
    public final void onNext(T value) {
        try {
            handleNext(value);
        } catch (Throwable t) {
            AppLogger.error(logTag, t);
        }
        // The next batch is requested even when handleNext threw, so one failing item does not
        // stall the stream. With the default (1, 1), exactly one item is outstanding at a time.
        subscription.request(batchRequest);
    }

    public abstract void handleNext(T value);

    @Override
    public final void onComplete() {
        try {
            handleComplete();
        } catch (Throwable t) {
            AppLogger.error(logTag, t);
        }
    }
    public void handleComplete() {

    }

    @Override
    public final void onError(Throwable t) {
        try {
            handleError(t);
        } catch (Throwable tt) {
            AppLogger.error(logTag, tt);
        }
    }

    public void handleError(Throwable t) {

    }

}
