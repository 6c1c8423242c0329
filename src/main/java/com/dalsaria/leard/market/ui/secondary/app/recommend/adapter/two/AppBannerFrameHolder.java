/*
 * Lays out up to two banners side by side in one row and opens a banner's target on click.
 * onSelect reads the row's AppRecommendVM from the parent adapter and applies its height. It also
 * stores each AppBannerTwo model as the tag of its banner view and hides banners that have no
 * data. bindData reads those tags to load images and labels, so it shows data only after onSelect
 * has run for that position. reset clears the labels, and onClick routes through the model in the
 * clicked view's tag.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerTwo;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.vm.AppBannerTwoVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.pro.itemview.view.BaseDoubleBannerItemView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class AppBannerFrameHolder extends BaseRecyclerHolder implements View.OnClickListener {

    /**
     * The two banners are kept in child order, so index i here matches rowContainer.getChildAt(i)
     * in the loops below.
     */
    private BaseDoubleBannerItemView[] bannerItemViews = new BaseDoubleBannerItemView[2];
    private CFrameLayout rowContainer;
    private AppRecommendAdapter parentAdapter;

    AppBannerFrameHolder(KeyCondition keyCondition, ViewGroup parent, AppRecommendAdapter parentAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_frame_layout, parent, false));
        this.parentAdapter = parentAdapter;
        rowContainer = itemView.findViewById(R.id.item_single_frame_layout);
        rowContainer.setGonHeight(290);
        for (int i = 0; i < 2; i++) {
            BaseDoubleBannerItemView bannerItemView = new BaseDoubleBannerItemView(parent.getContext());
            bannerItemView.setOnClickListener(this);
            bannerItemViews[i] = bannerItemView;
            if (i == 1) {
                // The second banner is 654 wide and starts 684 from the left, both scaled by
                // ResourceUtils; the first banner keeps the default layout params.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ResourceUtils.scaleWidth(654), ResourceUtils.scaleHeight(290));
                layoutParams.leftMargin = ResourceUtils.scaleWidth(684);
                rowContainer.addView(bannerItemView, layoutParams);
            } else {
                rowContainer.addView(bannerItemView);
                if (keyCondition != null) {
                    // A left press on the first banner is consumed when the condition says so
                    bannerItemView.setOnKeyListener((v, keyCode, event) -> {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Returning true consumes the key, so focus does not move left off the
                            // first banner while the condition matches; other keys and key-up
                            // events pass on.
                            return keyCondition.matches();
                        }
                        return false;
                    });
                }
            }
        }
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition holderPosition) {
        AppRecommendVM parentVM = parentAdapter.getItemAt(holderPosition.d());
        if (parentVM == null) {
            return;
        }
        Integer height = parentVM.getModel().getHeight();
        if (height != null && height > 0) {
            rowContainer.setGonHeight(height);
        }
        List<AppBannerTwoVM> itemVMS = parentVM.getItemVMs(AppBannerTwo.class, AppBannerTwoVM::new);
        // For example, with one banner model the first view gets that model as its tag and is
        // shown, and the second is gone; with a null list both are gone.
        for (int i = 0; i < rowContainer.getChildCount(); i++) {
            if (itemVMS == null || itemVMS.size() <= i) {
                ViewUtils.goneView(rowContainer.getChildAt(i));
                continue;
            } else {
                // Keeping the model as the view's tag lets bindData and onClick read it without
                // another lookup.
                bannerItemViews[i].setTag(itemVMS.get(i).getModel());
                ViewUtils.showView(rowContainer.getChildAt(i));
            }
        }

    }

    @Override
    public void bindData(c_2 holder, SeizePosition holderPosition) {
        for (int i = 0; i < rowContainer.getChildCount(); i++) {
            BaseDoubleBannerItemView bannerItemView = bannerItemViews[i];
            // Views are hidden from the first index without data onward, so the visible ones come
            // first and the loop can stop at the first hidden one.
            if (bannerItemView.getVisibility() != View.VISIBLE) {
                break;
            }

            AppBannerTwo appBannerTwo = (AppBannerTwo) bannerItemView.getTag();
            if (appBannerTwo == null) {
                continue;
            }
            bannerItemView.loadImage(appBannerTwo.getBannerUrl());
            LabelInfoExtra labelTagExtra = appBannerTwo.getLabelExtra();
            // Without label extras both texts are cleared, so labels from a banner bound earlier
            // do not remain.
            if (labelTagExtra == null) {
                bannerItemView.setInfoText("");
                bannerItemView.setTagText("");
                continue;
            }
            if (StringUtils.isEmpty(labelTagExtra.getDrm())) {
                bannerItemView.setInfoText("");
            } else {
                bannerItemView.setInfoText(labelTagExtra.getDrm());
            }
            // A tag is drawn only when both its text and its color are non-empty; otherwise the
            // tag text is cleared.
            if (!StringUtils.isEmpty(labelTagExtra.getTag()) && !StringUtils.isEmpty(labelTagExtra.getTagColor())) {
                bannerItemView.setTagTextWithColor(labelTagExtra.getTag(), ColorUtils.parseColor(labelTagExtra.getTagColor()) );
            } else {
                bannerItemView.setTagText("");
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        for (int i = 0; i < rowContainer.getChildCount(); i++) {
            BaseDoubleBannerItemView bannerItemView = (BaseDoubleBannerItemView) rowContainer.getChildAt(i);
            bannerItemView.initDispatcher();
            bannerItemView.setTagTextWithColor("",0);
            bannerItemView.setInfoText("");
        }
    }

    @Override
    public void onClick(View v) {
        AppBannerTwo appBannerTwo = (AppBannerTwo) v.getTag();
        if (appBannerTwo != null) {
            // The original link is saved so it can be put back after routing.
            String link = appBannerTwo.getJumpConfig().getLink();
            // A banner with neither a non-zero pid nor a non-zero rid gets module=category, and
            // any other banner gets module=recommend. For example, pid 0 and rid null turn x?id=5
            // into x?id=5&module=category.
            if ((appBannerTwo.getPid() == null || appBannerTwo.getPid() == 0) && (appBannerTwo.getRid() == null || appBannerTwo.getRid() == 0)
            ) {
                appBannerTwo.getJumpConfig().setLink(appBannerTwo.getJumpConfig().getLink() + "&module=category");
            } else {
                appBannerTwo.getJumpConfig().setLink(appBannerTwo.getJumpConfig().getLink() + "&module=recommend");
            }
            DefaultRouterMapping.route(v.getContext(), appBannerTwo.getJumpConfig());
            // Restoring the link stops the suffix from piling up on the stored model, which would
            // otherwise gain another module parameter on every click.
            appBannerTwo.getJumpConfig().setLink(link);
        }
    }

}
