/*
 * Shows a horizontal list of recommended apps for a feed view model that AppDetailActivity leaves
 * in a static field before starting this screen. onCreate and onNewIntent copy that field into
 * feedVM and build the list from its AppDetailRecommend items; onDestroy clears it again.
 */
package com.dalsaria.leard.market.ui.tertiary.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XHorizontalRecyclerView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRecommend;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.item.RecommendItemFactory;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.vm.AppDetailRecommendVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;

import java.util.List;

public class DetailOffActivity extends BlurBackgroundActivity {

    /**
     * Written by AppDetailActivity.openDetailOff just before startActivity, and read once per
     * create or new intent.
     */
    public static AppDetailFeedVM sharedFeedVM;

    private XHorizontalRecyclerView recommendRecyclerView;

    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private SimpleListAdapter adapter;
    private AppDetailFeedVM feedVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_off);

        feedVM = sharedFeedVM;

        initViews();
        initRecommendList();
    }

    private void initViews() {
        iconView = findViewById(R.id.id_detail_icon);
        nameView = findViewById(R.id.id_detail_name);
        descView = findViewById(R.id.id_detail_desc);
        recommendRecyclerView = findViewById(R.id.recycler_view_rv);
    }

    private void initRecommendList() {
        // Without a handed-over view model there is nothing to list, so the screen closes at once.
        if(feedVM == null) {
            finish();
            return;
        }
        adapter = new SimpleListAdapter<>();
        // Every position reports the same constant type, and the same constant is registered
        // below, so every row is built by RecommendItemFactory.
        adapter.setItemTypeGetter((position) -> -214340);
        adapter.registerViewHolder(-214340, new RecommendItemFactory(this, adapter));
        ScrollAwareAdapter scrollAdapter = ScrollAwareAdapter.create(adapter);
        adapter.attachToRecyclerView(recommendRecyclerView);

        // Only the feed's items of class AppDetailRecommend are wrapped, each in a new
        // AppDetailRecommendVM.
        List list = feedVM.getItemVMs(AppDetailRecommend.class, AppDetailRecommendVM::new);
        adapter.setList(list);

        // The wrapper is set as the adapter only after the list is filled, so the first layout
        // already sees the items.
        recommendRecyclerView.setAdapter(scrollAdapter);
    }

    @Override
    protected void onDestroy() {
        System.gc();
        // Clearing the static field stops it from keeping the feed view model alive after the
        // screen is gone.
        sharedFeedVM = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // An exception while restoring the saved view state is printed and ignored, and the
        // activity continues without that state.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A relaunch of the existing screen reads the static field again, so the list reflects
        // whatever AppDetailActivity stored last.
        feedVM = sharedFeedVM;

        // Any exception here, for example when no view model was handed over, is caught, and the
        // list keeps its previous contents.
        try {
            List list = feedVM.getItemVMs(AppDetailRecommend.class, AppDetailRecommendVM::new);
            adapter.setList(list);
            adapter.notifyAllChanged();
        } catch (Exception e) {

        }

    }

}
