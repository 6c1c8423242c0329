package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result.
 */
public interface Consumer<Param> {

    /**
     * Performs this operation on the given argument.
     *
     * @param param the input argument
     */
    void accept(Param param);
}
