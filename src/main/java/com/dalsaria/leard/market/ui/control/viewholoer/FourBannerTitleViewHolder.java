/*
 * Holder for a four-banner title item. bindData loads the banner image and label, and onSelect
 * sets the title text. The holder registers itself as the view's focus predicate, and test reports
 * whether the long-click listener consumed the event.
 */
package com.dalsaria.leard.market.ui.control.viewholoer;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.control.viewholoer.vm.BaseFourBannerTitleVM;
import com.dalsaria.pro.itemview.view.FourBannerTitleItemView;
import com.dalsaria.xfunc.util.FuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c_2;

public class FourBannerTitleViewHolder<T extends BaseFourBannerTitleVM> extends BaseRecyclerHolder implements FourBannerTitleItemView.FocusPredicate {

    /**
     * Optional; with no listener, test always returns false.
     */
    private OnBannerLongClickListener<T> titleListener;
    private FourBannerTitleItemView titleView;
    protected c<T> dataSource;

    public void setTitleListener(OnBannerLongClickListener<T> titleListener) {
        this.titleListener = titleListener;
    }

    public FourBannerTitleViewHolder(ViewGroup root, c<T> dataSource) {
        super(new FourBannerTitleItemView(root.getContext()));
        this.dataSource = dataSource;
        titleView = (FourBannerTitleItemView) itemView;
        // Makes the item view consult this holder's test(View).
        titleView.setFocusPredicate(this);
    }

    /**
     * The title is set here rather than in bindData, so it is applied whenever this selection hook
     * runs.
     */
    @Override
    public void onSelect(c_2 seizeViewHolder, SeizePosition seizePosition) {
        T im = dataSource.a(seizePosition.d());
        if (im == null) {
            return;
        }
        titleView.setName(im.getTitle());
    }

    @Override
    public void bindData(c_2 seizeViewHolder, SeizePosition seizePosition) {
        T bannerTypeThirdItemVM = dataSource.a(seizePosition.d());
        // A null item skips loading, leaving the banner and label from reset.
        if (bannerTypeThirdItemVM == null) {
            return;
        }
        titleView.loadBanner(bannerTypeThirdItemVM.getBannerUrl());
        titleView.setLabel(bannerTypeThirdItemVM.getLabelExtra());
    }

    @Override
    public boolean test(View view) {
        // Single-element array because the lambda cannot assign a local variable; it stays false
        // if the lambda does not run.
        final boolean[] consumed = {false};
        if (titleListener != null) {
            FuncUtils.apply(g(), seizePosition -> consumed[0] = titleListener.onBannerLongClick(dataSource.a(seizePosition.d())));
        }

        return consumed[0];
    }

    /**
     * Passing null clears both the banner and the label; the cast fixes which setLabel signature
     * receives the null.
     */
    @Override
    public void reset() {
        super.reset();
        titleView.loadBanner(null);
        titleView.setLabel((LabelInfoExtra) null);
    }

    public interface OnBannerLongClickListener<T> {

        boolean onBannerLongClick(T bannerTypeThirdItemVM);

    }
}
