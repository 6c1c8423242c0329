/*
 * Wraps one AppFeed row and converts its feed items on demand, cast to a given class by getItems
 * or mapped to view models by getItemVMs. Each method builds its own list on the first call and
 * returns that cached list afterwards, so later calls ignore the class or creator passed. Before
 * conversion, every item gets the feed's vodid copied in. An item whose cast or creator throws is
 * logged and skipped, so a list can be shorter than the feed.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItemType;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.xfunc.func.Function1;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class AppRankVM extends VM<AppFeed> {

    private static final String LOG_TAG = AppRecommendVM.class.getSimpleName();

    private String mark;
    private List itemList;
    private List itemVMList;

    public AppRankVM(@NonNull AppFeed appFeed) {
        super(appFeed);
    }

    @Override
    public int getViewType() {
        return getModel().getType(AppFeedItemType.UNKNOWN.ordinal());
    }



    public <T> List<T> getItems(Class<T> clazz) {
        // A null feed item list still caches an empty list, and that list is not rebuilt if items
        // appear later.
        if (null == itemList) {
            List<AppFeedItem> items = getModel().getFeedItemList();
            itemList = new ArrayList();
            if (null != items) {
                for (AppFeedItem item : items) {
                    try {
                        item.setVodid(getModel().getVodid());
                        itemList.add(clazz.cast(item));
                    } catch (Throwable ex) {
                        XLog.error(LOG_TAG, ex);
                    }
                }
            }
        }
        return itemList;
    }

    public <T, V> List<V> getItemVMs(Class<T> clazz, @NonNull Function1<T, V> itemVMCreator) {
        if (null == itemVMList) {
            List<AppFeedItem> items = getModel().getFeedItemList();
            itemVMList = new ArrayList();
            if (null != items) {
                for (AppFeedItem item : items) {
                    try {
                        item.setVodid(getModel().getVodid());

                        // The cast happens inside the try, so a wrong clazz drops only that item
                        // instead of failing the whole call.
                        itemVMList.add(itemVMCreator.apply(clazz.cast(item)));
                    } catch (Throwable ex) {
                        XLog.error(LOG_TAG, ex);
                    }
                }
            }
        }
        return itemVMList;
    }
}
