// Stand-in for RapidORM's table annotation (obfuscated name com.wangjie.rapidorm.a.a.c).
// a = table name (the class's simple name when empty).
package com.wangjie.rapidorm.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface c {
    String a() default "";
}
