/*
 * Creates AppRecommendTopicHolder views for topic items. Its override of a builds each holder on
 * the given parent and hands it the same SimpleListAdapter, so every holder reads its topic view
 * models from one shared list.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic.vm.AppRecommendTopicVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class TopicAdapter extends d {

    private final SimpleListAdapter<AppRecommendTopicVM> vmAdapter;

    public TopicAdapter(Context context, SimpleListAdapter<AppRecommendTopicVM> vmAdapter) {
        super(context);
        this.vmAdapter = vmAdapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new AppRecommendTopicHolder(parent, vmAdapter);
    }
}
