// Stand-in for RapidORM's column annotation (obfuscated name com.wangjie.rapidorm.a.a.a_2).
// a = column name (the field name when empty), b = primary key, c = auto increment; the rest are
// flags the models may set and that the hand-written table classes already spell out.
package com.wangjie.rapidorm.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
    String a() default "";

    boolean b() default false;

    boolean c() default false;

    boolean d() default false;

    boolean e() default false;

    boolean f() default false;
}
