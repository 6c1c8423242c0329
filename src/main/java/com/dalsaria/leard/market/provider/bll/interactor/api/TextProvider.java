/*
 * Declares one method that returns a name as a string.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

/**
 * 对外提供文本获取接口
 */
public interface TextProvider {
    String getName();
}
