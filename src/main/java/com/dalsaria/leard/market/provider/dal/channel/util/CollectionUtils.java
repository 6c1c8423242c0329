package com.dalsaria.leard.market.provider.dal.channel.util;

import com.dalsaria.leard.market.provider.support.usage.XPair;
import com.dalsaria.leard.market.provider.support.usage.functional.Consumer;

import java.util.Collection;
import java.util.List;

/** Null-safe helpers for lists and collections. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** Tells whether an item matches a key. */
    public interface Matcher<K, T> {
        boolean match(K key, T item);
    }

    /** True for null and for an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True when the list holds an element at the index. */
    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /** Hands each element to the action, in order; nothing for null. */
    public static <T> void forEach(Iterable<T> items, Consumer<? super T> action) {
        if (items == null) {
            return;
        }
        for (T item : items) {
            action.accept(item);
        }
    }

    /** The first element that matches the key with its index, or null when none does. */
    public static <K, T> XPair<Integer, T> findEntry(K key, List<T> list, Matcher<? super K, ? super T> matcher) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (matcher.match(key, item)) {
                return new XPair<>(i, item);
            }
        }
        return null;
    }

    /** The first element that matches the key, or null when none does. */
    public static <K, T> T find(K key, List<T> list, Matcher<? super K, ? super T> matcher) {
        XPair<Integer, T> entry = findEntry(key, list, matcher);
        return entry == null ? null : entry.value;
    }

    public static <K, T> T findFirst(K key, List<T> list, Matcher<? super K, ? super T> matcher) {
        return find(key, list, matcher);
    }
}
