package com.dalsaria.leard.market.provider.dal.channel.collection;

import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;

import java.util.List;

/** Finds the first item that matches a key. */
public final class CollectionHelper {

    private CollectionHelper() {
    }

    /** The first item that matches the key, or null when none does. */
    public static <K, T> T find(K key, List<T> list, CollectionUtils.Matcher<? super K, ? super T> matcher) {
        return CollectionUtils.find(key, list, matcher);
    }
}
