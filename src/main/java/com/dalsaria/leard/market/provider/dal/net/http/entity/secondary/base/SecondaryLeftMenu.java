/*
 * Holds one left-menu entry and exposes it through BaseSecondaryMenuItem, so the menu reads id,
 * type, name and icon through the getItem methods rather than by field name.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.base;

import java.io.Serializable;

/**
 * One entry of the left menu ("sidebar"): {id, type, name, icon}. selected is set by the page.
 */
public class SecondaryLeftMenu implements BaseSecondaryMenuItem, Serializable {
    private int id;
    private int type;
    private String name;
    private String icon;
    /**
     * Because the field is transient, Java serialization skips it and a deserialized entry starts
     * unselected (0).
     */
    private transient int selected;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isSelected() {
        // Only the value 1 means selected; 0, 2 or a negative value all read as not selected.
        return selected == 1;
    }

    @Override
    public void setSelected(int val) {
        selected = val;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public String getItemImage() {
        return icon;
    }
}
