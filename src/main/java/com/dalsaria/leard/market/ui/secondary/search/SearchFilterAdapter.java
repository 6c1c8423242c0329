/*
 * Specializes the simple list adapter for search filter item view models, with no extra behaviour.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFilterItemVM;

public class SearchFilterAdapter extends SimpleListAdapter<SearchFilterItemVM>{

}
