/*
 * Binds the simple list adapter to search feed view models and adds nothing of its own.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFeedVM;

public class SearchFeedAdapter extends SimpleListAdapter<SearchFeedVM> {

}
