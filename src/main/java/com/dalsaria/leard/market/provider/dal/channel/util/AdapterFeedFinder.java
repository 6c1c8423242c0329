package com.dalsaria.leard.market.provider.dal.channel.util;

import com.dalsaria.leard.market.provider.support.usage.XPair;

import java.util.List;

/** Finds the first feed of a kind in an adapter's list, with its position. */
public final class AdapterFeedFinder {

    private AdapterFeedFinder() {
    }

    /** The position and the first feed that matches the key, or null when none does. */
    public static <K, T> XPair<Integer, T> findFirst(K key, List<T> list, CollectionUtils.Matcher<? super K, ? super T> matcher) {
        return CollectionUtils.findEntry(key, list, matcher);
    }
}
