/*
 * Runtime field annotation checked by the exclusion strategies: setting serialize or deserialize
 * to false makes Gson skip that field in that direction.
 */
package com.dalsaria.leard.market.provider.dal.net.gson.exclusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {

    boolean serialize() default true;

    boolean deserialize() default true;
}
