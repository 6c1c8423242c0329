/*
 * Base class for statistics backends. init() delegates to the subclass's initSdk() hook, and the
 * page and resume/pause callbacks default to no-ops, so a subclass overrides only the callbacks
 * its SDK uses.
 */
package com.dalsaria.ralrerix.hades.statisticians;

import android.content.Context;

public abstract class AbstractStatistician implements Statistician {

    @Override
    public void init() {
        initSdk();
    }

    protected abstract void initSdk();

    @Override
    public void onPageStart(Class c) {

    }

    @Override
    public void onPageEnd(Class c) {

    }

    @Override
    public void onPause(Context ctx) {

    }

    @Override
    public void onResume(Context ctx) {

    }
}
