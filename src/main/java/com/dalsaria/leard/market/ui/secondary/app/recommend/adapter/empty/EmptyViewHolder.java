/*
 * Shows a single poster image for an empty-data row of the recommendation list. On bind it looks
 * up the row's AppRecommendVM in the shared adapter, wraps its AppDataEmpty items as
 * AppDataEmptyVM, and loads the pic of the first one. A missing row or an empty item list returns
 * early and leaves the image as it was.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.empty;

import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppDataEmpty;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.empty.vm.AppDataEmptyVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.pro.itemview.view.PosterImageView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class EmptyViewHolder extends BaseRecyclerHolder {

    private PosterImageView contentView;

    private AppRecommendAdapter recommendAdapter;

    public EmptyViewHolder(ViewGroup parent, AppRecommendAdapter recommendAdapter) {
        // The poster view is the whole item view, so it is cast back from itemView on the next
        // line.
        super(new PosterImageView(parent.getContext()));
        contentView = (PosterImageView) itemView;
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    public void bindData(c_2 holder, SeizePosition seizePosition) {

        AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(seizePosition.d());
        if (appRecommendVM == null) {
            return;
        }

        List<AppDataEmptyVM> itemVMs = appRecommendVM.getItemVMs(AppDataEmpty.class, AppDataEmptyVM::new);
        if (ListUtils.isEmpty(itemVMs)) {
            return;
        }

        // Only the first item is shown; any further AppDataEmpty items in the row are ignored.
        AppDataEmptyVM appDataEmptyVM = itemVMs.get(0);
        AppDataEmpty model = appDataEmptyVM.getModel();
        String pic = model.getPic();
        // 加载图片
        contentView.loadImage(pic);

    }

    @Override
    public void onSelect(c_2 holder, SeizePosition seizePosition) {

    }

}
