package com.allalor.mvp.layer.presenter;

/**
 * Base type of every presenter contract.
 */
public interface BasePresenter {
}
