/*
 * Row for one filter category: a title above a horizontal list of choices. The constructor builds
 * the inner list once, with its own adapter and FilterItemDelegate. Each bind looks up the
 * category in the shared category adapter and wraps its string values into AppFilterItemVMs tagged
 * with the category name. It then makes sure one of them is checked and hands them to the inner
 * adapter. That name tag is the key AppFilterListView.getSelectedFilters later uses.
 */
package com.dalsaria.leard.market.ui.secondary.app.filter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XBlurHorizontalRecyclerView;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.secondary.app.filter.vm.AppFilterItemVM;
import com.dalsaria.leard.market.ui.secondary.app.filter.vm.AppFilterVM;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class FilterCategoryViewHolder extends c_2 {
    private XBlurHorizontalRecyclerView categoryList;
    private DBTextView titleView;
    private final FilterableAdapter itemAdapter;
    private AppFilterVMList filterAdapter;

    public FilterCategoryViewHolder(ViewGroup parent, AppFilterVMList filterAdapter, KeyCondition keyCondition) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_filter_item, parent, false));
        this.filterAdapter = filterAdapter;
        categoryList = itemView.findViewById(R.id.view_video_filter_rv);
        categoryList.setClipToPadding(true);
        titleView = itemView.findViewById(R.id.tv_video_filter_category);
        categoryList.setHorizontalSpacing(-10);

        //设置子View adapter
        itemAdapter = new FilterableAdapter();
        itemAdapter.setViewTypeResolver(t -> -214340);
        itemAdapter.registerViewType(-214340, new FilterItemDelegate(itemView.getContext(), itemAdapter));
        itemAdapter.setRecyclerView(categoryList);

        ScrollAwareAdapter scrollAwareAdapter = ScrollAwareAdapter.create(itemAdapter);
        categoryList.setAdapter(scrollAwareAdapter);
        // Key handling for the row of choices follows the condition passed down from
        // AppFilterListView.
        categoryList.setNavigator(new ConditionalKeyHandler(keyCondition));
    }

    @Override
    public void c(c_2 holder, SeizePosition seizePosition) {
        AppFilterVM category = filterAdapter.getItemAt(seizePosition.d());
        if (category == null) {
            return;
        }
        titleView.setText(category.getModel().getTitle());

        // Each string value becomes an item whose parent name is the category's name, which
        // getSelectedFilters later uses as its key.
        final List<AppFilterItemVM> items = category.getItemVMs(String.class, filterItem -> {
            AppFilterItemVM filter = new AppFilterItemVM(filterItem);
            filter.setFilterParentName(category.getModel().getName());
            return filter;
        });

        //默认选中
        selectDefault(items);
        itemAdapter.setItems(items);
        itemAdapter.notifyDataChanged();
    }

    /**
     * Selects the position of the first checked item; when none is checked, it checks the first
     * item and selects position 0, so a non-empty category always ends up with one choice. The
     * list must not be empty, because get(0) runs whenever nothing is checked.
     */
    private void selectDefault(List<AppFilterItemVM> items) {
        boolean anyItemSelected = false;
        for (AppFilterItemVM item : items) {
            if (item.isCheck()) {
                anyItemSelected = true;
                categoryList.setSelectedPosition(items.indexOf(item));
                break;
            }
        }
        if (!anyItemSelected) {
            items.get(0).setCheck(true);
            categoryList.setSelectedPosition(0);
        }
    }
}
