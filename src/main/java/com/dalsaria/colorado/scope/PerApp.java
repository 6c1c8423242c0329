/*
 * Runtime-retained scope carried by AppComponent and every InteractorModule binding.
 */
package com.dalsaria.colorado.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerApp {
}
