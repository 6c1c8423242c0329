/* Stand-in for the RapidRouter library (com.wangjie.rapidrouter), under the names the app uses. */
package com.wangjie.rapidrouter.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a router mapping class and names it. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface a_2 {
    String a();
}
