/*
 * Wraps an AppDetailFeed model so the UI can read its view type and build typed item lists from
 * it. getItems and getItemVMs each walk the model's item list only on their first call, store the
 * result in their own field, and return that same list on every later call.
 */
package com.dalsaria.leard.market.ui.tertiary.app.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailItemType;
import com.dalsaria.xfunc.func.XFunction;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class AppDetailFeedVM extends VM<AppDetailFeed> {
    private static final String TAG = "AppDetailFeedVM";

    /**
     * Filled by the first getItems call, with elements of whatever class that call cast to.
     */
    private List itemList;
    private List itemVMList;

    public AppDetailFeedVM(@NonNull AppDetailFeed model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return getModel().getType(AppDetailItemType.UNKNOWN.ordinal());
    }

    /**
     * Later calls return the cached list whatever cls is passed. Items that fail the cast are
     * passed to XLog.e and skipped, so the list can be shorter than the model's.
     */
    public <T> List<T> getItems(Class<T> cls){
        if(itemList == null){
            List<AppDetailFeedItem> allItem = getModel().getItemList();
            itemList = new ArrayList<>();
            // A null item list from the model leaves an empty cached list rather than null.
            if(allItem != null){
                for (AppDetailFeedItem item : allItem) {
                    try {
                        itemList.add(cls.cast(item));
                    } catch (Throwable t) {
                       XLog.e(TAG, t);
                    }
                }

            }
        }
        return itemList;
    }

    /**
     * As with getItems, the first call fixes the cached list. Each item is cast to cls and mapped
     * through cast, and items whose cast or mapping throws are logged and dropped. Later calls
     * ignore both arguments.
     */
    public <T, V> List<V> getItemVMs(Class<T> cls, @NonNull XFunction<T, V> cast){
        if(itemVMList == null){
            List<AppDetailFeedItem> allItem = getModel().getItemList();
            itemVMList = new ArrayList<>();
            if(allItem != null){
                for (AppDetailFeedItem item : allItem) {
                    try {
                        itemVMList.add(cast.call(cls.cast(item)));
                    } catch (Throwable t) {
                        XLog.e(TAG, t);
                    }
                }

            }
        }
        return itemVMList;
    }
}
