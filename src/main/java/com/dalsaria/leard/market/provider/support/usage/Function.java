package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents a function (not blocking, with one param and returnable) that accepts one argument
 * and produces a result.
 */
public interface Function<Param, Result> {

    /**
     * Applies this function to the given argument.
     *
     * @param param the function argument
     * @return the function result
     */
    Result apply(Param param);
}
