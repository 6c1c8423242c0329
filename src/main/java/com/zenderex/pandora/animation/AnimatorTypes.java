/*
 * A source-only annotation whose body holds three distinct int constants; it is discarded after
 * compiling.
 */
package com.zenderex.pandora.animation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnimatorTypes {

    int typeFirst = 0x2019009;
    int typeSecond = 0x2019010;
    int typeThird = 0x2019011;
}
