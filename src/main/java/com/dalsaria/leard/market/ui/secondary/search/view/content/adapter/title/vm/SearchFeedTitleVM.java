/*
 * Wraps a SearchFeedTitle as a VM; SearchTitleViewHolder passes this constructor as
 * SearchFeedTitleVM::new to build title view models.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.title.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedTitle;

public class SearchFeedTitleVM extends VM<SearchFeedTitle> {
    public SearchFeedTitleVM(@NonNull SearchFeedTitle model) {
        super(model);
    }
}
