/*
 * Wraps a SearchBaseItemVideo as a view model, with no state or behavior beyond what VM provides.
 */
package com.dalsaria.leard.market.ui.secondary.search.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemVideo;

public class SearchBaseItemVideoVM extends VM<SearchBaseItemVideo> {

    public SearchBaseItemVideoVM(@NonNull SearchBaseItemVideo model) {
        super(model);
    }
}
