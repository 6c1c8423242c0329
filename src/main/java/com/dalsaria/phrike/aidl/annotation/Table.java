/*
 * Runtime class annotation; TableParser.getTableName uses tableName, or the class's simple name
 * when tableName is empty.
 */
package com.dalsaria.phrike.aidl.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
    String tableName() default "";

    Class<?> entityClass() default Void.class;
}
