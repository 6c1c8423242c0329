/*
 * Shows one recommended app as an AppRankItemView and reports taps on it. Each callback looks up
 * the AppTopicFeedItemVM for its position in the shared AppTopicAdapter and casts its model to
 * AppTopicRecommend. onSelect sets the title, focus colour and install tag, and bindData sets the
 * icon, score and downloads. onClick hands a new AppTopicRecommendVM and the icon view to the
 * RecommendClickListener.
 */
package com.dalsaria.leard.market.ui.topic.app.recommend;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRecommend;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.topic.app.AppTopicAdapter;
import com.dalsaria.leard.market.ui.topic.app.recommend.vm.AppTopicRecommendVM;
import com.dalsaria.leard.market.ui.topic.app.vm.AppTopicFeedItemVM;
import com.dalsaria.pro.itemview.view.AppRankItemView;
import com.dalsaria.xfunc.utils.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class AppTopicRecommendViewHolder extends BaseRecyclerHolder implements View.OnClickListener {

    private AppRankItemView recommendView;

    private AppTopicAdapter topicPresenter;
    private RecommendClickListener clickListener;

    public AppTopicRecommendViewHolder(ViewGroup parent, AppTopicAdapter topicPresenter, RecommendClickListener clickListener) {
        // The row view is built in code rather than inflated, which is what lets itemView be cast
        // to AppRankItemView below.
        super(new AppRankItemView(parent.getContext()));
        this.topicPresenter = topicPresenter;

        itemView.setOnClickListener(this);
        recommendView = (AppRankItemView) itemView;

        this.clickListener = clickListener;
    }

    @Override
    public void onSelect(c_2 seizeRecyclerAdapter, SeizePosition seizePosition) {
        AppTopicFeedItemVM vm = topicPresenter.getItemAt(seizePosition.d());
        // When no item exists at that index, the view keeps whatever it last showed.
        if (vm == null) {
            return;
        }
        AppTopicRecommend model = ((AppTopicRecommend) vm.getModel());
        AppRankItemView itemView = (AppRankItemView) AppTopicRecommendViewHolder.this.itemView;
        // The rank argument is null, so the row shows only a title.
        itemView.bindTitleAndRank(model.getName(), null);
        itemView.setTitleFocused(false);
        itemView.setColorOnFocus(true);
        // The tag text and colour come from the VM, which worked them out once at construction.
        itemView.setInstalledTag(vm.getTag(), vm.getTagColor());
    }

    @Override
    public void bindData(c_2 seizeRecyclerAdapter, SeizePosition seizePosition) {
        AppTopicFeedItemVM vm = topicPresenter.getItemAt(seizePosition.d());
        if (vm == null) {
            return;
        }
        AppTopicRecommend model = ((AppTopicRecommend) vm.getModel());
        ((AppRankItemView) itemView).bindAppInfo(model.getIcon(), null, model.getScore(), model.getDownloads());
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing when no listener was supplied.
        XFuncUtils.ifNotNull(clickListener, listener -> {
            AppTopicFeedItemVM vm = topicPresenter.getItemAt(g().d());
            if (vm == null) {
                return;
            }
            // Each tap wraps the same model in a new VM; the adapter uses the icon view passed
            // here when routing.
            listener.onRecommendClick(new AppTopicRecommendVM((AppTopicRecommend) vm.getModel()), recommendView.icon);
        });

    }

    public interface RecommendClickListener {
        void onRecommendClick(@NonNull AppTopicRecommendVM recommendVM, View recommendView);
    }
}
