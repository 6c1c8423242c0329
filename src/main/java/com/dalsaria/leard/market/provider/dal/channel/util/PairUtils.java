package com.dalsaria.leard.market.provider.dal.channel.util;

import com.dalsaria.leard.market.provider.support.usage.XPair;

import java.util.List;

/** Finds an element with its index. */
public final class PairUtils {

    private PairUtils() {
    }

    /** The index and the first element that matches the key, or null when none does. */
    public static <K, T> XPair<Integer, T> find(K key, List<T> list, CollectionUtils.Matcher<? super K, ? super T> matcher) {
        return CollectionUtils.findEntry(key, list, matcher);
    }
}
