/*
 * Holds a FlowableProcessor and lets callers derive scheduler-shifted Flowables from it.
 * Subscribers are built from the inner CachedSubscriber, whose subscriptions are recorded in the
 * holder's list. cancelAll later cancels and forgets every recorded non-null subscription.
 * CachedSubscriber is a non-static inner class, so it must be created through a holder instance
 * and registers only with that holder. Its demand pacing resembles BaseSubscriber's, but it skips
 * requests of zero or less and asks for the next batch before calling next() rather than after.
 */
package com.ralrerix.ralrerix_base_support.subscriber;

import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ProcessorHolder<T> {

    private io.reactivex.processors.FlowableProcessor<T> processor;

    public ProcessorHolder(@NonNull io.reactivex.processors.FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    @NonNull
    public io.reactivex.processors.FlowableProcessor<T> getProcessor() {
        return processor;
    }

    // 记录订阅，供 cancelAll 统一取消
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * Both methods return new Flowables over the processor and leave the processor itself
     * unchanged. Subscriptions made through them are recorded only if the subscriber is a
     * CachedSubscriber.
     */
    public Flowable<T> subscribeOn(Scheduler scheduler) {
        return getProcessor().subscribeOn(scheduler);
    }

    public Flowable<T> observeOn(Scheduler scheduler) {
        return getProcessor().observeOn(scheduler);
    }

    /**
     * Removal goes through the iterator, so the list can shrink during the loop without a
     * ConcurrentModificationException. Null entries are skipped and stay in the list.
     */
    public void cancelAll() {
        Iterator<Subscription> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription next = iterator.next();
            if (next != null) {
                next.cancel();
                iterator.remove();
            }
        }
    }

    public abstract class CachedSubscriber<X> implements Subscriber<X> {

        private final String tag = CachedSubscriber.class.getSimpleName();
        private Subscription subscription;
        private int initialRequest, nextRequest;

        public CachedSubscriber() {
            this(1);
        }

        public CachedSubscriber(int request) {
            this(request, request);
        }

        public CachedSubscriber(int initialRequested, int nextRequested) {
            this.initialRequest = initialRequested;
            this.nextRequest = nextRequested;
        }

        public void subscribed(Subscription subscription) {

        }

        public abstract void next(X x);

        public void error(Throwable throwable) {

        }

        public void complete() {

        }

        @Override
        public final void onSubscribe(Subscription s) {
            this.subscription = s;
            // Registered before any request is made, so if delivery starts during the request
            // call, cancelAll invoked from next() already sees this subscription.
            subscriptions.add(subscription);
            // A value of zero or less means no automatic demand. The subclass must then request
            // items itself, using the subscription passed to subscribed().
            if (initialRequest > 0) {
                this.subscription.request(initialRequest);
            }
            try {
                subscribed(s);
            } catch (Throwable t) {
                Log.e(tag, "onSubscribe", t);
            }
        }

        @Override
        public final void onNext(X x) {
            // Demand is renewed before next() runs, so the following batch may already be on its
            // way while the current item is processed. For example, with 1 and 1, item two is
            // requested before next(item one) is called.
            if (nextRequest > 0) {
                this.subscription.request(nextRequest);
            }
            try {
                next(x);
            } catch (Throwable t) {
                Log.e(tag, "onNext", t);
            }
        }

        @Override
        public final void onComplete() {

            try {
                complete();
            } catch (Throwable t) {
                Log.e(tag, "onComplete", t);
            }
        }

        @Override
        public final void onError(Throwable t) {
            try {
                error(t);
            } catch (Throwable throwable) {
                Log.e(tag, "onError", throwable);
            }
        }

    }


}
