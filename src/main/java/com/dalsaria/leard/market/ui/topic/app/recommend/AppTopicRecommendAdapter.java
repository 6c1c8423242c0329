/*
 * Creates recommend-row holders and also serves as their click listener. A click tags the item's
 * jump link with a module suffix, then routes through DefaultRouterMapping with the tapped icon
 * view and the model's icon.
 */
package com.dalsaria.leard.market.ui.topic.app.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.topic.app.AppTopicAdapter;
import com.dalsaria.leard.market.ui.topic.app.recommend.vm.AppTopicRecommendVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppTopicRecommendAdapter extends d implements AppTopicRecommendViewHolder.RecommendClickListener {
    private AppTopicAdapter topicPresenter;

    public AppTopicRecommendAdapter(Context context, AppTopicAdapter topicPresenter) {
        super(context);
        this.topicPresenter = topicPresenter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Passing this adapter as the listener sends every holder's clicks to onRecommendClick
        // below.
        return new AppTopicRecommendViewHolder(parent, topicPresenter, this);
    }

    @Override
    public void onRecommendClick(@NonNull AppTopicRecommendVM recommendVM, View recommendView) {
        String link = recommendVM.getModel().getJumpConfig().getLink();
        // The suffix is appended only when missing, so repeated clicks don't stack it. For
        // example, "id=5" becomes "id=5&module=speicial" on the first click and stays that way
        // after.
        if (link == null || !link.endsWith("&module=" + "speicial")) {
            // The change is written into the model's own jump config, so it persists for later
            // clicks.
            recommendVM.getModel().getJumpConfig().setLink(link + "&module=" + "speicial");
        }
        DefaultRouterMapping.route(d_3, recommendVM.getModel().getJumpConfig(),recommendView, null, recommendVM.getModel().getIcon());
    }

}
