/*
 * Runtime field annotation marking a stored column; TableParser uses name, or the field's own name
 * when name is empty, and primary flags the key.
 */
package com.dalsaria.phrike.aidl.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    String name() default "";

    // 是否为主键,默认false
    boolean primary() default false;
}
