/*
 * Forwards each call unchanged to the same-named CollectionUtils method, so null and empty inputs
 * behave exactly as there.
 */
package com.dalsaria.leard.market.provider.dal.channel.util;

import com.dalsaria.leard.market.provider.support.usage.functional.Consumer;

import java.util.Collection;
import java.util.List;

/** Null-safe list helpers (see {@link CollectionUtils}). */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }

    /**
     * False for a null list or a negative index; with size 3, only 0 to 2 pass.
     */
    public static boolean isValidIndex(List<?> list, int index) {
        return CollectionUtils.isValidIndex(list, index);
    }

    public static <T> void forEach(Iterable<T> items, Consumer<? super T> action) {
        CollectionUtils.forEach(items, action);
    }
}
