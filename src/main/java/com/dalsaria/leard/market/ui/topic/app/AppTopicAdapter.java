/*
 * Simple list adapter whose items are AppTopicFeedItemVM rows, with no added behaviour.
 */
package com.dalsaria.leard.market.ui.topic.app;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.topic.app.vm.AppTopicFeedItemVM;

public class AppTopicAdapter extends SimpleListAdapter<AppTopicFeedItemVM> {
}
