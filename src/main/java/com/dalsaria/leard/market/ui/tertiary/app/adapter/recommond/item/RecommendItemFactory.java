/*
 * Creates the holders for single recommendation items and acts as their click listener. Each
 * holder built by a(parent) shares the inner list adapter and gets this factory as its
 * OnItemClickListener. On a click, onItemClick reports the page key "detail_tuijian", tags the
 * recommendation's jump link with the detail module once, and routes through DefaultRouterMapping
 * with the clicked icon view and the recommendation icon.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.vm.AppDetailRecommendVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class RecommendItemFactory extends d
        implements RecommendItemHolder.OnItemClickListener {

    private SimpleListAdapter<AppDetailRecommendVM> vmAdapter;

    public RecommendItemFactory(Context context, SimpleListAdapter adapter) {
        super(context);
        this.vmAdapter = adapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        RecommendItemHolder recommendItemHolder = new RecommendItemHolder(parent, vmAdapter);
        recommendItemHolder.setListener(this);
        return recommendItemHolder;
    }

    @Override
    public void onItemClick(View v, AppDetailRecommendVM appDetailRecommendVM) {
        // Uses the application context of the clicked view for the report, and reports before the
        // link is changed and routing starts.
        StatReporter.getInstance().reportPage(v.getContext().getApplicationContext(), "detail_tuijian");
        // String.valueOf keeps the check from throwing on a null link. setLink writes back into
        // the shared model, so the contains test stops repeated clicks from appending the
        // parameter again; for example "x?id=1" becomes "x?id=1&module=detail" on the first click
        // and stays that way on later ones.
        if (!String.valueOf(appDetailRecommendVM.getModel().getJumpConfig().getLink()).contains("&module=detail")) {
            appDetailRecommendVM.getModel()
                    .getJumpConfig()
                    .setLink(appDetailRecommendVM.getModel().getJumpConfig().getLink() + "&module=detail");
        }
        DefaultRouterMapping.route(
                d_3,
                appDetailRecommendVM.getModel().getJumpConfig(), v, null, appDetailRecommendVM.getModel()
                        .getRecommendIcon());
    }
}
