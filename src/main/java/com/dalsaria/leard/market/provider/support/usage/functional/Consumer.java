/*
 * Single-method callback that takes one value and returns nothing.
 */
package com.dalsaria.leard.market.provider.support.usage.functional;

public interface Consumer<T> {
    void accept(T t);
}
