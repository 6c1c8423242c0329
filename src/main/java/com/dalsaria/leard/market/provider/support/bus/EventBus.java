package com.dalsaria.leard.market.provider.support.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's one event bus. What is posted reaches every subscriber registered for the event's
 * class at that moment ({@link RxBus}, {@link RxEventBus} and the {@code event} package are the
 * same bus under other names).
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    protected EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        BUS.onNext(event);
    }

    /** The events of one class, as they are posted. */
    static <T> Observable<T> events(Class<T> type) {
        return BUS.ofType(type);
    }

    public <T> EventBusSubscriber<T> subscribe(Class<T> type) {
        return new EventBusSubscriber<>(type);
    }

    public <T> EventBusSubscriber<T> register(Class<T> type) {
        return subscribe(type);
    }

    /** Stops delivery to everything subscribed through the subscriber. */
    public <T> void unsubscribe(Class<T> type, EventBusSubscriber<T> subscriber) {
        subscriber.cancel();
    }

    public <T> void unregister(Class<T> type, EventBusSubscriber<T> subscriber) {
        unsubscribe(type, subscriber);
    }
}
