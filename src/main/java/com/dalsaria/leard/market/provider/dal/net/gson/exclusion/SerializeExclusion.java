package com.dalsaria.leard.market.provider.dal.net.gson.exclusion;

import com.dalsaria.xlog.XLog;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SerializeExclusion implements ExclusionStrategy {

    private static final String TAG = "a";

    /**
     * Returns {@code true} if this field should be excluded or {@code false} otherwise.
     *
     * @param f the field object that is under test
     * @return {@code true} if the field should be ignored; otherwise {@code false}
     */
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Any failure while reading the annotation is logged and the field is kept, so a
        // reflection error never drops data.
        try {
            Expose expose = f.getAnnotation(Expose.class);
            // Skips only fields marked Expose with serialize set to false; fields without Expose
            // are always kept.
            return expose != null && !expose.serialize();
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        return false;
    }

    /**
     * Returns {@code true} if this class should be excluded or {@code false} otherwise.
     *
     * @param clazz the class object that is under test
     * @return {@code true} if the class should be ignored; otherwise {@code false}
     */
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
