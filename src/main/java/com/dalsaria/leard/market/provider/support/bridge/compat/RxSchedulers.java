package com.dalsaria.leard.market.provider.support.bridge.compat;

import android.arch.lifecycle.Lifecycle;
import android.view.View;

import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * The market's schedulers and the transformers that put a stream on them: work and requests on
 * IO, processing on computation, results on the Android main thread.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler computation() {
        return Schedulers.computation();
    }

    /** One background thread, so that work handed to it keeps its order. */
    public static Scheduler work() {
        return Schedulers.single();
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler defaultScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * The main thread: callers hand it to observeOn as a scheduler, or to compose as a transformer
     * that observes on it.
     */
    public static <T> MainThread<T> mainThread() {
        return new MainThread<>();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(io()).observeOn(main());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> computationToMain() {
        return upstream -> upstream.subscribeOn(computation()).observeOn(main());
    }

    public static <T> ObservableTransformer<T, T> ioThread() {
        return observeOn(io());
    }

    public static <T> ObservableTransformer<T, T> workerThread() {
        return observeOn(work());
    }

    public static <T> ObservableTransformer<T, T> observableOnIo() {
        return observeOn(io());
    }

    public static <T> ObservableTransformer<T, T> observableOnComputation() {
        return observeOn(computation());
    }

    public static <T> ObservableTransformer<T, T> observableOnMain() {
        return observeOn(main());
    }

    public static <T> ObservableTransformer<T, T> observeOnMain() {
        return observeOn(main());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        return subscribeOn(io());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnNet() {
        return subscribeOn(io());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnDb() {
        return subscribeOn(io());
    }

    /** A request: made on IO. */
    public static <T> ObservableTransformer<T, T> networkTransformer() {
        return subscribeOn(io());
    }

    /** Database work: done on IO. */
    public static <T> ObservableTransformer<T, T> dbTransformer() {
        return observeOn(io());
    }

    /** Parsing: done on computation. */
    public static <T> ObservableTransformer<T, T> parseTransformer() {
        return observeOn(computation());
    }

    /** Going through a list: done on computation. */
    public static <T> ObservableTransformer<T, T> listTransformer() {
        return observeOn(computation());
    }

    /** Fails the stream with the response's exception when the server did not report success. */
    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> ensureSucceed() {
        return upstream -> upstream.map(response -> {
            if (!response.isBizSucceed(false)) {
                throw response.toCompatException();
            }
            return response;
        });
    }

    /** Runs the action once the stream ends, fails or is disposed. */
    public static <T> ObservableTransformer<T, T> doOnFinish(Action action) {
        return upstream -> upstream.doFinally(action);
    }

    public static <T> ObservableTransformer<T, T> finallyRun(Action action) {
        return doOnFinish(action);
    }

    public static <T> ObservableTransformer<T, T> withFinally(Action action) {
        return doOnFinish(action);
    }

    /** Hides the loading view that the caller showed, once the stream ends, fails or is disposed. */
    public static <T> ObservableTransformer<T, T> observableWithLoading(Callable<? extends View> loadingView) {
        return upstream -> upstream.doFinally(() -> {
            View view = loadingView.call();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /** Lets items through only while the lifecycle is not destroyed. */
    public static <T> ObservableTransformer<T, T> observeWhileAlive(Callable<Lifecycle> lifecycle) {
        return upstream -> upstream.filter(t -> {
            Lifecycle current = lifecycle.call();
            return current != null && current.getCurrentState() != Lifecycle.State.DESTROYED;
        });
    }

    private static <T> ObservableTransformer<T, T> subscribeOn(Scheduler scheduler) {
        return upstream -> upstream.subscribeOn(scheduler);
    }

    private static <T> ObservableTransformer<T, T> observeOn(Scheduler scheduler) {
        return upstream -> upstream.observeOn(scheduler);
    }

    /** The main-thread scheduler, also usable as a transformer that observes on it. */
    public static final class MainThread<T> extends Scheduler implements ObservableTransformer<T, T> {

        private final Scheduler main = AndroidSchedulers.mainThread();

        @Override
        public Worker createWorker() {
            return main.createWorker();
        }

        @Override
        public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
            return main.scheduleDirect(run, delay, unit);
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.observeOn(main);
        }
    }
}
