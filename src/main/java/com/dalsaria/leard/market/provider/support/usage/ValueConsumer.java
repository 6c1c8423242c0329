package com.dalsaria.leard.market.provider.support.usage;

/**
 * 带单个参数，无返回值
 */
public interface ValueConsumer<Param> {

    /**
     * Performs this operation on the given argument.
     *
     * @param param the input argument
     */
    void accept(Param param);
}
