/*
 * Holds a recommendation block and turns its SearchFeed list into SearchFeedVM objects on demand:
 * loadItemVMs casts each feed to the requested class and passes it to the factory, and
 * getItemVMList returns what was built.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.recommend.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend.SearchRecommend;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFeedVM;
import com.dalsaria.xfunc.func.XFunction;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendVM extends VM<SearchRecommend> {

    private List<SearchFeedVM> itemVMList;

    public SearchRecommendVM(@NonNull SearchRecommend model) {
        super(model);
    }

    public <T, V extends SearchFeedVM> void loadItemVMs(Class<T> t, @NonNull XFunction<T, V> newVMFactory) {
        List<SearchFeed> sff = getModel().getSearchFeedList();
        // The list is built at most once, so later calls with another class or factory change
        // nothing; a null or empty feed list leaves getItemVMList returning null.
        if (!ListUtils.isEmpty(sff) && itemVMList == null) {
            itemVMList = new ArrayList<>();
            for (SearchFeed f : sff) {
                try {
                    itemVMList.add(newVMFactory.call(t.cast(f)));
                } catch (Throwable ignore) {
                }
            }
        }
    }

    public List<SearchFeedVM> getItemVMList() {
        return itemVMList;
    }

}
