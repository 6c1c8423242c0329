/*
 * Wraps one AppFeed row of the recommend screen. The row's view type comes from the feed's type.
 * Its items are offered either cast to a class the caller names or converted to item VMs. Each of
 * the two lists is built once on first use, with every item stamped with the feed's vodid, and is
 * then cached until its setter replaces it.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItemType;
import com.dalsaria.xfunc.function.Converter;
import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendVM extends VM<AppFeed> {
    private static final String TAG = "AppRecommendVM";

    private String mark;
    private List itemList;
    private List itemVMList;

    public AppRecommendVM(@NonNull AppFeed model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return getModel().getType(AppFeedItemType.UNKNOWN.ordinal());
    }

    public <T> List<T> getItems(Class<T> clz) {
        // The class passed on the first call fixes the content, and later calls return the same
        // list whatever clz is; setItems(null) forces a rebuild.
        if (itemList == null) {
            List<AppFeedItem> feedItemList = getModel().getFeedItemList();
            itemList = new ArrayList<>();
            if (feedItemList != null) {
                for (AppFeedItem item : feedItemList) {
                    try {
                        item.setVodid(getModel().getVodid());
                        itemList.add(clz.cast(item));
                    } catch (Throwable e) {
                        Logger.error(TAG, e);
                    }
                }
            }
        }
        return itemList;
    }

    public void setItems(List list) {
        this.itemList = list;
    }

    public <T, V> List<V> getItemVMs(Class<T> clz, @NonNull Converter<T, V> converter) {
        if (itemVMList == null) {
            List<AppFeedItem> feedItemList = getModel().getFeedItemList();
            itemVMList = new ArrayList<>();
            if (feedItemList != null) {
                for (AppFeedItem item : feedItemList) {
                    try {
                        item.setVodid(getModel().getVodid());
                        // A failure in either the cast or the converter drops only that item.
                        itemVMList.add(converter.convert(clz.cast(item)));
                    } catch (Throwable e) {
                        Logger.error(TAG, e);
                    }
                }
            }
        }
        return itemVMList;
    }

    public void setItemVMs(List list) {
        this.itemVMList = list;
    }
}
