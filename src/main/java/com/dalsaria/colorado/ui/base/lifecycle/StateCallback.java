package com.dalsaria.colorado.ui.base.lifecycle;

/**
 * @desc :onEnter 和 onExit 的回调
 */
public interface StateCallback {
    void onEnter();
    void onExit();
}
