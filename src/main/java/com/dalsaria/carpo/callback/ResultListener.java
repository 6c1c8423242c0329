/*
 * Contract for an asynchronous task: a start signal and the finished InstallResult.
 */
package com.dalsaria.carpo.callback;

import com.dalsaria.carpo.task.result.InstallResult;

/**
 * 异步执行的回调
 */

public interface ResultListener {
    void onStart();

    void onResult(InstallResult result);
}
