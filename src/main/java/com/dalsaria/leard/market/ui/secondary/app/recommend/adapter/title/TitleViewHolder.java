/*
 * Shows a recommendation row's title in a BaseTitleItemView created in code rather than inflated
 * from a layout. On each call to a, it finds the row VM in the shared AppRecommendAdapter. It then
 * asks for its AppTitle items and puts the first one's title on the view.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.title;

import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppTitle;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.title.vm.AppTitleVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.pro.itemview.view.BaseTitleItemView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class TitleViewHolder extends BaseRecyclerHolder {
    AppRecommendAdapter recommendAdapter;
    private BaseTitleItemView titleView;

    public TitleViewHolder(ViewGroup parent, AppRecommendAdapter recommendAdapter) {
        super(new BaseTitleItemView(parent.getContext()));
        this.recommendAdapter = recommendAdapter;
        // The item view is the BaseTitleItemView built in the constructor, so this cast always
        // matches.
        titleView = (BaseTitleItemView) itemView;
    }

    @Override
    public void b(c_2 holder, SeizePosition seizePosition) {
    }

    @Override
    public void a(c_2 holder, SeizePosition seizePosition) {
        AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(seizePosition.d());
        // Without a row VM nothing is set, and the reused view keeps whatever title it showed
        // last.
        if (appRecommendVM == null) {
            return;
        }
        List<AppTitleVM> vms = appRecommendVM.getItemVMs(AppTitle.class, AppTitleVM::new);
        // With no AppTitle items the method also returns early, leaving the earlier title in
        // place.
        if (CollectionUtils.isEmpty(vms)) {
            return;
        }
        // Only the first VM counts. A row with three AppTitle items shows the first one's title,
        // and the other two are ignored.
        AppTitle appTitle = vms.get(0).getModel();
        titleView.setTitle(appTitle.getTitle());
    }
}
