package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.base;

/**
 * use: 二级页面子项 基类接口
 */
public interface BaseSecondaryMenuItem {

    //是否焦点
    boolean isSelected();

    /**
     * Takes an int, and how it maps to isSelected() is left to implementers.
     */
    void setSelected(int val);

    //VIEW TYPE
    int getItemType();

    //分类ID
    int getItemId();

    //分类名称
    String getItemName();

    //分类图标
    String getItemImage();
}
