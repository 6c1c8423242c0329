/*
 * Shows a ranking header made of a title and a horizontal row of filter items; focusing or
 * clicking an item makes it the active filter. Both paths wait 500 ms on the main thread before
 * acting. After the wait they move the selected flag, refresh the old and new items, store the new
 * item's fid and ask the PageLoadListener for page 1. selectedPos is the shared record of the
 * filter that was applied, and setData resets it from the models' own flags. Only the newest
 * timer's Disposable is kept, and it is disposed when the view leaves the window.
 */
package com.dalsaria.leard.market.ui.secondary.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.colorado.ui.control.keyhandler.ConditionalKeyHandler;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XBlurHorizontalRecyclerView;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.secondary.app.rank.AppRankView;
import com.dalsaria.leard.market.ui.secondary.app.rank.adapter.RankFilterAdapter;
import com.dalsaria.leard.market.ui.secondary.app.rank.adapter.RankFilterList;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankFilterVM;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 排行榜 筛选View
 *
 */

public class RankHeadView extends XRelativeLayout implements RankFilterList.OnItemClickListener {

    private XBlurHorizontalRecyclerView recyclerView;

    private XTextView titleView;
    private RankFilterList adapter;
    private AppRankView.PageLoadListener listener;
    /**
     * Index of the filter whose fid was last applied; both delayed handlers compare against it to
     * decide whether anything changed.
     */
    private int selectedPos;

    /**
     * Updated only when a selection actually changes; setData leaves it alone, so it stays empty
     * until the first change.
     */
    private String selectedFid = "";

    /**
     * Holds only the newest timer; earlier timers still fire and depend on their own position
     * checks.
     */
    private Disposable disposable;

    private KeyCondition focusHelper;

    public RankHeadView(Context context, KeyCondition focusHelper) {
        super(context);
        // Must be assigned before initView, because setupAdapter passes it to
        // ConditionalKeyHandler; on the AttributeSet path it is still null at that point.
        this.focusHelper = focusHelper;
        initView();
    }

    public RankHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_appp_rangk_head, this);
        recyclerView = (XBlurHorizontalRecyclerView) findViewById(R.id.app_rank_head_xrv);
        titleView = (XTextView) findViewById(R.id.app_rank_head_xtv);

        recyclerView.setHorizontalSpacing(14);
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new RankFilterList();
        // Every item maps to one fixed view type, which is registered on the next line with the
        // same constant.
        adapter.setItemTypeGetter(vm -> -214340);
        adapter.registerViewType(-214340, new RankFilterAdapter(getContext(), adapter));
        adapter.setClickListener(this);
        recyclerView.setAdapter(ScrollAwareAdapter.create(adapter));
        adapter.attachRecyclerView(recyclerView);
        recyclerView.setNavigator(new ConditionalKeyHandler(focusHelper));

        recyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Acts only while the row holds focus, so selection changes made with no focused
                // view start no timer. The old item's flag is cleared immediately but is not
                // redrawn until a timer refreshes it.
                if (recyclerView.findFocus() != null) {
                    adapter.getList().get(selectedPos).setSelected(false);
                    // 延迟确认选中项，避免快速移动焦点时频繁加载
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(RxSchedulers.mainThread())
                            .subscribe(new RxCompatObserver<Long>() {

                                @Override
                                public void onSubscribed(Disposable d) {
                                    disposable = d;
                                }

                                @Override
                                public void onNextValue(Long aLong) {
                                    // Compares the row's selection after the delay with the
                                    // position this event reported. For example, if focus moves 0
                                    // to 1 to 2 quickly, two timers start: the first sees 2 rather
                                    // than 1 and does nothing, and the second matches and loads
                                    // item 2's fid.
                                    int pos = recyclerView.getSelectedPosition();
                                    // Focus came back to the applied item, so its flag, cleared
                                    // when the event fired, is restored and redrawn without a
                                    // reload.
                                    if (selectedPos == pos) {
                                        adapter.getList().get(pos).setSelected(true);
                                        adapter.refreshItem(pos);
                                        return;
                                    }
                                    if (position == pos) {
                                        adapter.getList().get(pos).setSelected(true);
                                        adapter.getList().get(selectedPos).setSelected(false);
                                        adapter.refreshItem(pos);
                                        adapter.refreshItem(selectedPos);
                                        selectedPos = pos;
                                        AppRankFilterVM rankFilterVM = adapter.getList().get(pos);
                                        selectedFid = rankFilterVM.getModel().getFid();
                                        if (listener != null)
                                            listener.loadPage(1, selectedFid);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Shows currFid as the title and replaces the list. It then aligns selectedPos and the row's
     * selection with the models' flags before calling adapter.b over the whole range.
     */
    public void setData(String currFid, List<AppRankFilterVM> data) {
        titleView.setText(currFid);
        adapter.setList(data);
        syncSelection(data);
        adapter.b(0, data.size());
    }

    public void syncSelection(List<AppRankFilterVM> data) {
        // The last item flagged as selected wins, and 0 is used when none is; for example, flags
        // false, true, true give 2.
        int selectedPos = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected())
                selectedPos = i;
        }
        this.selectedPos = selectedPos;
        recyclerView.setSelectedPosition(selectedPos);
    }


    public String getSelectedFid() {
        return selectedFid;
    }

    public void setOnRankSelectListener(AppRankView.PageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels only the newest pending timer; timers started earlier are not tracked here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onItemClick(final int pos) {
        // Clicks wait the same 500 ms as focus changes, and a click on the filter already applied
        // does nothing when the timer fires.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(RxSchedulers.mainThread())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNextValue(Long aLong) {
                        if (selectedPos == pos)
                            return;
                        adapter.getList().get(pos).setSelected(true);
                        adapter.getList().get(selectedPos).setSelected(false);
                        adapter.refreshItem(pos);
                        adapter.refreshItem(selectedPos);
                        selectedPos = pos;
                        AppRankFilterVM rankFilterVM = adapter.getList().get(pos);
                        selectedFid = rankFilterVM.getModel().getFid();
                        if (listener != null)
                            listener.loadPage(1, selectedFid);
                    }
                });
    }
}
