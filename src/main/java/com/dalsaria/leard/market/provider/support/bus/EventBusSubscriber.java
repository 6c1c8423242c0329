package com.dalsaria.leard.market.provider.support.bus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The events of one class from the bus, as an Observable. Whatever is subscribed to it, directly
 * or through operators, stops receiving when the bus unsubscribes this subscriber.
 */
public class EventBusSubscriber<T> extends Observable<T> {

    private final Observable<T> events;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public EventBusSubscriber(Class<T> type) {
        events = EventBus.events(type);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        events.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscriptions.add(d);
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        subscriptions.delete(d);
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    void cancel() {
        subscriptions.dispose();
    }

    /** Receives each event in {@link #onEvent(Object)}. */
    public abstract class EventSubscriber<E> implements Observer<E> {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(E e) {
            onEvent(e);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        public abstract void onEvent(E event);
    }

    /** An {@link EventSubscriber} under the name some callers use. */
    public abstract class EventCallback<E> extends EventSubscriber<E> {
    }

    /** Receives each event in {@link #onReceive(Object)}. */
    public abstract class Callback<E> extends EventSubscriber<E> {

        @Override
        public void onEvent(E event) {
            onReceive(event);
        }

        public abstract void onReceive(E event);
    }
}
