/*
 * Vertical list that shows a rank page: a filter header row (RankHeadView) on top, followed by
 * rows of ranked apps, each row drawn by RankGroupAdapter as its own horizontal list. The caller
 * supplies data through update(), which rebuilds the header only when the selected filter changes
 * or in touch mode, and treats page 1 differently from later pages. Paging is driven by selection:
 * when the selected row is close to the end and pages remain, the view asks PageLoadListener for
 * the next page with the header's current filter id. update() then stores the new page numbers
 * used for the next check.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.secondary.app.view.RankHeadView;
import com.dalsaria.leard.market.ui.secondary.app.rank.adapter.RankGroupAdapter;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankFilterVM;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendRootVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.wangjie.seizerecyclerview.c.c;

import java.util.List;

public class AppRankView extends XRelativeLayout {

    private BaseSecondaryVerticalRecyclerView recyclerView;

    private RankHeadView filterAdapter;

    private c<AppRankVM> rankAdapter;

    /**
     * Both counters are set by each update() and start at 1, so no page request can fire before an
     * update reports more than one page.
     */
    private int currentPage = 1;
    private int totalPage = 1;

    private boolean loading = false;

    private int scrollOffset = 0;

    public PageLoadListener listener;

    private KeyCondition focusHelper;

    public interface PageLoadListener {
        void loadPage(int page, String fillter);
    }

    /**
     * Also hands the listener to the header, so a filter chosen there reaches the same callback.
     * Every constructor runs init() first, so the header already exists when this is called.
     */
    public void setListener(PageLoadListener listener) {
        this.listener = listener;
        bindFilterListener();
    }

    private void bindFilterListener() {
        if (filterAdapter != null) {
            filterAdapter.setOnRankSelectListener(listener);
        }
    }

    /**
     * Only this constructor sets focusHelper, and it does so before init(), because init() passes
     * it to the header and to every row holder. The XML constructors leave it null.
     */
    public AppRankView(Context context, KeyCondition conditionHelper) {
        super(context);
        focusHelper = conditionHelper;
        init();
    }

    public AppRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(this.getContext(), R.layout.view_sencondary_content, this);

        recyclerView = findViewById(R.id.view_secondary_content_rv);
        recyclerView.setItemAlignmentOffset(ResourceUtils.scaleHeight(60));
        rankAdapter = new c<>();
        // The lambda returns the same constant for every item, the same one passed with
        // RankGroupAdapter below, so the two must be changed together.
        rankAdapter.a(appRecommendRootVM -> -214340);
        ScrollAwareAdapter adapter = ScrollAwareAdapter.create(rankAdapter);
        filterAdapter = new RankHeadView(getContext(),focusHelper);
        adapter.addAdapter(filterAdapter);
        rankAdapter.a(-214340, new RankGroupAdapter(getContext(), rankAdapter, focusHelper));
        rankAdapter.a(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Position -1 means no row is selected, so there is nothing to page from.
                if (recyclerView.getSelectedPosition() == -1) {
                    return;
                }
                // load the next page when the second-to-last row gets selected
                int sub = rankAdapter.d_() - position;
                if (sub == 2) {
                    if (currentPage < totalPage) {
                        RankHeadView headView = filterAdapter;
                        if (null == headView) {
                            return;
                        }
                        String filterId = headView.getSelectedFid();
                        // listener is used without a null check here, so setListener must have
                        // been called before rows can be selected.
                        listener.loadPage(currentPage + 1, filterId);
                    }
                }
            }
        });
    }

    private void onDetach() {
    }

    private void onAttach() {
    }

    private void onRecycle() {
    }

    public void clearRows() {
        // Does nothing when the list is already empty.
        if (rankAdapter != null && rankAdapter.i().size() > 0) {
            rankAdapter.i().clear();
            rankAdapter.f();
        }
    }

    public void update(AppRecommendRootVM appRecommendRootVM) {
        // The header is rebuilt only in touch mode or when the incoming filter id differs from the
        // header's selected one, so later pages of the same filter leave the header untouched.
        if (isInTouchMode() || !StringUtils.equalsSafe(filterAdapter.getSelectedFid(), appRecommendRootVM.getFilterId())) {
            List<AppRankFilterVM> filterVms = appRecommendRootVM.getRankFilterVMList();
            boolean isFilterSelect = false;
            // Marks the first filter whose fid matches the root's filter id. If none match, the
            // first filter is marked instead, and an empty list marks nothing.
            for (AppRankFilterVM vm : filterVms) {
                if (StringUtils.equalsSafe(vm.getModel().getFid(), appRecommendRootVM.getFilterId())) {
                    vm.setSelected(true);
                    isFilterSelect = true;
                    break;
                }
            }
            if (!isFilterSelect && !ListUtils.isEmpty(filterVms)) {
                AppRankFilterVM vm = filterVms.get(0);
                vm.setSelected(true);
            }
            String title = appRecommendRootVM.getTitle();
            filterAdapter.setData(title, filterVms);
        }
        List<AppRankVM> appItemVmList = appRecommendRootVM.getAppRankVMS();
        currentPage = appRecommendRootVM.getModel().getNowPage(1);
        totalPage = appRecommendRootVM.getModel().getTotalPage(1);
        // Page 1 moves the selection to row 0 before handing over the list. Later pages keep the
        // selection and derive index ranges from the row count taken before the new list is passed
        // in.
        if (currentPage > 1) {
            int length = rankAdapter.i().size();
            rankAdapter.a(appItemVmList);
            // For example, with 10 rows already present and 5 new ones, payloadAStart is 9, so
            // payloadStart is 9 and payloadEnd is 6, starting at the last old row. With 1 row
            // present payloadAStart is 0, giving 1 and 5. With no rows it is -1, giving 0 and 5.
            int payloadAStart = length - 1;
            int payloadStart = payloadAStart > 0 ? payloadAStart : length;
            int payloadEnd = payloadAStart > 0 ? appItemVmList.size() + 1 : appItemVmList.size();
            rankAdapter.a(length, appItemVmList.size());
            rankAdapter.b(payloadStart, payloadEnd);
        } else {
            recyclerView.setSelectedPosition(0);
            rankAdapter.b(appItemVmList);
            rankAdapter.f();
        }
        loading = false;
    }

    /**
     * Reports whether it moved. Row 0 is selected only when the first visible index is above 0;
     * false is returned when already at the top or when the layout manager is neither type,
     * because the index then stays 0.
     */
    public boolean scrollToTop() {
        int firstIndex = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            firstIndex = ((GridLayoutManager) recyclerView.getLayoutManager()).getFirstVisibleIndex();
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        if (firstIndex > 0) {
            recyclerView.setSelectedPosition(0);
            return true;
        }
        return false;
    }
}
