/*
 * Holds a whole search result page and turns its model's filter list and feed list into view
 * models. mapFilters and mapFeeds each cast every entry to the given class and run the conversion.
 * Entries that throw are logged and skipped, and the results are kept for getTitles and
 * getItemVMList. The mapping calls must come before the getters, which return null until then, or
 * for good when the source list is empty.
 */
package com.dalsaria.leard.market.ui.secondary.search.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFilterItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchRoot;
import com.dalsaria.xfunc.func.XFunction;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class SearchRootVM extends VM<SearchRoot> {

    private static final String TAG = "com.dalsaria.leard.market.ui.secondary.search.vm.SearchRootVM";
    private List<SearchFilterItemVM> titles;
    private List<SearchFeedVM> itemVMList;
    /**
     * Index of the selected filter tab. It is 0 until set, and nothing here checks it against the
     * size of titles.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return this.selectPosition;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public SearchRootVM(@NonNull SearchRoot model) {
        super(model);
    }

    /**
     * Builds titles only on the first call with a non-empty filter list. Later calls keep that
     * first result, even if they pass a different conversion.
     */
    public <T, V extends SearchFilterItemVM> void mapFilters(Class<T> cls, @NonNull XFunction<T, V> conversion) {
        List<SearchFilterItem> filters = getModel().getFilter();

        if (ListUtils.isEmpty(filters)) {
            return;
        }
        if (titles == null) {
            titles = new ArrayList<>();
            for (SearchFilterItem filter : filters) {
                try {
                    titles.add(conversion.call(cls.cast(filter)));
                } catch (Throwable t) {
                    XLog.e(TAG, t);
                }
            }
        }
    }

    /**
     * Follows the same once-only rule as mapFilters, applied to the feed list and itemVMList.
     */
    public <T, V extends SearchFeedVM> void mapFeeds(Class<T> cls, @NonNull XFunction<T, V> conversion) {
        List<SearchFeed> searchFeedList = getModel().getSearchFeedList();

        if (ListUtils.isEmpty(searchFeedList)) {
            return;
        }
        if (itemVMList == null) {
            itemVMList = new ArrayList<>();
            for (SearchFeed feed : searchFeedList) {
                try {
                    itemVMList.add(conversion.call(cls.cast(feed)));
                } catch (Throwable t) {
                    XLog.e(TAG, t);
                }
            }
        }
    }

    public List<SearchFilterItemVM> getTitles() {
        return titles;
    }

    public List<SearchFeedVM> getItemVMList() {
        return itemVMList;
    }
}
