/*
 * Wraps a SearchFeedApp model in the shared VM base type. The constructor is annotated to take a
 * non-null model and adds no behaviour of its own.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.app.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedApp;

public class SearchAppFeedVM extends VM<SearchFeedApp> {

    public SearchAppFeedVM(@NonNull SearchFeedApp model) {
        super(model);
    }
}
