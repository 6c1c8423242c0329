/*
 * Lists app evaluations in a vertical recycler with a header that shows the comment total, and
 * asks a listener for the next page as selection nears the end. setData and setSummary store the
 * paging state. The selection listener installed on attach reads that state to decide whether to
 * request currentPage + 1. Detaching removes that listener, empties the adapter's list and unbinds
 * the adapter.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XVerticalRecyclerView;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.tertiary.evaluate.adapter.EvaluateAdapter;
import com.dalsaria.leard.market.ui.tertiary.evaluate.adapter.EvaluateDataList;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xfunc.util.XFuncUtil;

import java.util.List;

public class EvaluateContentView extends XVerticalRecyclerView {
    EvaluateDataList adapter;
    EvaluateHeaderView headerView;
    LoadMoreListener loadMoreListener;
    int currentPage;
    int pageCount;

    public EvaluateContentView(Context context) {
        this(context, null);
    }

    public EvaluateContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        adapter = new EvaluateDataList();
        // Every item gets the same type, and the same value keys the EvaluateAdapter supporter
        // below, so all rows go through that one supporter.
        adapter.setGetItemType(vm -> -214340);
        adapter.addSupporter(-214340, new EvaluateAdapter(getContext(), adapter));
        setAdapter(ScrollAwareAdapter.create(adapter));
        adapter.attachToRecyclerView(this);
        initHeader();
    }

    private void initHeader() {
        headerView = new EvaluateHeaderView(getContext());
        adapter.addHeaderView(headerView);
    }

    /**
     * Updates only currentPage and the header total; pageCount keeps the value from the last
     * setData.
     */
    public void setSummary(int commentCount, int currentPage) {
        this.currentPage = currentPage;
        showSum(commentCount);
    }

    private void showSum(int commentCount) {
        headerView.setSumText(ResourceUtils.getString(R.string.tertical_evaluate_sum, commentCount));
    }

    public void setData(int currentPage, int pageCount, List<AppDetailEvaluateDetails> comments) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        adapter.setList(comments);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Once the last page has been loaded, no further page is requested; before any
                // setData both fields are 0, so nothing is requested then either.
                if (currentPage >= pageCount) {
                    return;
                }
                int itemSize = adapter.getCount();
                if (itemSize > 1) {
                    // Requests begin once selection passes the tenth item from the end: with 30
                    // items the threshold is 20, so selecting position 21 or later calls
                    // loadPage(currentPage + 1, pageCount). With 8 items the threshold is -2, so
                    // every selection qualifies. The request repeats on each such selection until
                    // setData or setSummary raises currentPage.
                    int loadPosition = itemSize - 10;
                    if (position > loadPosition) {
                        XFuncUtil.callIfNotNull(loadMoreListener, listener -> listener.loadPage(currentPage + 1, pageCount));
                    }
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnChildViewHolderSelectedListener(null);
        // Clears the adapter's list in place, skipping a missing adapter or an empty list, then
        // drops the adapter from the view.
        if (adapter != null && !ListUtils.isEmpty(adapter.getList())) {
            adapter.getList().clear();
        }
        setAdapter(null);
    }

    public interface LoadMoreListener {
        void loadPage(int currentPage, int pageCount);
    }

    /**
     * Null turns load-more requests off.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
