package com.dalsaria.leard.market.provider.support.usage;

/**
 * 无参数，返回结果
 */
public interface ResultProvider<Result> {
    /**
     * 获取结果
     * */
    Result get();
}
