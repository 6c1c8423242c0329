package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents a supplier of results (not blocking, no params, returning result).
 */
public interface Supplier<Result> {

    /**
     * Get a result.
     *
     * @return a result
     */
    Result get();
}
