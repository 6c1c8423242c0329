/*
 * Holds one filter choice cell whose inflated root is an AppFilterItemView. The holder passes the
 * row's adapter to that view so a click can reset the other choices, and on bind it hands the item
 * found at the given position to the view.
 */
package com.dalsaria.leard.market.ui.secondary.app.filter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.app.filter.view.AppFilterItemView;
import com.dalsaria.leard.market.ui.secondary.app.filter.vm.AppFilterItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class FilterItemViewHolder extends c_2 {
    private FilterableAdapter<AppFilterItemVM> adapter;

    public FilterItemViewHolder(ViewGroup parent, FilterableAdapter<AppFilterItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_filter, parent, false));
        this.adapter = adapter;
        ((AppFilterItemView) itemView).setAdapter(adapter);
    }

    @Override
    public void c(c_2 holder, SeizePosition seizePosition) {
        // A null item leaves the view showing whatever it was last bound to.
        AppFilterItemVM item = adapter.getItemAt(seizePosition.d());
        if (item == null) {
            return;
        }
        ((AppFilterItemView) itemView).bindItem(item);
    }
}
