/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.a.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A typed route parameter: name and type (String when not given). */
@Retention(RetentionPolicy.RUNTIME)
public @interface b {
    String a();

    Class b() default String.class;
}
