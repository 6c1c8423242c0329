/*
 * Runtime-retained scope; the ContextHolder module is annotated with it.
 */
package com.dalsaria.colorado.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
