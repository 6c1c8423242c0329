/*
 * Runtime-retained scope: one instance per component annotated with it.
 */
package com.dalsaria.colorado.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
