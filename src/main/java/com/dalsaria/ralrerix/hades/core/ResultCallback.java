/*
 * Reports whether an asynchronous upload succeeded, as one boolean.
 */
package com.dalsaria.ralrerix.hades.core;

/**
 * 返回成功失败的回调
 */

public interface ResultCallback {
    void onResult(boolean result);
}
