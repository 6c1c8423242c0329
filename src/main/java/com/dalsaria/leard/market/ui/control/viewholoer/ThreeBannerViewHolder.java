/*
 * Holder for a three-banner item view that shows a banner image, an info text and a colored tag
 * from the item's LabelInfoExtra. bindData reads the item from dataSource by position, reset
 * blanks the label texts, and a click forwards the item to an optional OnBannerClickListener.
 */
package com.dalsaria.leard.market.ui.control.viewholoer;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.control.viewholoer.vm.BaseThreeBannerVM;
import com.dalsaria.pro.itemview.view.BaseThreeBannerItemView;
import com.dalsaria.xfunc.util.FuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c_2;

public class ThreeBannerViewHolder<T extends BaseThreeBannerVM> extends BaseRecyclerHolder implements View.OnClickListener {

    /**
     * The same object as itemView; the cast holds because the super constructor was given a
     * BaseThreeBannerItemView.
     */
    private BaseThreeBannerItemView bannerView;
    protected c<T> dataSource;
    private OnBannerClickListener<T> clickListener;

    public void setClickListener(OnBannerClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public ThreeBannerViewHolder(ViewGroup parent, c<T> dataSource) {
        super(new BaseThreeBannerItemView(parent.getContext()));
        this.dataSource = dataSource;
        bannerView = (BaseThreeBannerItemView) itemView;
        bannerView.setOnClickListener(this);
    }

    /**
     * Clears the tag (color 0) and the info text so a reused view starts blank.
     */
    @Override
    public void reset() {
        super.reset();
        bannerView.initDispatcher();
        bannerView.setTagTextWithColor("", 0);
        bannerView.setInfoText("");
    }

    /**
     * Left empty, so the base class's delegation to a does not run.
     */
    @Override
    public void onSelect(c_2 seizeViewHolder, SeizePosition seizePosition) {

    }

    @Override
    public void bindData(c_2 seizeViewHolder, SeizePosition seizePosition) {
        T bannerTypeFourItemVM = dataSource.a(seizePosition.d());
        // A null item leaves the view as reset left it.
        if (bannerTypeFourItemVM == null) {
            return;
        }
        bannerView.loadImage(bannerTypeFourItemVM.getBannerUrl());
        LabelInfoExtra labelInfo = bannerTypeFourItemVM.getLabelExtra();
        // Info shows drm when it is non-empty. The tag needs both tag and tag color; for example,
        // a color with an empty tag clears the tag text.
        if (labelInfo != null) {
            if (StringUtils.isEmpty(labelInfo.getDrm())) {
                bannerView.setInfoText("");
            } else {
                bannerView.setInfoText(labelInfo.getDrm());
            }

            if (StringUtils.isEmpty(labelInfo.getTag()) || StringUtils.isEmpty(labelInfo.getTagColor())) {
                bannerView.setTagText("");
            } else {
                bannerView.setTagTextWithColor(labelInfo.getTag(), ColorUtils.parseColor(labelInfo.getTagColor()));
            }
        } else {
            // With no label at all, both the info and the tag are cleared.
            bannerView.setInfoText("");
            bannerView.setTagText("");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == itemView) {
            if (clickListener != null) {
                // Forwards the T that dataSource.a returns for the position, which may be null;
                // nothing happens when no listener is set.
                FuncUtils.apply(g(), seizePosition -> clickListener.onBannerClick(dataSource.a(seizePosition.d())));
            }
        }
    }

    public interface OnBannerClickListener<T> {

        void onBannerClick(T baseFourBannerFilmPair);

    }
}
