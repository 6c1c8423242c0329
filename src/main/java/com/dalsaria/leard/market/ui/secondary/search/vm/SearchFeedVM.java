/*
 * Adapts one search feed section for display. It reports the section's view type and holds paging
 * totals, which read as 0 until set. It also turns the feed's SearchFeedItem list into typed
 * lists: each item is cast to the requested class and optionally converted. Any item whose cast or
 * conversion throws is logged and left out, so a result can be shorter than the feed. getItemList
 * and convertItemVMs build their lists once and cache them, while convertItems builds a fresh list
 * on every call.
 */
package com.dalsaria.leard.market.ui.secondary.search.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedItemType;
import com.dalsaria.xfunc.func.XFunction;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class SearchFeedVM extends VM<SearchFeed> {
    private static final String TAG = "SearchFeedVM";

    private Integer total;
    private Integer totalPage;
    /**
     * These are raw lists. Their element type is set by the class that the first getItemList or
     * convertItemVMs call passes.
     */
    private List itemList;
    private List itemVMList;
    private boolean isRecommed = false;

    public SearchFeedVM(@NonNull SearchFeed model) {
        super(model);
    }

    public Integer getTotal() {
        return total == null ? 0 : total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getTotalPage() {
        return totalPage == null ? 0 : totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int getViewType() {
        // The view type comes from the model, with the ordinal of SearchFeedItemType.UNKNOWN
        // passed as the argument.
        return getModel().getType(SearchFeedItemType.UNKNOWN.ordinal());
    }

    /**
     * After the first call, the cached list is returned as is, whatever class a later call passes.
     * A null feed list gives an empty list.
     */
    public <T> List<T> getItemList(final Class<T> cls) {
        if (this.itemList == null) {
            List<SearchFeedItem> feedItemList = getModel().getFeedItemList();
            itemList = new ArrayList<>();
            if (feedItemList != null) {
                for (SearchFeedItem itemVM : feedItemList) {
                    try {
                        itemList.add(cls.cast(itemVM));
                    } catch (Throwable throwable) {
                        XLog.e(TAG, throwable);
                    }
                }
            }
        }
        return this.itemList;
    }

    /**
     * Nothing is cached here, so each call runs the conversion again over every item and returns a
     * new list.
     */
    public <T, V> List<V> convertItems(final Class<T> cls, @NonNull final XFunction<T, V> conversion) {
        List<SearchFeedItem> feedItemList = getModel().getFeedItemList();
        List<V> list = new ArrayList<>();
        if (feedItemList != null) {
            for (SearchFeedItem itemVM : feedItemList) {
                try {
                    list.add(conversion.call(cls.cast(itemVM)));
                } catch (Throwable throwable) {
                    XLog.e(TAG, throwable);
                }
            }
        }

        return list;
    }

    public <T, V> List<V> convertItemVMs(final Class<T> cls, @NonNull final XFunction<T, V> conversion) {
        if (itemVMList == null) {
            List<SearchFeedItem> feedItemList = getModel().getFeedItemList();
            itemVMList = new ArrayList<>();
            if (feedItemList != null) {
                for (SearchFeedItem itemVM : feedItemList) {
                    try {
                        itemVMList.add(conversion.call(cls.cast(itemVM)));
                    } catch (Throwable throwable) {
                        XLog.e(TAG, throwable);
                    }
                }
            }
        }
        return itemVMList;
    }

    /**
     * 是否是推荐位
     */
    public void setRecommed(boolean recommed) {
        isRecommed = recommed;
    }

    public boolean isRecommed() {
        return isRecommed;
    }
}
