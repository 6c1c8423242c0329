/*
 * Shows a list of search filter items, with one FilterItemView per SearchFilterItemVM, styled by
 * each item's selected flag. The list is held by reference: setItemVMS replaces that reference,
 * and getItemVMS returns the same list object that is held.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.filter.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.secondary.search.view.content.results.FilterItemView;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFilterItemVM;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private List<SearchFilterItemVM> itemVMS;

    public FilterAdapter(@NonNull List<SearchFilterItemVM> itemVMS) {
        this.itemVMS = itemVMS;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same view type, so viewType is ignored and a FilterItemView is
        // built in code.
        return new FilterViewHolder(new FilterItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        // Content is bound first, then the style is set from the item's selected flag.
        holder.filterView.bind(itemVMS.get(position));
        holder.filterView.updateStyle(itemVMS.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        return itemVMS.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        FilterItemView filterView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            filterView = (FilterItemView) itemView;
        }
    }

    public void setItemVMS(List<SearchFilterItemVM> itemVMS) {
        this.itemVMS = itemVMS;
    }

    public List<SearchFilterItemVM> getItemVMS() {
        return itemVMS;
    }
}
