/*
 * Filter option with a name and a selected flag that callers can read and write.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public interface IFilterItem {

    /**
     * 过滤条件名称
     */
    String getFilterName();

    /**
     * 是否被选中
     */
    boolean getIsSelected();

    void setIsSelected(boolean isSelected);
}
