/*
 * Holder for a four-banner item that shows a banner image with optional info and tag from
 * LabelInfoExtra. It forwards clicks to an optional OnBannerClickListener, and on a focus change
 * it marks the view selected and runs a scale animation.
 */
package com.dalsaria.leard.market.ui.control.viewholoer;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.control.scale.FocusScaleHelper;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.control.viewholoer.vm.BaseFourBannerVM;
import com.dalsaria.pro.itemview.view.FourBannerItemView;
import com.dalsaria.xfunc.util.FuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c_2;

public class FourBannerViewHolder<T extends BaseFourBannerVM> extends BaseRecyclerHolder implements View.OnClickListener, View.OnFocusChangeListener {

    protected c<T> dataSource;
    /**
     * Field initializers run after super(...) returns, so itemView is already set and the cast
     * holds when the constructor body uses bannerView.
     */
    private final FourBannerItemView bannerView = (FourBannerItemView) itemView;
    private OnBannerClickListener<T> clickListener;

    public void setClickListener(OnBannerClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public FourBannerViewHolder(ViewGroup parent, c<T> dataSource) {
        super(new FourBannerItemView(parent.getContext()));
        bannerView.setOnClickListener(this);
        bannerView.setOnFocusChangeListener(this);
        this.dataSource = dataSource;
    }

    /**
     * Only the dispatcher is reinitialized; the info and tag are cleared by bindData when a label
     * or its fields are missing.
     */
    @Override
    public void reset() {
        super.reset();
        bannerView.initDispatcher();
    }

    /**
     * Same rules as the other banner holders, but through clearInfo and clearTag, and setTag
     * receives the whole label.
     */
    @Override
    public void bindData(c_2 seizeViewHolder, SeizePosition seizePosition) {
        T data = dataSource.a(seizePosition.d());
        if (data == null) {
            return;
        }
        bannerView.loadBanner(data.getBannerUrl());
        LabelInfoExtra labelInfo = data.getLabelExtra();

        if (labelInfo != null) {
            if (StringUtils.isEmpty(labelInfo.getDrm())) {
                bannerView.clearInfo();
            } else {
                bannerView.setInfo(labelInfo.getDrm());
            }

            // The tag is shown only when both tag and tag color are non-empty; otherwise it is
            // cleared.
            if (StringUtils.isEmpty(labelInfo.getTag()) || StringUtils.isEmpty(labelInfo.getTagColor())) {
                bannerView.clearTag();
            } else {
                bannerView.setTag(labelInfo);
            }
        } else {
            bannerView.clearTag();
            bannerView.clearInfo();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == itemView) {
            if (clickListener != null) {
                // Forwards the T that dataSource.a returns for the position, which may be null.
                FuncUtils.apply(g(), seizePosition -> clickListener.onBannerClick(dataSource.a(seizePosition.d())));
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean isSelected) {
        bannerView.setSelected(isSelected);
        FocusScaleHelper.SCALE_NORMAL
                .create()
                .setScaleFactor(1.1329787F)
                .animate(bannerView, isSelected);
    }

    /**
     * Left empty, so the base delegation to a does not run.
     */
    @Override
    public void onSelect(c_2 seizeViewHolder, SeizePosition seizePosition) {

    }

    public interface OnBannerClickListener<T> {

        void onBannerClick(T bannerTypeFourItemVM);

    }
}
