/*
 * Holds the Application and a build-debug flag, which callers set through setters that return
 * this, so several settings can be chained in one expression.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.configuration;

import android.app.Application;

import java.io.Serializable;

public class ApplicationConfiguration implements Serializable {

    private Application application;
    private boolean isParamsEncrypt;
    private boolean buildConfigDebug;

    public Application getApplication() {
        return application;
    }

    public ApplicationConfiguration setApplication(Application application) {
        this.application = application;
        return this;
    }

    public boolean getBuildConfigDebug() {
        return buildConfigDebug;
    }

    /**
     * Returning this lets this call follow setApplication in one chain.
     */
    public ApplicationConfiguration setBuildConfigDebug(boolean buildConfigDebug) {
        this.buildConfigDebug = buildConfigDebug;
        return this;
    }

}
