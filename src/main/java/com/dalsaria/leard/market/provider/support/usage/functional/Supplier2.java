package com.dalsaria.leard.market.provider.support.usage.functional;

/**
 * Produces a value on demand; Optional calls it only when no value is held.
 */
public interface Supplier2<T> {

    T get();
}
