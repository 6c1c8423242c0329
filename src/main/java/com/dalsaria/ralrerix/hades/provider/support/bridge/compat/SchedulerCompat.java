package com.dalsaria.ralrerix.hades.provider.support.bridge.compat;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Requests run on IO and their results arrive on the main thread. */
public final class SchedulerCompat {

    private SchedulerCompat() {
    }

    public static <T> ObservableTransformer<T, T> defaultSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
