/*
 * Shows the heading of a feed section in a TertiaryBaseTitleView, using the title of the first
 * AppDetailTitle item in the selected AppDetailFeedVM.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.title;

import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailTitle;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;
import com.dalsaria.pro.itemview.view.TertiaryBaseTitleView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

class TitleViewHolder extends BaseRecyclerHolder {
    private AppDetailFeedAdapter feedAdapter;

    public TitleViewHolder(ViewGroup parent, AppDetailFeedAdapter feedAdapter) {
        super(new TertiaryBaseTitleView(parent.getContext()));
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition seize) {
        // A missing feed entry returns early and leaves the previous title in place.
        AppDetailFeedVM feedVM = feedAdapter.getItemAt(seize.d());
        if (feedVM == null) {
            return;
        }
        List<AppDetailTitle> titles = feedVM.getItems(AppDetailTitle.class);
        // With two title items only the first one's text is shown; an empty list leaves the view
        // untouched.
        if (ListUtils.isEmpty(titles)) {
            return;
        }
        ((TertiaryBaseTitleView)itemView).setTitle(titles.get(0).getTitle());
    }

    /**
     * Unused; titles are set in onSelect.
     */
    @Override
    public void bindData(c_2 holder, SeizePosition seize) {

    }

}
