/*
 * Serializable base list item that stores one int type tag; the tag stays 0 until setType is
 * called.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.base;

import java.io.Serializable;

/**
 * use: 二级页面基础列表子项 基类
 */
public class BaseSecondaryDrawerMenuEntity implements Serializable {
    public static final int TYPE_CARGO = 1;

    private int type;

    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
