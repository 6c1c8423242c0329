/*
 * Single-method mapping from a T to an R.
 */
package com.dalsaria.leard.market.provider.support.usage.functional;

public interface Function<T, R> {

    R apply(T t);
}
