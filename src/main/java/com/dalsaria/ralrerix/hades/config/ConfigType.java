/*
 * Groups the int constants 1, 2 and 3 in an annotation kept only in source.
 */
package com.dalsaria.ralrerix.hades.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConfigType {
    int TYPE_A = 1;

    int TYPE_B = 2;

    int TYPE_C = 3;
}
