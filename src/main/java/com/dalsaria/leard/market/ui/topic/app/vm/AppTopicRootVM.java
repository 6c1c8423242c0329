/*
 * Builds the item VMs for a topic page from its feed list. loadItemVMs flattens the items of every
 * RECOMMEND feed into one cached list. loadFootVM builds a single VM from the first item of the
 * last feed when that feed is an IMAGE feed. For example, feeds [RECOMMEND with 3 items, IMAGE
 * with 1] give three item VMs and a foot VM built from the image item.
 */
package com.dalsaria.leard.market.ui.topic.app.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRoot;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xlog.XLog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public class AppTopicRootVM extends VM<AppTopicRoot> {

    private static final String TAG = "AppTopicRootVM";

    private AppTopicFeedItemVM footVM;
    private List<AppTopicFeedItemVM> itemVMList;

    public AppTopicRootVM(@NonNull AppTopicRoot model) {
        super(model);
    }

    public <T, V extends AppTopicFeedItemVM> List<V> loadItemVMs(Class<T> clazz, @NonNull XFunc1<T, V> factory) {
        // Built only once; later calls return this list whatever class or factory they pass.
        if (itemVMList == null) {
            List<AppTopicFeed> list = getModel().getList();
            itemVMList = new ArrayList();
            if (list != null) {
                // Feeds with no items are skipped, and items from several matching feeds are added
                // in feed order.
                for (AppTopicFeed model : list) {
                    //只收集RECOMMEND类型的条目
                    if (model.getType(0) == AppTopicItemType.RECOMMEND.getCode() && !ListUtils.isEmpty(model.getTopicFeedItems())) {
                        for (AppTopicFeedItem item : model.getTopicFeedItems()) {
                            // A failed cast or factory call is logged and skips only that item.
                            try {
                                itemVMList.add(factory.call(clazz.cast(item)));
                            } catch (Throwable e) {
                                XLog.e(TAG, e);
                            }
                        }
                    }
                }
            }
        }
        return (List<V>) itemVMList;
    }

    /**
     * Unlike loadItemVMs, this is not cached and rebuilds the foot VM on every call.
     */
    public <T, V extends AppTopicFeedItemVM> AppTopicFeedItemVM loadFootVM(Class<T> clazz, @NonNull XFunc1<T, V> factory) {
        List<AppTopicFeed> list = getModel().getList();
        if (!ListUtils.isEmpty(list)) {
            AppTopicFeed topicFeed = list.get(list.size() - 1);
            List<AppTopicFeedItem> itemList = topicFeed.getTopicFeedItems();
            if (!ListUtils.isEmpty(itemList) && topicFeed.getType(0) == AppTopicItemType.IMAGE.getCode()) {
                try {
                    footVM = factory.call(clazz.cast(itemList.get(0)));
                    return footVM;
                } catch (Exception e) {
                    // After a failure the method returns null, while footVM keeps whatever it held
                    // before.
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

        return null;
    }

    /**
     * The last foot VM that loadFootVM built successfully, or null if none has been built.
     */
    public AppTopicFeedItemVM getFootVM() {
        return footVM;
    }

    public List<AppTopicFeedItemVM> getItemVMList() {
        return itemVMList;
    }
}
