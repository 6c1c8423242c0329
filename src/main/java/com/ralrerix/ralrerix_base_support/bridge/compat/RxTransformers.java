/*
 * Static factory of reusable RxJava transformers and schedulers, applied with compose. Some shift
 * Observable or Single work between the SchedulerProvider schedulers and the Android main thread.
 * Others attach a Callback to emission or terminal events, drop items once a weakly referenced
 * object is gone, or unwrap OptionalCompat values in a Flowable. Each public method builds a fresh
 * anonymous transformer around the arguments it captures, so a result can be shared across
 * streams.
 */
package com.ralrerix.ralrerix_base_support.bridge.compat;

import android.support.annotation.Nullable;

import com.ralrerix.ralrerix_base_support.scheduler.SchedulerProvider;
import com.ralrerix.ralrerix_base_support.usage.Callback;
import com.ralrerix.ralrerix_base_support.usage.optional.OptionalCompat;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;

public final class RxTransformers {
    private RxTransformers() {
    }

    /**
     * Private helper behind subscribeIo and subscribeMain, which differ only in the scheduler they
     * pass.
     */
    private static <T> ObservableTransformer<T, T> subscribeOn(final Scheduler scheduler) {
        return new ObservableTransformer<T, T>() {

            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(scheduler);
            }
        };
    }

    public static <T> ObservableTransformer<T, T> subscribeIo() {
        return subscribeOn(SchedulerProvider.io());
    }

    public static <T> ObservableTransformer<T, T> subscribeMain() {
        return subscribeOn(SchedulerProvider.main());
    }

    private static <T> ObservableTransformer<T, T> observeOn(final Scheduler scheduler) {
        return new ObservableTransformer<T, T>() {

            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.observeOn(scheduler);
            }
        };
    }

    /**
     * Despite its name, this works on Single and backs observeAndroidMainCompletable, which is the
     * Single counterpart of observeAndroidMain.
     */
    private static <T> SingleTransformer<T, T> observeOnCompletable(final Scheduler scheduler) {
        return new SingleTransformer<T, T>() {

            @Override
            public Single<T> apply(Single<T> upstream) {
                return upstream.observeOn(scheduler);
            }
        };
    }

    public static <T> ObservableTransformer<T, T> observeIo() {
        return observeOn(SchedulerProvider.io());
    }

    public static <T> ObservableTransformer<T, T> observeMain() {
        return observeOn(SchedulerProvider.main());
    }

    /**
     * Differs from observeMain only in using AndroidSchedulers.mainThread() directly rather than
     * SchedulerProvider.main().
     */
    public static <T> ObservableTransformer<T, T> observeAndroidMain() {
        return observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> observeAndroidMainCompletable() {
        return observeOnCompletable(AndroidSchedulers.mainThread());
    }

    public static Scheduler ioScheduler() {
        return SchedulerProvider.io();
    }

    public static Scheduler mainScheduler() {
        return SchedulerProvider.main();
    }

    public static Scheduler androidMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * The switch to the main thread happens before the liveness filter, so the reference is
     * checked at the moment of delivery on the main thread. An object cleared while an item waits
     * in the queue therefore causes that item to be dropped.
     */
    public static <T> ObservableTransformer<T, T> observeMainWhileAlive(@Nullable final WeakReference reference) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.observeOn(androidMainScheduler()).compose(RxTransformers.<T>filterAlive(reference));
            }
        };
    }

    /**
     * The callback fires once, on completion or on error, and never for individual items, so it
     * suits cleanup such as hiding a progress indicator. CallbackAction adapts it for
     * doOnComplete.
     */
    public static <T> ObservableTransformer<T, T> onSubscribeCallbacks(final Callback callbacks) {
        return new ObservableTransformer<T, T>() {

            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.doOnComplete(CallbackAction.wrap(callbacks))
                        .doOnError((Consumer<Throwable>) throwable -> callbacks.call());
            }
        };
    }

    /**
     * The callback fires for every item and also on error, but not on normal completion. For
     * example, three items followed by onComplete give three calls.
     */
    public static <T> ObservableTransformer<T, T> onNextCallbacks(final Callback callbacks) {
        return new ObservableTransformer<T, T>() {

            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.doOnNext((Consumer<T>) t -> callbacks.call())
                        .doOnError((Consumer<Throwable>) throwable -> callbacks.call());
            }
        };
    }

    /**
     * A Single ends in exactly one of success or error, so the callback runs once per subscription
     * either way.
     */
    public static <T> SingleTransformer<T, T> onCompletableCallbacks(final Callback callbacks) {
        return new SingleTransformer<T, T>() {

            @Override
            public Single<T> apply(Single<T> upstream) {
                return upstream.doOnSuccess((Consumer<T>) t -> callbacks.call())
                        .doOnError((Consumer<Throwable>) throwable -> callbacks.call());
            }
        };
    }

    /**
     * Items pass only while the reference is non-null and still holds an object. A null argument
     * drops every item. Terminal events are not filtered, so completion and errors still reach
     * downstream.
     */
    public static <T> ObservableTransformer<T, T> filterAlive(@Nullable final WeakReference weakReference) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.filter((Predicate<T>) t -> weakReference != null && weakReference.get() != null);
            }
        };
    }

    /**
     * Empty optionals are filtered out before get is called, so get only ever sees present values.
     * For example, the sequence present(a), empty, present(b) emits a then b.
     */
    public static <T> FlowableTransformer<OptionalCompat<T>, T> extractValues() {
        return new FlowableTransformer<OptionalCompat<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<OptionalCompat<T>> upstream) {
                return upstream.filter((Predicate<OptionalCompat<T>>) OptionalCompat::isPresent)
                        .map((Function<OptionalCompat<T>, T>) OptionalCompat::get);
            }
        };
    }
}
