/*
 * Single-method boolean test of one value.
 */
package com.dalsaria.leard.market.provider.support.usage.functional;

public interface Predicate<T> {
    boolean test(T t);
}
