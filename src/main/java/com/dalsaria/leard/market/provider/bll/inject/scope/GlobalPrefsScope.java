/*
 * Scope annotation that shares one instance per component, used for the global PrefsHelper.
 */
package com.dalsaria.leard.market.provider.bll.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalPrefsScope {
}
