/*
 * Backs b_2 with a list: a(position) returns that element and d_() returns the list size.
 */
package com.dalsaria.leard.market.ui.screen.adapter;

import com.wangjie.seizerecyclerview.b_2;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<T> extends b_2 {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    /**
     * Stores the given list itself rather than a copy, and turns null into a new empty list.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    @Override
    public T a(int position) {
        return items.get(position);
    }

    @Override
    public int d_() {
        return items.size();
    }
}
