package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents a callable (probably blocking according to subclass) with no params,
 * returning a result, or throwing an throwable when error.
 */
public interface ThrowingCallable<Result> {

    /**
     * Call to get a result.
     *
     * @return result
     * @throws Throwable when error
     */
    Result call() throws Throwable;
}
