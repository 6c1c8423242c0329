/*
 * Adapts a Callback to an RxJava Action, so operators that take an Action, such as doOnComplete,
 * call callback.call() when they run it.
 */
package com.ralrerix.ralrerix_base_support.bridge.compat;

import com.ralrerix.ralrerix_base_support.usage.Callback;

import io.reactivex.functions.Action;

final class CallbackAction implements Action {
    private final Callback callback;

    private CallbackAction(Callback callback) {
        this.callback = callback;
    }

    static Action wrap(Callback callback) {
        return new CallbackAction(callback);
    }

    @Override
    public void run() {
        callback.call();
    }
}
