/*
 * Dagger module that keeps the BaseApplication it is built with and declares no @Provides methods.
 */
package com.dalsaria.colorado.component;

import com.dalsaria.colorado.app.BaseApplication;

import dagger.Module;

@Module
public class AppModule {

  private BaseApplication app;

  public AppModule(BaseApplication app) {
      this.app = app;
  }
}
