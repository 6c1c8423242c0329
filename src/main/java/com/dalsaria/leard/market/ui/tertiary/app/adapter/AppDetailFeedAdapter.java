/*
 * Typed SimpleListAdapter of AppDetailFeedVM entries; the comment and title section holders look
 * up their rows in it.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;

public class AppDetailFeedAdapter extends SimpleListAdapter<AppDetailFeedVM> {

    public AppDetailFeedAdapter() {
        super();
    }

}
