/*
 * Binds one recommendation row of AppRecommendTopic items shown in a nested horizontal list. The
 * constructor builds that list once: a SimpleListAdapter whose items all map to the viewholder
 * package's TopicAdapter, wrapped in a tracking ScrollAwareAdapter, with a key handler built from
 * the decorator. Each call to a finds the row VM in the shared AppRecommendAdapter, then replaces
 * the nested items with that row's topics.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendTopic;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic.vm.AppRecommendTopicVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

public class TopicViewHolder extends BaseRecyclerHolder {

    private AppRecommendAdapter recommendAdapter;
    private BaseSecondaryRowRecyclerView recyclerView;
    /**
     * Holds the topic VMs shown by the nested list. Each bind replaces them.
     */
    private SimpleListAdapter<AppRecommendTopicVM> dataAdapter;

    public TopicViewHolder(ViewGroup parent, AppRecommendAdapter recommendAdapter, KeyCondition decorator) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_hor_recycler_view, parent, false));
        this.recommendAdapter = recommendAdapter;
        recyclerView = (BaseSecondaryRowRecyclerView) itemView.findViewById(R.id.item_single_hor_recycler_view_rv);
        recyclerView.setFocusScrollStrategy(1);
        // The height is fixed here, because a never reads a height from the model as the banner
        // row does.
        recyclerView.setGonHeight(362);
        dataAdapter = new SimpleListAdapter<>();
        // A single view type for every VM means the factory registered below builds every topic
        // cell.
        dataAdapter.setViewTypeResolver(vm -> -214340);
        // The name is fully qualified because this package already has a class called
        // TopicAdapter.
        dataAdapter.putHolderFactory(-214340, new com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic.viewholder.TopicAdapter(itemView.getContext(), dataAdapter));
        ScrollAwareAdapter scrollAwareAdapter = ScrollAwareAdapter.create(dataAdapter);
        scrollAwareAdapter.setTrackingEnabled(true);
        // The view is given the tracking wrapper, while the items stay in dataAdapter.
        recyclerView.setAdapter(scrollAwareAdapter);
        dataAdapter.setRecyclerView(recyclerView);
        recyclerView.setKeyHandler(new ConditionalKeyHandler(decorator));
    }

    @Override
    public void b(c_2 holder, SeizePosition seizePosition) {
    }

    @Override
    public void a(c_2 holder, SeizePosition seizePosition) {
        // The row VM comes from the outer list's adapter. A null result leaves the nested list
        // unchanged.
        AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(seizePosition.d());
        if (appRecommendVM == null) {
            return;
        }
        // Each AppRecommendTopic item of the row is wrapped in an AppRecommendTopicVM.
        List<AppRecommendTopicVM> vms = appRecommendVM.getItemVMs(AppRecommendTopic.class, AppRecommendTopicVM::new);
        // A null or empty list empties the nested list, so no items of an earlier row remain.
        if (CollectionUtils.isEmpty(vms)) {
            vms = new ArrayList<>();
        }
        // setItems runs before refresh so the refresh uses this row's topics.
        dataAdapter.setItems(vms);
        dataAdapter.refresh();
    }
}
