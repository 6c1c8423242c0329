package com.dalsaria.colorado.inject.core;

import android.app.Application;

import dagger.Module;

/**
 * The application-wide dependency that the interactor component and the colorado component are
 * built on. One instance lives in BaseApplication.component.
 */
@Module
public class CoreModule {

    private final Application application;

    public CoreModule(Application application) {
        this.application = application;
    }
}
