/*
 * Shows a title row for the search feed. The item view is inflated from item_search_title. In the
 * override a, the holder takes the SearchFeedVM at the adapter index, converts its items to
 * SearchFeedTitleVMs and writes the first title's name into the view as an XTextView; b does
 * nothing.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.title;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedTitle;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.search.SearchFeedAdapter;
import com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.title.vm.SearchFeedTitleVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class SearchTitleViewHolder extends BaseRecyclerHolder {

    private SearchFeedAdapter presenter;

    public SearchTitleViewHolder(ViewGroup parent, SearchFeedAdapter presenter) {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // adding the view to the RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_title, parent, false));
        this.presenter = presenter;
    }

    @Override
    public void a(c_2 args, SeizePosition seizePosition) {
        int          i  = seizePosition.d();
        SearchFeedVM vm = presenter.getItemAt(i);
        if (vm == null) {
            return;
        }
        // Only the first converted title is shown; a null or empty conversion returns early and
        // keeps the previous text.
        List<SearchFeedTitleVM> ts = vm.convertItemVMs(SearchFeedTitle.class, SearchFeedTitleVM::new);
        if (ListUtils.isEmpty(ts)) {
            return;
        }
        ((XTextView) itemView).setText(ts.get(0).getModel().getName());
    }

    @Override
    public void b(c_2 args, SeizePosition seizePosition) {

    }
}
