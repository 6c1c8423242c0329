/*
 * Wraps one topic feed and turns its raw items into item VMs on the first request, then returns
 * that cached list on later requests.
 */
package com.dalsaria.leard.market.ui.topic.app.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicItemType;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class AppTopicFeedVM extends VM<AppTopicFeed> {

    private static final String TAG = "AppTopicFeedVM";

    /**
     * A raw list, so it can hold whatever type the factory produces.
     */
    private List itemVMList;

    public AppTopicFeedVM(@NonNull AppTopicFeed model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return getModel().getType(AppTopicItemType.UNKNOWN.getCode());
    }

    public <T, V> List<V> loadItemVMs(Class<T> clazz, @NonNull XFunc1<T, V> factory) {
        // Built only once: later calls return the cached list even when they pass a different
        // class or factory.
        if (itemVMList == null) {
            List<AppTopicFeedItem> topicFeedItems = getModel().getTopicFeedItems();
            itemVMList = new ArrayList();
            if (topicFeedItems != null) {
                for (AppTopicFeedItem item : topicFeedItems) {
                    // A failed cast or factory error is logged and drops only that item, so the
                    // other items still load.
                    try {
                        itemVMList.add(factory.call(clazz.cast(item)));
                    } catch (Throwable e) {
                        XLog.e(TAG, e);
                    }
                }
            }
        }
        return itemVMList;
    }

    public List getItemVMList() {
        // Null until loadItemVMs has run.
        return itemVMList;
    }
}
