/*
 * Shows one recommended topic as a TopicItemView and opens its target when it is clicked. Each
 * callback looks up the AppRecommendTopicVM in the shared SimpleListAdapter, using the index from
 * holderPosition.d(), and does nothing when no item is found. onSelect clears the old poster and
 * sets the title and install tag. bindData loads the poster picture, and onClick routes through
 * DefaultRouterMapping with the topic's jump config.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic.vm.AppRecommendTopicVM;
import com.dalsaria.pro.itemview.view.TopicItemView;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class AppRecommendTopicHolder extends BaseRecyclerHolder implements TopicItemView.OnItemClickListener {

    private TopicItemView topicView;
    private SimpleListAdapter<AppRecommendTopicVM> vmAdapter;

    AppRecommendTopicHolder(ViewGroup parent,
                            SimpleListAdapter<AppRecommendTopicVM> vmAdapter) {
        super(new TopicItemView(parent.getContext()));
        this.vmAdapter = vmAdapter;
        this.topicView = (TopicItemView) itemView;
        // The holder handles clicks itself, so onClick finds its topic from the holder's current
        // position rather than from an item captured at bind time.
        topicView.setClickListener(this);
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition holderPosition) {
        AppRecommendTopicVM vm = vmAdapter.getItemAt(holderPosition.d());
        if (vm == null) {
            return;
        }
        topicView.clearPoster();
        topicView.setName(vm.getModel().getTitle());
        // Java evaluates arguments left to right, so any color that loadTag fills in from the app
        // extra is already set when getTagColor reads it.
        topicView.setInstallTag(vm.loadTag(), vm.getTagColor());
    }

    @Override
    public void bindData(c_2 holder, SeizePosition holderPosition) {
        AppRecommendTopicVM vm = vmAdapter.getItemAt(holderPosition.d());
        if (vm == null) {
            return;
        }
        topicView.setPosterImage(vm.getModel().getPic());
    }

    @Override
    public void onClick(View v) {
        XFuncUtils.ifNotNull(getSeizePosition(), holderPosition -> {
            AppRecommendTopicVM vm = vmAdapter.getItemAt(holderPosition.d());
            if (vm == null) {
                return;
            }
            DefaultRouterMapping.route(itemView.getContext(), vm.getModel().getJumpConfig());
        });
    }
}
