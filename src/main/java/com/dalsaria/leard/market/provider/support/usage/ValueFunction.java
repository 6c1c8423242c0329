package com.dalsaria.leard.market.provider.support.usage;

/**
 * 带单个参数并返回结果的方法。
 */
public interface ValueFunction<Param, Result> {

    /**
     * Applies this function to the given argument.
     *
     * @param param the function argument
     * @return the function result
     */
    Result apply(Param param);
}
