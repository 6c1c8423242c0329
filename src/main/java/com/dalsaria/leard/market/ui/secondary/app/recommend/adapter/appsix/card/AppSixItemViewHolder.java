/*
 * One inner-list item holder whose view is a single AppRankItemView. The binding step fills the
 * text and installed tag from the VM at the bound position. b then looks up the same position
 * again to load the icon, and a() resets the card. A click sends the card's icon view and the VM
 * at the holder's position to the listener that AppSixCardAdapter sets.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.card;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.vm.AppRecommendSixVM;
import com.dalsaria.pro.itemview.view.AppRankItemView;
import com.dalsaria.xfunc.util.FuncUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class AppSixItemViewHolder extends BaseRecyclerHolder implements View.OnClickListener {

    private FilterableAdapter<AppRecommendSixVM> vmSource;

    private AppRankItemView cardView;

    private ItemClickListener itemClickListener;

    public AppSixItemViewHolder(ViewGroup parent, FilterableAdapter<AppRecommendSixVM> vmSource) {
        // The card itself is the holder's item view, so nothing is inflated.
        super(new AppRankItemView(parent.getContext()));
        this.vmSource = vmSource;
        cardView = (AppRankItemView) itemView;
        cardView.setOnClickListener(this);
    }

    @Override
    public void a(c_2 holder, SeizePosition position) {
        AppRecommendSixVM vm = vmSource.getItemAt(position.d());
        // A position with no VM leaves the card as the last binding left it.
        if (vm == null) {
            return;
        }
        AppRecommendSix recommend = vm.getModel();
        cardView.bindData(recommend.getAppName(), "", recommend.getDes(), recommend.getScore(), recommend.getDownloadsNum());
        cardView.setInstalledTag(vm.getTagStr(), vm.getTagColor());
    }

    @Override
    public void b(c_2 holder, SeizePosition position) {
        AppRecommendSixVM vm = vmSource.getItemAt(position.d());
        if (vm == null) {
            return;
        }
        AppRecommendSix recommend = vm.getModel();
        // Icons load in this separate step, after the text binding, from the same VM lookup.
        cardView.loadIcon(recommend.getIcon());
    }

    @Override
    public void a() {
        super.a();
        // Resets the card on recycle so the next binding starts from an empty card.
        cardView.reset();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until setItemClickListener has been called.
        if (itemClickListener != null) {
            FuncUtil.call(g(), position -> {
                // The VM is fetched with getItem at click time. The listener therefore gets
                // whatever item currently sits at that position, not a reference kept from
                // binding.
                itemClickListener.onItemClick(cardView.icon, vmSource.getItem(position.d()));
            });
        }
    }

    interface ItemClickListener {
        void onItemClick(CImageView imageView, AppRecommendSixVM recommendSixVM);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
