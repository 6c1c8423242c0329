/*
 * Shows one horizontal row of app items inside the search feed. The constructor inflates the row
 * layout, sizes its recycler view, and wires up a SimpleListAdapter that has a single view type
 * served by AppItemClickHandler and is wrapped in a ScrollAwareAdapter. When the row is bound, it
 * looks up its SearchFeedVM in the shared SearchFeedAdapter by position, converts that entry's
 * items to SearchBaseItemAppVM objects, and copies the entry's recommend flag onto each one. For
 * source "0" only, the row's selection listener passes the selected index to the click handler,
 * which uses it for click reporting.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.app;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemApp;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryRowRecyclerView;
import com.dalsaria.leard.market.ui.secondary.search.SearchFeedAdapter;
import com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.app.item.AppItemClickHandler;
import com.dalsaria.leard.market.ui.secondary.search.view.content.results.SearchFeedView.FeedCallback;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchBaseItemAppVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFeedVM;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xfunc.func.Func1;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

public class AppRowHolder extends BaseRecyclerHolder {

    private final SimpleListAdapter<SearchBaseItemAppVM> adapter;
    private SearchFeedAdapter callback;
    /**
     * Passed to convertItemVMs, this converter wraps each SearchBaseItemApp model in a new
     * SearchBaseItemAppVM.
     */
    private Func1<SearchBaseItemApp, SearchBaseItemAppVM> converter = SearchBaseItemAppVM::new;
    private String source;
    private AppItemClickHandler itemAdapter;

    AppRowHolder(ViewGroup parent, SearchFeedAdapter callback, EdgeKeyNavigator control, String source, FeedCallback listener) {
        // The row view is inflated with attachToRoot false, because the recycler view attaches it
        // itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_hor_recycler_view, parent, false));
        this.callback = callback;
        BaseSecondaryRowRecyclerView recyclerView = (BaseSecondaryRowRecyclerView)
                itemView.findViewById(R.id.item_single_hor_recycler_view_rv);

        recyclerView.setGonHeight(336);
        recyclerView.setGonMarginBottom(20);
        // The cast assumes that the row layout's recycler view uses this leanback
        // GridLayoutManager.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setFocusScrollStrategy(2);

        adapter = new SimpleListAdapter<>();
        // every app item in the row uses the same view type
        adapter.setItemTypeGetter(vm -> -214340);
        // The click handler shares the inner adapter so that the item holders it creates can look
        // up their view models by position.
        itemAdapter = new AppItemClickHandler(parent.getContext(), adapter, listener);
        adapter.addViewType(-214340, itemAdapter);
        ScrollAwareAdapter wrapperAdapter = ScrollAwareAdapter.create(adapter);
        // The inner adapter is attached to the recycler view, while the scroll-aware wrapper is
        // what the view actually uses as its adapter.
        adapter.attachRecyclerView(recyclerView);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setEdgeKeyNavigator(control);
        // the selected position is only tracked for source "0"
        if (!source.equals("0"))
            return;

        // For any other source the handler's position stays at -100, so its clicks skip both the
        // FeedCallback and the position-based report.
        recyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                itemAdapter.setPosition(position);
            }
        });
    }

    @Override
    public void a(c_2 holder, SeizePosition seizePosition) {
        // A missing feed entry clears the row's current list and returns early.
        SearchFeedVM feedVM = callback.getItemAt(seizePosition.d());
        if (feedVM == null) {
            adapter.setList(new ArrayList<>());
            adapter.notifyDataChanged();
            return;
        }
        List<SearchBaseItemAppVM> appVMs = feedVM.convertItemVMs(SearchBaseItemApp.class, converter);
        if (!ListUtils.isEmpty(appVMs)) {
            for (SearchBaseItemAppVM vm : appVMs) {
                // Each app item takes the feed entry's recommend flag, which the click handler
                // later checks to send an extra report.
                vm.setRecommend(feedVM.isRecommed());
            }
        }
        // An empty or null list is replaced by an empty one, so the row is cleared.
        if (ListUtils.isEmpty(appVMs)) {
            appVMs = new ArrayList<>();
        }
        adapter.setList(appVMs);
        adapter.notifyDataChanged();

    }

    @Override
    public void b(c_2 holder, SeizePosition seizePosition) {
    }
}
