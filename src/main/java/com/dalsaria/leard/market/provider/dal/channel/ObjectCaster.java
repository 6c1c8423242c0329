/*
 * Wraps Class.cast so that type mismatches are logged rather than thrown. cast returns null on
 * failure, and castList drops failing elements while keeping the rest in order.
 */
package com.dalsaria.leard.market.provider.dal.channel;

import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public final class ObjectCaster {
    public static final String EMPTY = "";

    private ObjectCaster() {
    }

    public static <T, R> T cast(Class<T> clazz, R r) {
        T t = null;
        try {
            t = clazz.cast(r);
        } catch (Exception e) {
            XLog.log(EMPTY, "cast_error:", e);
        }
        return t;
    }

    public static <T, R> List<T> castList(Class<T> clazz, List<R> srcRList) {
        List<T> resultList = new ArrayList<>();
        // A null source list yields a new empty list, never null. Null elements pass Class.cast
        // and stay in the result as null entries.
        if (srcRList == null) {
            return resultList;
        }
        for (R r : srcRList) {
            try {
                resultList.add(clazz.cast(r));
            } catch (Throwable throwable) {
                XLog.log(EMPTY, "cast_error:", throwable);
            }
        }
        return resultList;
    }
}
