/*
 * Row-type adapter for the horizontal list inside a rank row. Each holder it makes is a
 * RankAppHolder tied to the shared item list, with this adapter set as its click listener. A click
 * tags the item's jump link for the popular module and hands it to the router, together with the
 * clicked icon view and the item's icon value.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankItemVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class RankAppAdapter extends d implements RankAppHolder.OnAppClickListener {

    private SimpleListAdapter<AppRankItemVM> adapter;

    public RankAppAdapter(Context context,SimpleListAdapter<AppRankItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        RankAppHolder holder = new RankAppHolder(parent,adapter);
        holder.setClickListener(this);
        return holder;
    }

    @Override
    public void onAppClick(CImageView iconLayout, AppRankItemVM vm) {
        AppRecommendSix appRecommendSix = vm.getModel();
        String link = appRecommendSix.getJumpConfig().getLink();
        // The suffix is appended only when it is missing, and the link is changed on the model
        // itself, so repeated clicks on the same item do not stack it. A null link is left alone
        // and routed as it is.
        if (link != null && !link.endsWith("&module=popular")) {
            appRecommendSix.getJumpConfig().setLink(link + "&module=popular");
        }

        DefaultRouterMapping.route(d_3, appRecommendSix.getJumpConfig(), iconLayout, null, appRecommendSix.getIcon());
    }
}
