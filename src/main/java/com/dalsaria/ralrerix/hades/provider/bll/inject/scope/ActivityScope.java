package com.dalsaria.ralrerix.hades.provider.bll.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 定义Activity Scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope { }
