package com.dalsaria.leard.market.ui.secondary.search.view.content.results;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XBlurHorizontalRecyclerView;
import com.dalsaria.leard.market.control.view.XVerticalRecyclerView;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedItemType;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.ui.screen.decoration.SpacingItemDecoration;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.secondary.search.SearchFeedAdapter;
import com.dalsaria.leard.market.ui.secondary.search.SearchFilterAdapter;
import com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.app.AppRowAdapter;
import com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.empty.EmptyAdapter;
import com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.filter.SearchFilterViewHolderFactory;
import com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.title.SearchTitleViewHolderFactory;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFeedVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFilterItemVM;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Vertical search result list that places a horizontal filter row in a header and loads result
 * pages on demand through a PageLoadListener. Focus landing on the second-to-last item (with key
 * navigation) or an idle scroll at the bottom (in touch mode) asks for page + 1. The canLoadMore
 * flag then blocks repeat requests until showFeed delivers data. Choosing another filter starts a
 * 500 ms timer kept in disposable; the search runs only if the same filter is still selected, and
 * a new selection or detaching the view cancels the pending timer.
 */
public class SearchFeedView extends XVerticalRecyclerView {

    private static final int SPACING = 40;
    private EdgeKeyNavigator controller;
    private SearchFeedAdapter feedAdapter;
    private SearchFilterAdapter filterAdapter;
    private XBlurHorizontalRecyclerView filterView;
    private ScrollAwareAdapter adapter;
    private PageLoadListener pageListener;
    private String searchId;
    /**
     * Starts at -1 and is never changed here.
     */
    private int selectedIndex = -1;

    /**
     * Captured once in initView; it picks both the layout style and whether the bottom-scroll
     * paging path is active.
     */
    private boolean inTouchMode;
    private Disposable disposable;
    /**
     * Number of the last page passed to showFeed; paging requests ask for page + 1.
     */
    private int page;

    /**
     * Cleared when a next-page request goes out and set again by showFeed, so one request is in
     * flight at a time.
     */
    private boolean canLoadMore = true;

    private FeedCallback callback;

    /**
     * This constructor leaves controller, searchId and callback null, so the app row factories
     * built in initView receive nulls.
     */
    public SearchFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchFeedView(Context context, EdgeKeyNavigator controller, String searchId, @Nullable FeedCallback callback) {
        super(context);
        this.controller = controller;
        this.searchId = searchId;
        this.callback = callback;
        XLog.log("yl", this.getClass().getName() + "--------------searchId: " + this.searchId);
        // Has to run after the fields are set, because initView passes controller, searchId and
        // callback into the app row factories.
        initView();
    }

    protected void initView() {
        // In touch mode a plain LinearLayoutManager with item decoration provides spacing;
        // otherwise the base list's spacing setters do it.
        inTouchMode = getRootView().isInTouchMode();
        if (inTouchMode) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            SpacingItemDecoration decoration = new SpacingItemDecoration(ResourceUtils.scaleHeight(40), LinearLayoutManager.VERTICAL);
            decoration.setFirstTopOffset(ResourceUtils.scaleHeight(50));
            addItemDecoration(decoration);
        } else {
            setVerticalSpacing(SPACING);
            setBottomSpace(SPACING);
            setGonPaddingRight(SPACING);
            setTopSpace(50);
        }

        feedAdapter = new SearchFeedAdapter();
        // Each row's view type comes from its view model and must match one of the codes
        // registered below. Search and recommended app rows share the same kind of factory.
        feedAdapter.setItemTypeGetter(SearchFeedVM::getViewType);
        feedAdapter.registerViewHolder(SearchFeedItemType.TITLE.getCode(), new SearchTitleViewHolderFactory(getContext(), feedAdapter));
        feedAdapter.registerViewHolder(SearchFeedItemType.SEARCH_APP.getCode(), new AppRowAdapter(getContext(), feedAdapter, controller, searchId, callback));
        feedAdapter.registerViewHolder(SearchFeedItemType.RECOMMEND_APP.getCode(), new AppRowAdapter(getContext(), feedAdapter, controller, searchId, callback));
        feedAdapter.registerViewHolder(SearchFeedItemType.SEARCH_NONE.getCode(), new EmptyAdapter(getContext(), feedAdapter));

        // The wrapper is the adapter attached to the list, and showFilters adds its header view to
        // it.
        adapter = ScrollAwareAdapter.create(feedAdapter);
        setAdapter(adapter);
        feedAdapter.attachToRecyclerView(this);
        setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                SearchFeedVM model = feedAdapter.getItemAt(position);

                if (model == null) {
                    return;
                }

