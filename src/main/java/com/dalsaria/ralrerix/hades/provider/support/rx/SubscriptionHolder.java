/*
 * Wraps a FlowableProcessor and records the subscriptions of its inner ManagedSubscriber
 * instances, so that all of them can be cancelled together. observeWith and subscribeWith return
 * the processor with a scheduler applied. Each ManagedSubscriber adds its Subscription to the
 * holder's shared list in onSubscribe, and cancelAll cancels those subscriptions and removes them.
 * ManagedSubscriber is a non-static inner class, so it can only be created through a holder
 * instance.
 */
package com.dalsaria.ralrerix.hades.provider.support.rx;

import android.support.annotation.NonNull;

import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;

import io.reactivex.Scheduler;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SubscriptionHolder<T> {
    private io.reactivex.processors.FlowableProcessor<T> processor;
    /**
     * Shared by every ManagedSubscriber of this holder. Entries are added on subscribe and removed
     * only by cancelAll, not when a stream completes or fails.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    public SubscriptionHolder(@NonNull io.reactivex.processors.FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    @NonNull
    public io.reactivex.processors.FlowableProcessor<T> getProcessor() {
        return processor;
    }

    /**
     * Each call returns a new Flowable; the processor itself is left unchanged and can still be
     * used directly.
     */
    public Flowable<T> observeWith(Scheduler scheduler) {
        return getProcessor().observeOn(scheduler);
    }

    public Flowable<T> subscribeWith(Scheduler scheduler) {
        return getProcessor().subscribeOn(scheduler);
    }

    public abstract class ManagedSubscriber<X> implements Subscriber<X> {
        private final String tag = ManagedSubscriber.class.getSimpleName();
        private int initialRequest;
        private int batchRequest;
        private Subscription subscription;

        public ManagedSubscriber(int initialRequest, int batchRequest) {
            this.initialRequest = initialRequest;
            this.batchRequest = batchRequest;
        }

        public ManagedSubscriber() {
            this(1, 1);
        }

        public ManagedSubscriber(int requestCount) {
            this(requestCount, requestCount);
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            this.subscription = subscription;
            subscriptions.add(subscription);
            // A count of zero or less skips this request, leaving the subclass to request demand
            // through the Subscription passed to onStart.
            if (initialRequest > 0) {
                this.subscription.request(initialRequest);
            }
            try {
                onStart(subscription);
            } catch (Throwable t) {
                AppLogger.error(tag, t);
            }
        }


        public void onStart(Subscription subscription) {

        }

        @Override
        public final void onNext(X value) {
            // Unlike SafeSubscriber, demand is raised before handleNext runs, and it is raised
            // even when handleNext throws. A batch count of zero or less leaves further requests
            // to the subclass.
            if (batchRequest > 0) {
                subscription.request(batchRequest);
            }
            try {
                handleNext(value);
            } catch (Throwable t) {
                AppLogger.error(tag, t);
            }
        }

        public abstract void handleNext(X value);

        @Override
        public final void onComplete() {
            try {
                handleComplete();
            } catch (Throwable t) {
                AppLogger.error(tag, t);
            }
        }

        public void handleComplete() {

        }

        @Override
        public final void onError(Throwable t) {
            // The error is logged before handleError runs, so it is recorded even when a subclass
            // leaves handleError empty.
            AppLogger.error(tag, t);
            try {
                handleError(t);
            } catch (Throwable tt) {
                AppLogger.error(tag, tt);
            }
        }

        public void handleError(Throwable t) {

        }
    }

    /**
     * Removing through the iterator empties the list in one pass without
     * ConcurrentModificationException, so a second call finds nothing to cancel. Subscribers that
     * subscribe later are added afresh.
     */
    public void cancelAll() {
        Iterator<Subscription> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription subscription = iterator.next();
            if (subscription != null) {
                subscription.cancel();
                iterator.remove();
            }
        }
    }

}
