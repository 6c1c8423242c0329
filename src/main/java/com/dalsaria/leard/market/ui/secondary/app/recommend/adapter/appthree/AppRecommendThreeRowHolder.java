/*
 * Shows a row of app cards as a horizontal recycler view instead of fixed child views. The
 * constructor wires a SimpleListAdapter, with one registered item adapter, behind a tracking
 * ScrollAwareAdapter. onSelect then pushes the selected entry's view models into it. Binding of
 * each card happens in the item holders, which is why this holder's bindData is empty.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendThree;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.item.AppRecommendThreeItemAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.vm.AppRecommendThreeVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.dalsaria.xfunc.func.Func1;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class AppRecommendThreeRowHolder extends BaseRecyclerHolder {

    private AppRecommendAdapter recommendAdapter;
    /**
     * Passed to getItemVMs on each select to turn each AppRecommendThree entry into a view model.
     */
    private Func1<AppRecommendThree, AppRecommendThreeVM> vmFactory = AppRecommendThreeVM::new;
    private SimpleListAdapter<AppRecommendThreeVM> rowAdapter;

    AppRecommendThreeRowHolder(KeyCondition keyCondition, ViewGroup parent, AppRecommendAdapter recommendAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_hor_recycler_view, parent, false));
        this.recommendAdapter = recommendAdapter;

        BaseSecondaryRowRecyclerView rvContainer = itemView.findViewById(R.id.item_single_hor_recycler_view_rv);
        // Fixes the row height at 300, the same height the linear holder uses.
        rvContainer.setGonHeight(300);
        rvContainer.setFocusScrollStrategy(1);
        rowAdapter = new SimpleListAdapter<>();
        rowAdapter.setRecyclerView(rvContainer);
        // every item uses the same view type
        rowAdapter.setItemTypeGetter(vm -> -214340);
        // Registered under the same key that the type getter above returns for every item; the two
        // values must stay in step.
        rowAdapter.registerItemAdapter(-214340, new AppRecommendThreeItemAdapter(itemView.getContext(), rowAdapter));
        // The tracking wrapper, not rowAdapter itself, is what the recycler view is given.
        ScrollAwareAdapter trackingAdapter = ScrollAwareAdapter.create(rowAdapter);
        trackingAdapter.setTrackingEnabled(true);
        rvContainer.setAdapter(trackingAdapter);
        // Left and back key handling in the row defers to the same KeyCondition that the adapter
        // passed in.
        rvContainer.setKeyHandler(new ConditionalKeyHandler(keyCondition));
    }

    @Override
    public void onSelect(c_2 c_2, SeizePosition seizePosition) {
        AppRecommendVM appItemVM = recommendAdapter.getItemAt(seizePosition.d());
        if (appItemVM == null) {
            return;
        }
        // A null item returns early above, so the list comes from a non-null view model.
        List<AppRecommendThreeVM> appRecommendThreeVMList = appItemVM.getItemVMs(AppRecommendThree.class, vmFactory);

        rowAdapter.setList(appRecommendThreeVMList);
        // Replacing the list alone does not redraw; the notify call makes the row rebind its item
        // holders.
        rowAdapter.notifyDataChanged();
    }

    @Override
    public void bindData(c_2 holder, SeizePosition position) {
    }


}