                // Request the next page when focus reaches the second-to-last item
                if (page < model.getTotalPage() && model.getTotalPage() > 1 && (feedAdapter.itemCount() - position) == 2 && canLoadMore) {
                    pageListener.loadMore(searchId, page + 1);
                    canLoadMore = false;
                }

            }
        });

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Touch path: once scrolling stops and the list cannot move further down, the next
                // page is requested. This path does not check the total page count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && inTouchMode) {
                    if (!canScrollVertically(1)) {

                        if (canLoadMore) {

                            if (pageListener != null) {
                                pageListener.loadMore(searchId, page + 1);
                            }

                            canLoadMore = false;

                        }

                    }
                }
            }
        });
    }

    /**
     * Only the field changes; the row factories keep the callback they were given in initView.
     */
    public void setCallback(FeedCallback callback) {
        this.callback = callback;
    }

    /**
     * Page 2 or higher appends. With 20 rows shown and 10 new ones, start is 20 and the count is
     * 10. Page 1 or lower replaces the list and jumps back to the top. Either way, paging is
     * allowed again.
     */
    public void showFeed(List<SearchFeedVM> feeds, int page) {
        this.page = page;
        if (page > 1) {
            int start = feedAdapter.getList().size();
            feedAdapter.appendList(feeds);
            feedAdapter.a(start, feeds.size());
        } else {
            feedAdapter.setList(feeds);
            scrollToPosition(0);
            feedAdapter.notifyDataSetChanged();
        }
        canLoadMore = true;
    }

    public void clearFeed() {
        if (feedAdapter.getList().size() > 0) {
            // Clears the adapter's own list in place, and only when it has rows.
            feedAdapter.getList().clear();
            feedAdapter.notifyDataSetChanged();
        }
    }

    public void clearFilters() {
        if (filterAdapter != null && filterAdapter.getList().size() > 0) {

            filterAdapter.getList().clear();
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call builds the filter row and adds it as a header; later calls only swap the
     * list. lastSelectedIndex is applied only while the row has no focus, so a filter the user is
     * on is not moved under them.
     */
    public void showFilters(List<SearchFilterItemVM> filters, int lastSelectedIndex) {
        if (filterView == null) {
            filterView = (XBlurHorizontalRecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_head, this, false);
            filterView.setNavigator(controller);
            filterAdapter = new SearchFilterAdapter();
            filterAdapter.attachToRecyclerView(filterView);
            // All filter items share a single view type
            filterAdapter.setItemTypeGetter(model -> -214340);
            filterAdapter.registerViewHolder(-214340, new SearchFilterViewHolderFactory(getContext(), filterAdapter));

            final ScrollAwareAdapter adapter1 = ScrollAwareAdapter.create(filterAdapter);
            filterView.setAdapter(adapter1);
            adapter.addHeaderView(filterView);
            filterView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    int s = filterView.getSelectedPosition();

                    // Ignores selection changes while the filter row is unfocused or nothing is
                    // selected, so setSelectedPosition in showFilters does not start a search.
                    if (filterView.findFocus() == null || s == -1) {
                        return;
                    }

                    SearchFilterItemVM filterItemVM = filterAdapter.getList().get(s);
                    final String id = filterItemVM.getModel().getId();

                    // Re-selecting the filter that is already searched does nothing.
                    if (id.equals(searchId)) {
                        return;
                    }

                    // Drops any pending timer. Moving from filter 1 to 2 to 3 within 500 ms
                    // cancels the timers for 1 and 2, so only 3 can search.
                    cancelRequest();
                    // Search only if the selection is still the same after the delay
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .observeOn(RxSchedulers.mainThread())
                            .subscribe(new RxCompatObserver<Long>() {
                                @Override
                                public void onSubscribeCompat(Disposable d) {
                                    disposable = d;
                                }

                                @Override
                                public void onNextCompat(Long aLong) {
                                    int s = filterView.getSelectedPosition();
                                    // The search runs only if the selection is still the position
                                    // captured when the timer started. searchId is then updated to
                                    // the new filter id, so the same filter is not searched twice.
                                    if (position == s) {
                                        if (pageListener != null) {
                                            pageListener.search(id, 1);
                                        }
                                        searchId = id;
                                    }
                                }
                            });

                }
            });
        }

        filterAdapter.setList(filters);

        if (filterView.findFocus() == null) {
            filterView.setSelectedPosition(lastSelectedIndex);
        }

        filterAdapter.notifyDataSetChanged();
    }

    public void setPageListener(PageLoadListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending filter search from firing after the view leaves the window.
        cancelRequest();
    }

    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Returns the index of the first app, video or people row, skipping titles and empty rows, or
     * -1 if the list is empty or has no such row. A header row sits before these rows but is not
     * part of this list.
     */
    public int indexOfFirstApp() {
        if (ListUtils.isEmpty(feedAdapter.getList())) {
            return -1;
        }
        for (SearchFeedVM vm : feedAdapter.getList()) {
            int type = vm.getModel().getType(-1);
            if (type == SearchFeedItemType.SEARCH_APP.getCode() || type == SearchFeedItemType.SEARCH_VIDEO.getCode() || type == SearchFeedItemType.RECOMMEND_APP.getCode() || type == SearchFeedItemType.RECOMMEND_VIDEO.getCode() || type == SearchFeedItemType.SEARCH_PEOPLE.getCode()) {
                return feedAdapter.getList().indexOf(vm);
            }
        }
        return -1;
    }

    public boolean hasItems() {
        return feedAdapter.getList().size() > 0;
    }

    /**
     * search starts a filter at page 1; loadMore asks for a later page of the current searchId.
     */
    public interface PageLoadListener {
        void search(String contentId, int page);

        void loadMore(String contentId, int page);
    }

    /**
     * Handed to the app row factories, which report result totals through it.
     */
    public interface FeedCallback {

        void onResult(Integer total, Integer totalPages);

    }

}
