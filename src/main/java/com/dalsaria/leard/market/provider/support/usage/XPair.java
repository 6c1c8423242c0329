package com.dalsaria.leard.market.provider.support.usage;

/** A key with its value, e.g. a list index with the element found there. */
public class XPair<K, V> {

    public final K key;
    public final V value;

    public XPair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
