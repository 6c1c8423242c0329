package com.dalsaria.leard.market.provider.support.usage;

/**
 * Result返回
 */
public interface ResultCallback<T> {
    /**
     * 结果
     */
    void onSuccess(T result);
    /**
     * error
     */
    void onError(Throwable error);
}
