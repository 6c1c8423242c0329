package com.dalsaria.carpo.completion;

/**
 * Run once when an installer task has ended.
 */
public interface CompletionCallback {
    void onComplete();
}
