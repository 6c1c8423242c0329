/*
 * Shows one entry of a selectable list: the holder creates a FilterItemView as its item view. In
 * the override a, it uses seizePosition.d() as the index for SearchFilterAdapter.getItemAt, binds
 * the resulting view model to the view and styles the view by whether that model is selected.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.filter;

import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.search.SearchFilterAdapter;
import com.dalsaria.leard.market.ui.secondary.search.view.content.results.FilterItemView;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFilterItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class SearchFilterViewHolder extends BaseRecyclerHolder {

    private SearchFilterAdapter presenter;
    private FilterItemView       filterView;

    public SearchFilterViewHolder(ViewGroup parent, SearchFilterAdapter presenter) {
        super(new FilterItemView(parent.getContext()));
        this.presenter = presenter;
        filterView = ((FilterItemView) itemView);
    }

    @Override
    public void a(c_2 args, SeizePosition seizePosition) {
        int                 i         = seizePosition.d();
        SearchFilterItemVM filtrateVM = presenter.getItemAt(i);
        // A null item leaves the view as it was, so a recycled view keeps whatever it showed
        // before.
        if (filtrateVM == null) {
            return;
        }
        filterView.bind(filtrateVM);
        filterView.updateStyle(filtrateVM.isSelected());
    }

    @Override
    public void b(c_2 args, SeizePosition seizePosition) {
    }
}
