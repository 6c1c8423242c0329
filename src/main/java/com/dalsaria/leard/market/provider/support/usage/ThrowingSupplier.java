package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents a supplier of results (probably blocking according to subclass) with no params,
 * returning a result, or throwing an throwable when error.
 */
public interface ThrowingSupplier<Result> {

    /**
     * Get a result.
     *
     * @return a result
     */
    Result get() throws Throwable;
}
