/*
 * Creates the AppItemHolder views for an app row and handles clicks on them. Each holder it
 * creates gets this object as its click listener. On a click it tags the item's jump link for
 * search, routes to it, and then reports the click. setPosition, called by the row's selection
 * listener, decides what happens next: while no position is stored, only the routing and the
 * recommend report take place.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.app.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemApp;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.search.view.content.results.SearchFeedView.FeedCallback;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchBaseItemAppVM;
import com.dalsaria.xlog.XLog;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppItemClickHandler extends d implements AppItemHolder.AppItemClickListener {

    private SimpleListAdapter<SearchBaseItemAppVM> adapter;
    private final FeedCallback listener;
    // -100 means no position has been selected yet
    private  int position = -100;

    public AppItemClickHandler(Context context, SimpleListAdapter<SearchBaseItemAppVM> adapter, FeedCallback listener) {
        super(context);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        AppItemHolder holder = new AppItemHolder(parent, adapter);
        // Registering this handler here is what lets onItemClick run for every item in the row.
        holder.setClickListener(this);
        return holder;
    }

    @Override
    public void onItemClick(View view, @NonNull SearchBaseItemAppVM appVM) {
        SearchBaseItemApp app = appVM.getModel();
        // The link on the model itself is changed, with "&module=search" added once before routing.
        String link = app.getJumpConfig().getLink();
        if (link == null || !link.contains("&module=search")) {
            app.getJumpConfig().setLink(link + "&module=search");
        }
        DefaultRouterMapping.route(d_3, app.getJumpConfig(), view, null, app.getIcon());
        // Recommended items send a search_tj page report in addition to routing.
        if (appVM.isRecommend()) {
            StatReporter.getInstance().reportPage(AppContextHolder.getInstance().getApplication(), "search_tj");
        }
        if (position == -100) {
            XLog.d("yl", getClass().getName() + "----onSearchAppItemClick-----" + "not the 0 mode");
            return;
        }
        // When a FeedCallback is present, it receives code 2 with the app id, and the
        // position-based report below is skipped.
        if (listener != null) {
            listener.onResult(2,app.getId());
            return;
        }
        // The report name uses a one-based index: a selected position of 0 gives "commend_app_1".
        String text = "commend_app_" + (position + 1);
        StatReporter.getInstance().reportPage(d_3, text);
        XLog.d("yl", getClass().getName() + "----searchVideoItemClick-----" + text);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
