/*
 * Shows an app topic page: a background image, a row list of feed items and, when present, a
 * trailing picture that routes onward when clicked. onCreate injects and attaches the presenter,
 * asks it to load the topic named by the intent's id, and sets up the adapter. The presenter
 * answers through showTopic, which fills the list. showTopic also keeps the foot item that onClick
 * later routes with.
 */
package com.dalsaria.leard.market.ui.topic.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicIV;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.dalsaria.leard.market.ui.topic.app.recommend.AppTopicRecommendAdapter;
import com.dalsaria.leard.market.ui.topic.app.vm.AppTopicFeedItemVM;
import com.dalsaria.leard.market.ui.topic.app.vm.AppTopicRootVM;

import java.util.List;

import javax.inject.Inject;

@com.wangjie.rapidrouter.a.a.c(a = "db://apptopic?", b = @com.wangjie.rapidrouter.a.a.b(a = "id", b = Integer.class))
public class AppTopicActivity extends BlurBackgroundActivity implements View.OnClickListener, AppTopicContract.View {

    @Inject
    AppTopicPresenter presenter;

    private View headerView;
    private XImageView headerImage;
    private BaseSecondaryRowRecyclerView recyclerView;
    private AppTopicAdapter adapter;
    private XRelativeLayout bgLayout;

    private AppTopicFeedItemVM feedItemVM;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_topic);
        // Injection must come before attachView, since presenter is null until the component fills
        // it.
        createUiComponent().inject(this);
        presenter.attachView(this);

        recyclerView = (BaseSecondaryRowRecyclerView) findViewById(R.id.activity_topic_xrv);
        bgLayout = (XRelativeLayout) findViewById(R.id.activity_topic_bg_rl);
        // Falls back to topic 1 when the intent carries no id.
        int topicId = getIntent().getIntExtra("id", 1);

        // Requested before initAdapter; showTopic uses the adapter, so this depends on the result
        // arriving after onCreate returns.
        presenter.loadTopic(topicId);

        initAdapter();
    }

    private void initAdapter() {
        adapter = new AppTopicAdapter();
        // All items share one type, the same value that keys the AppTopicRecommendAdapter
        // supporter.
        adapter.setGetItemType(vm -> -214340);
        ScrollAwareAdapter scrollAdapter = ScrollAwareAdapter.create(adapter);
        adapter.addSupporter(-214340, new AppTopicRecommendAdapter(this, adapter));
        adapter.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(scrollAdapter);
    }

    @Override
    public void showTopic(AppTopicRootVM appTopicItemVM) {
        //绘制背景
        ImageLoader.loadBackgroundDefault(appTopicItemVM.getModel().getBg(), bgLayout);

        List<AppTopicFeedItemVM> list = appTopicItemVM.getItemVMList();
        if (!ListUtils.isEmpty(list)) {
            adapter.appendList(list);
        }

        feedItemVM = appTopicItemVM.getFootVM();
        // Without a foot item no picture view is added, so no click can reach onClick.
        if (null == feedItemVM) {
            return;
        }

        // Inflated against the recycler for its layout params but not attached. appendView adds it
        // after the list items, once per showTopic call.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_topic_image, recyclerView, false);
        headerImage = (XImageView) headerView.findViewById(R.id.item_topic_app_iv);

        // The cast assumes the foot model is an AppTopicIV; any other model throws
        // ClassCastException here.
        ImageLoader.loadFade(((AppTopicIV) feedItemVM.getModel()).getPic(), headerImage);

        headerView.setOnClickListener(this);

        adapter.appendView(headerView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_topic_app_base_view) {
            // The suffix is added once, on the first click. It starts with &, so the link is
            // expected to already carry a query.
            String link = feedItemVM.getModel().getJumpConfig().getLink();
            if (!String.valueOf(link).endsWith("&module=speicial")) {
                feedItemVM.getModel().getJumpConfig().setLink(link + "&module=speicial");
            }
            // Routes with the same jump config, passing the picture view and its picture value
            // along.
            DefaultRouterMapping.route(this, feedItemVM.getModel().getJumpConfig(), headerImage, null, ((AppTopicIV) feedItemVM.getModel()).getPic());
        }
    }
}
