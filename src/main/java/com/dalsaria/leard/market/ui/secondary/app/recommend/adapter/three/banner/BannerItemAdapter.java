/*
 * Creates BannerItemViewHolder cells for the banner row and acts as their click listener. Each
 * holder gets the shared filterable adapter and this object as its listener. A click on a banner
 * VM is routed through DefaultRouterMapping using the jump config of that banner's model.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.control.viewholoer.ThreeBannerViewHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.vm.AppBannerThreeVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class BannerItemAdapter extends d implements ThreeBannerViewHolder.OnBannerClickListener {
    private FilterableAdapter<AppBannerThreeVM> adapter;

    public BannerItemAdapter(Context context, FilterableAdapter<AppBannerThreeVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        BannerItemViewHolder bannerItemViewHolder = new BannerItemViewHolder(parent, adapter);
        // Registering this adapter as the listener sends every cell's clicks to onBannerClick
        // below.
        bannerItemViewHolder.setClickListener(this);
        return bannerItemViewHolder;
    }

    @Override
    public void onBannerClick(Object vm) {
        // Any other type, and null, fails the instanceof check and the click is ignored.
        if (vm instanceof AppBannerThreeVM) {
            AppBannerThreeVM appBannerThreeVM = (AppBannerThreeVM) vm;
            // The destination comes from the model's jump config, passed with the inherited d_3
            // field to the router.
            DefaultRouterMapping.route(d_3, appBannerThreeVM.getModel().getJumpConfig());
        }
    }
}
