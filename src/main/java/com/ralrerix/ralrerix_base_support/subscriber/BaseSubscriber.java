/*
 * Reactive Streams subscriber base that paces demand. onSubscribe stores the subscription and
 * requests initialRequest items, and each onNext requests nextRequest more after next() returns,
 * so the default of 1 and 1 delivers items one at a time. The subscribed, next, error and complete
 * hooks are each wrapped, so anything they throw is logged rather than rethrown to the publisher.
 * The initial request is made before subscribed() runs, so items may arrive before that hook
 * executes.
 */
package com.ralrerix.ralrerix_base_support.subscriber;

import android.util.Log;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BaseSubscriber<T> implements Subscriber<T> {

    private static final String tag = "a";

    /**
     * 默认动态调节，初始一个，剩余一个
     */
    public BaseSubscriber() {
        this(1, 1);
    }

    /**
     * 动态拉取，初始的消息数量，剩余使用同样的数量
     *
     * @param request 数量
     */
    public BaseSubscriber(int request) {
        this(request, request);
    }

    /**
     * 动态拉取，控制初始和剩余的消息数量
     *
     * @param initialRequested 初始数量
     * @param nextRequested    剩余数量
     */
    public BaseSubscriber(int initialRequested, int nextRequested) {
        this.initialRequest = initialRequested;
        this.nextRequest = nextRequested;
    }

    /**
     * Set only in onSubscribe; onNext relies on it being assigned already, as the Reactive Streams
     * signal order guarantees.
     */
    private Subscription subscription;
    private int initialRequest, nextRequest;

    /**
     * 已订阅
     */
    public void subscribed(Subscription subscription) {
    }

    /**
     * 接收消息
     */
    public abstract void next(T t);

    /**
     * 错误终止
     */
    public void error(Throwable throwable) {

    }

    /**
     * 完美终止
     */
    public void complete() {

    }

    @Override
    public final void onSubscribe(Subscription s) {
        subscription = s;
        subscription.request(initialRequest);
        try {
            subscribed(s);
        } catch (Throwable t) {
            Log.e(tag, "onSubscribe:", t);
        }
    }

    @Override
    public final void onNext(T t) {
        try {
            next(t);
        } catch (Throwable throwable) {
            Log.e(tag, "onNext:", throwable);
        }
        // Requested even when next() threw, so one failing item does not stall the flow of later
        // items.
        subscription.request(nextRequest);
    }

    @Override
    public final void onComplete() {
        try {
            complete();
        } catch (Throwable throwable) {
            Log.e(tag, "onComplete:", throwable);
        }
    }

    @Override
    public final void onError(Throwable t) {
        try {
            error(t);
        } catch (Throwable throwable) {
            Log.e(tag, "onError:", throwable);
        }
    }

}
