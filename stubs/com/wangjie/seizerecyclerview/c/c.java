/*
 * Stands in for SeizeRecyclerView's list sub-adapter (com.wangjie.seizerecyclerview.c, no registry
 * serves it).
 */
package com.wangjie.seizerecyclerview.c;

import android.support.v7.widget.RecyclerView;

import com.wangjie.seizerecyclerview.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A sub-adapter over a list of items. A type getter gives each item's view type, and the holder
 * factory registered for that type makes its holders. The app calls several members under a
 * second, readable name too; those do the same as the short one they name.
 */
public class c<T> extends b_2 {

    /** Gives an item's view type. */
    public interface a<T> {
        int a(T item);
    }

    /** Turns a position given to the list into a position of this sub-adapter. */
    public interface PositionMapper {
        int mapPosition(int position);
    }

    private List<T> items = new ArrayList<>();
    private a<T> typeGetter;
    /** Unset (null) positions are taken as they are. */
    protected PositionMapper positionMapper;

    /** The items themselves (not a copy). */
    public List<T> i() {
        return items;
    }

    /** The item at the position, or null if there is none. */
    @Override
    public T a(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int d_() {
        return items.size();
    }

    /** Appends the items (a null list appends nothing). */
    public void a(List<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    /** Replaces the items by these (by none for null). */
    public void b(List<T> newItems) {
        items = newItems == null ? new ArrayList<>() : newItems;
    }

    public void a(a<T> typeGetter) {
        this.typeGetter = typeGetter;
    }

    /** The view type of the item; 0 without a type getter. */
    public int a(T item) {
        return typeGetter == null ? 0 : typeGetter.a(item);
    }

    @Override
    public int e(int position) {
        return a(a(position));
    }

    // The same members under the names the app also uses.

    public void setGetItemType(a<T> typeGetter) {
        a(typeGetter);
    }

    public void setItemTypeGetter(a<T> typeGetter) {
        a(typeGetter);
    }

    public void setViewTypeResolver(a<T> typeGetter) {
        a(typeGetter);
    }

    public void registerItemAdapter(int viewType, d factory) {
        a(viewType, factory);
    }

    public void registerViewType(int viewType, d factory) {
        a(viewType, factory);
    }

    public void registerViewHolder(int viewType, d factory) {
        a(viewType, factory);
    }

    public void registerFactory(int viewType, d factory) {
        a(viewType, factory);
    }

    public void addSupporter(int viewType, d factory) {
        a(viewType, factory);
    }

    public void addSupportViewHolder(int viewType, d factory) {
        a(viewType, factory);
    }

    public void addViewType(int viewType, d factory) {
        a(viewType, factory);
    }

    public void putHolderFactory(int viewType, d factory) {
        a(viewType, factory);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        a(recyclerView);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        a(recyclerView);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        a(recyclerView);
    }

    public List<T> getList() {
        return i();
    }

    public List<T> getDataList() {
        return i();
    }

    public List<T> getItems() {
        return i();
    }

    public int itemCount() {
        return d_();
    }

    public int getCount() {
        return d_();
    }

    public T getItem(int position) {
        return a(position);
    }

    public void setItems(List<T> newItems) {
        b(newItems);
    }

    public void appendList(List<T> newItems) {
        a(newItems);
    }

    public void appendView(android.view.View header) {
        addHeaderView(header);
    }

    public void setList(List<T> newItems) {
        b(newItems);
    }

    public void notifyDataChanged() {
        f();
    }

    public void notifyDataSetChanged() {
        f();
    }

    public void notifyAllChanged() {
        f();
    }

    public void notifyItemChangedAt(int position) {
        b(position);
    }

    public void refreshItem(int position) {
        b(position);
    }
}
