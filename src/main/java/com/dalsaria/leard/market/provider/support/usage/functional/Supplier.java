package com.dalsaria.leard.market.provider.support.usage.functional;

/**
 * Produces a value on demand.
 */
public interface Supplier<T> {

    T get();
}
