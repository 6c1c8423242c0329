/*
 * Shows an app's screenshots in a blurred dialog as an endlessly scrolling horizontal pager with a
 * navigator view. Callers use showDialog and then showThumbnails, which needs the pager and
 * adapter that onCreate sets up. showThumbnails hands the URL list to a ThumbnailRecyclerAdapter,
 * links the navigator to the real item count and selects the starting position. The dialog
 * registers itself as the pager's selection listener but ignores position changes and scroll-end
 * events.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail;

import android.content.Context;
import android.os.Bundle;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.adapter.ThumbnailRecyclerAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.NavigateableHorRecyclerView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.NavigatiorView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.ThumbnailRecyclerView;

import java.util.List;

public class AppThumbnailDialog extends BlurBackgroundView implements ThumbnailRecyclerView.SelectionListener {
    NavigateableHorRecyclerView pager;
    NavigatiorView navigator;
    ThumbnailRecyclerAdapter adapter;

    public AppThumbnailDialog(Context context) {
        super(context);
        setSkipDefaultLayout(true);
    }

    public static AppThumbnailDialog showDialog(Context context) {
        AppThumbnailDialog dialog = new AppThumbnailDialog(context);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_thumbnail_detail);
        initViews();
    }

    private void initViews() {
        pager = findViewById(R.id.dialog_app_thumbnail_detail_content_vp);
        pager.setSelectionListener(this);
        navigator = findViewById(R.id.dialog_app_thumbnail_detail_navigatior_nv);
        adapter = new ThumbnailRecyclerAdapter();
        pager.setAdapter(adapter);
        pager.requestFocus();
    }

    public AppThumbnailDialog showThumbnails(int selectedIndex,List<String> thumbnails) {
        int realCount = 0;
        adapter.setItems(thumbnails);
        adapter.notifyDataSetChanged();
        // A null or empty list gives a count of 0. The navigator then gets 0, and the start
        // position is just selectedIndex.
        if(ListUtils.isEmpty(thumbnails)){
            realCount = 0;
        }else{
            realCount = thumbnails.size();
        }
        // Example: with 5 images and index 2 the start is 2 + 50000 = 50002. The adapter's
        // toRealPosition maps that back to 50002 % 5 = 2, so the clicked image shows first.
        pager.bindNavigator(navigator, realCount);
        // Start far inside the endless range so scrolling works in both directions
        pager.setSelectedPosition(selectedIndex + 10000*realCount);
        return this;
    }

    @Override
    public void onPositionChanged(int current, int real) {

    }

    @Override
    public void onScrollEnd() {

    }
}
