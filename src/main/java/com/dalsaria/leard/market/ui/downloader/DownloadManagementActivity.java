/*
 * Shows the stored download tasks in a grid, first deleting every task whose id starts with
 * downloadTask, and keeps the grid current through bus events. onCreate builds the views, then
 * loads the list from the repository into a DownloadAdapter. The adapter's Listener callbacks lead
 * back to showEmptyView and showToast. onStart subscribes to download progress and install events
 * and onStop unsubscribes them, so updates reach the adapter only while the activity is started.
 * Switching to the empty layout hides the grid and moves focus to the back view.
 */
package com.dalsaria.leard.market.ui.downloader;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.colorado.ui.base.decoration.SpaceItemDecoration;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CTextView;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.phrike.PhrikeAppDownloadEvent;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.bll.inject.phrike.exception.DownloadException;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.leard.market.provider.support.bus.EventBusSubscriber;
import com.dalsaria.leard.market.provider.support.bus.RxBus;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.ui.downloader.adapter.DownloadAdapter;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.wangjie.rapidrouter.a.a.c;

import java.util.Iterator;
import java.util.List;

/**
 * @description: 下载管理页面
 */

@c(a = "db://downloader")
public class DownloadManagementActivity extends BlurBackgroundActivity {

    /**
     * The grid, the empty layout and the back view are all found in initViews and must exist
     * before showEmptyView runs.
     */
    private DBVerticalRecyclerView recyclerView;
    private View noListView;
    private View backView;

    /**
     * Stays null if loading threw a DownloadException, which is why both event handlers check it
     * before use.
     */
    DownloadAdapter adapter;
    /**
     * Kept so unregisterEvents can unsubscribe the same instances that registerEvents subscribed.
     */
    private EventBusSubscriber<PhrikeAppDownloadEvent> phrikeEventSubscriber;
    private EventBusSubscriber<CarpoEvent> carpoEventSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_management);
        StatReporter.getInstance().reportPage(getApplicationContext(), "click_download");
        initViews();
        // Must come after initViews, because showEmptyView uses the views found there.
        loadDownloads();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        recyclerView = findViewById(R.id.view_download_management_content_rv);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setNumColumns(6);
        // In touch mode a six-column GridLayoutManager with spacing replaces the layout; otherwise
        // rows are aligned with an offset of 104 scaled units.
        if(recyclerView.isInTouchMode()){
            recyclerView.setLayoutManager(new GridLayoutManager(this,6));
            recyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.scaleHeight(60),1));
        }else {
            recyclerView.setItemAlignmentOffset(ResourceUtils.scaleHeight(104));
        }

        // The tip names long press in touch mode and the menu key otherwise, matching how the
        // adapter opens its menu; Html.fromHtml turns the font tag into a colored span.
        String tip = recyclerView.isInTouchMode() ? "<font color='#2FA0E3'>长按</font>更多操作" : "按<font color='#2FA0E3'>菜单键</font>更多操作";
        Spanned tipSpanned = Html.fromHtml(tip);
        ((CTextView) findViewById(R.id.view_download_management_tip_tv)).setText(tipSpanned);

        noListView = findViewById(R.id.fl_download_management_no_list);
        backView = findViewById(R.id.tv_download_management_back);
        RoundedCornerHelper.setRoundedCorner(backView);
        backView.setOnClickListener(v -> finish());
        // The back view turns white while focused and grey otherwise, so focus on it is visible.
        backView.setOnFocusChangeListener((v, hasFocus) -> ((TextView) v).setTextColor(ResourceUtils.getColor(hasFocus ? R.color.color_FFFFFF : R.color.color_808080)));
    }

    /**
     * 加载下载列表
     */
    private void loadDownloads() {
        try {
            // A DownloadException here skips everything below and shows the empty layout instead.
            List<PhrikeAppEntity> downloads = PhrikeRepositoryImpl.getInstance().getAll();
            // 如果下载为空，显示空布局
            if (ListUtils.isEmpty(downloads)) {
                // Showing the empty layout doesn't return, so filtering continues and the adapter
                // is still created below.
                showEmptyView();
            }
            // 移除 taskId 以 downloadTask 开头的任务
            for (Iterator<PhrikeAppEntity> iterator = downloads.iterator(); iterator.hasNext(); ) {
                PhrikeAppEntity download = iterator.next();
                if (download.getTaskId().startsWith("downloadTask")) {
                    PhrikeRepositoryImpl.getInstance().removeById(download.getTaskId());
                    iterator.remove();
                }
            }
            // 过滤后再次判断是否需要显示空布局
            if (ListUtils.isEmpty(downloads)) {
                showEmptyView();
            }
            // The adapter is created and attached even for an empty list, so later events still
            // have a target.
            adapter = new DownloadAdapter();
            adapter.setItems(downloads);
            // The adapter reports an emptied list and failure texts back here, so the activity
            // owns the empty layout and the toasts.
            adapter.setListener(new DownloadAdapter.Listener() {
                @Override
                public void onEmpty() {
                    showEmptyView();
                }

                @Override
                public void showMessage(String message) {
                    showToast(message);
                }
            });
            recyclerView.setAdapter(adapter);
        } catch (DownloadException e) {
            e.printStackTrace();
            showEmptyView();
        }
    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        noListView.setVisibility(View.VISIBLE);
        // Focus moves to the back view because the hidden grid can no longer hold it.
        backView.requestFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscriptions live from onStart to onStop, so bus events are applied only while the
        // activity is started.
        registerEvents();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEvents();
    }

    void registerEvents() {
        phrikeEventSubscriber = RxBus.getInstance().subscribe(PhrikeAppDownloadEvent.class);
        // Events are delivered on the main thread, where adapter notifications must run; each
        // progress event updates the row with the same package.
        phrikeEventSubscriber.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(phrikeEventSubscriber.new EventSubscriber<PhrikeAppDownloadEvent>() {
                    @Override
                    public void onEvent(PhrikeAppDownloadEvent event) {
                        if (event != null && adapter != null) {
                            adapter.updateItem(event.getAppEntity());
                        }
                    }
                });

        carpoEventSubscriber = RxBus.getInstance().subscribe(CarpoEvent.class);
        // Install events go to handleInstallEvent, which removes or refreshes the matching row.
        carpoEventSubscriber.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(phrikeEventSubscriber.new EventSubscriber<CarpoEvent>() {
                    @Override
                    public void onEvent(CarpoEvent event) {
                        if (event != null && adapter != null) {
                            adapter.handleInstallEvent(event);
                        }
                    }
                });
    }

    void unregisterEvents() {
        if (phrikeEventSubscriber != null) {
            RxBus.getInstance().unsubscribe(PhrikeAppDownloadEvent.class, phrikeEventSubscriber);
        }
        if (carpoEventSubscriber != null) {
            RxBus.getInstance().unsubscribe(CarpoEvent.class, carpoEventSubscriber);
        }
    }
}
