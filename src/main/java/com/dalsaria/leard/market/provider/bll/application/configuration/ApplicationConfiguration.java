/*
 * Holds application-wide settings: the Application instance, the debug build flag, and the version
 * code and name. Each setter returns this, so all values can be set in one chained call. Nothing
 * is validated, and unset fields keep Java defaults (null, false, zero).
 */
package com.dalsaria.leard.market.provider.bll.application.configuration;

import android.app.Application;

import java.io.Serializable;

public class ApplicationConfiguration implements Serializable {


    public Application getApplication() {
        return application;
    }

    public ApplicationConfiguration setApplication(Application application) {
        this.application = application;
        return this;
    }

    public boolean isBuildConfigDebug() {
        return buildConfigDebug;
    }

    public ApplicationConfiguration setBuildConfigDebug(boolean buildConfigDebug) {
        this.buildConfigDebug = buildConfigDebug;
        return this;
    }

    /**
     * {@link Application}
     */
    private Application application;

    /**
     * BuildConfig.DEBUG
     */
    private boolean buildConfigDebug;


    /**
     * Stays zero until setVersionCode is called; the setters do not check that the code and name
     * agree.
     */
    private int versionCode;

    public ApplicationConfiguration setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    private String versionName;

    public ApplicationConfiguration setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
