package com.dalsaria.ralrerix.hades.provider.bll.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 定义Application Scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope { }
