/*
 * Declares a status text getter and a printf-style progress format getter.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb;

/**
 * 功能描述：提供获取状态值的接口
 */
public interface StatusDisplay {
    String getStatusText();
    String getProgressFormat();
}
