/*
 * Keeps a duplicate-free list of LifecycleListener objects and forwards each lifecycle hook to all
 * of them in registration order. Nothing here is tied to an Activity automatically; the host must
 * call each dispatch method itself, in lifecycle order.
 */
package com.dalsaria.colorado.ui.base.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity的“生命周期监听管理器”实现
 * 通过手动调用本类的钩子，进行Activity的生命周期的监听
 */
public class LifecycleManager {

    private static final String TAG = "b";

    private List<LifecycleListener> listeners = new ArrayList<>();


    /**
     * contains uses equals, so adding a listener a second time is ignored and each listener gets
     * one callback per dispatch.
     */
    public void addListener(LifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not registered does nothing, and any exception thrown here is
     * swallowed.
     */
    public void removeListener(LifecycleListener listener) {
        try {
            listeners.remove(listener);
        } catch (Throwable t) {
        }
    }

    /**
     * Listeners must not add or remove listeners from inside a callback, because ArrayList's
     * for-each iterator throws ConcurrentModificationException when the list changes during
     * iteration.
     */
    public void dispatchCreate(Bundle savedInstanceState) {
        for (LifecycleListener listener : listeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    public void dispatchStart() {
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void dispatchResume() {
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void dispatchPause() {
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void dispatchStop() {
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    public void dispatchSaveInstanceState(Bundle outState) {
        for (LifecycleListener listener : listeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }

}
