/*
 * Shows up to three app cards side by side in one recommend row. The constructor builds three
 * fixed card views once. onSelect looks up the row's view models from the parent adapter, sets
 * each card's label, stores the model as the card's view tag, and hides any card that has no
 * model. bindData, reset and onClick all read that stored model, so onSelect must run before they
 * can do anything useful. reset clears images and tags, so clicks are ignored until the next
 * onSelect.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.view.base.CLinearLayout;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendThree;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.vm.AppRecommendThreeVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.pro.itemview.view.AppRecommendThreeView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

/**
 * 应用二级
 */

public class AppRecommendThreeLinearHolder extends BaseRecyclerHolder implements View.OnClickListener {
    /**
     * Holds exactly the three card views created in the constructor, in display order.
     */
    private CLinearLayout linearLayout;
    private AppRecommendAdapter recommendAdapter;

    AppRecommendThreeLinearHolder(KeyCondition keyCondition, ViewGroup parent, AppRecommendAdapter recommendAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_linear_layout, parent, false));
        this.recommendAdapter = recommendAdapter;
        linearLayout = itemView.findViewById(R.id.item_single_linear_layout);
        linearLayout.setGonHeight(300);
        // The first card keeps default layout params. The other two get scaled 426 by 300 params
        // with a scaled 30 left margin, which spaces the cards.
        for (int i = 0; i < 3; i++) {
            AppRecommendThreeView appRecommendThreeView = new AppRecommendThreeView(parent.getContext());
            appRecommendThreeView.setOnClickListener(this);
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtils.scaleWidth(426), ResourceUtils.scaleHeight(300));
                layoutParams.leftMargin = ResourceUtils.scaleWidth(30);
                linearLayout.addView(appRecommendThreeView, layoutParams);
            } else {
                linearLayout.addView(appRecommendThreeView);
                if (keyCondition != null) {
                    // Only the first card gets this listener. A left key-down there is consumed
                    // when keyCondition matches, so focus does not move past the row's left edge;
                    // all other keys pass through.
                    appRecommendThreeView.setOnKeyListener((v, keyCode, event) -> {
                        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                                keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            return keyCondition.matches();
                        }

                        return false;
                    });
                }
            }

        }
    }

    @Override
    public void onSelect(c_2 c_2, SeizePosition seizePosition) {
        AppRecommendVM appItemVM = recommendAdapter.getItemAt(seizePosition.d());
        if (appItemVM == null) {
            return;
        }
        // Builds new view models from the selected item's entries on each select, so tags reflect
        // the current install state.
        List<AppRecommendThreeVM> appRecommendThreeVMList = appItemVM.getItemVMs(AppRecommendThree.class, AppRecommendThreeVM::new);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            // With two models, for example, cards 0 and 1 are shown and card 2 is gone. A null
            // list hides all three, so visible cards always form a prefix.
            if (appRecommendThreeVMList == null || appRecommendThreeVMList.size() <= i) {
                ViewUtils.goneView(linearLayout.getChildAt(i));
            } else {
                AppRecommendThreeView appRecommendThreeView = (AppRecommendThreeView) linearLayout.getChildAt(i);
                AppRecommendThreeVM appRecommendThreeVM = appRecommendThreeVMList.get(i);
                // The two-argument call sets the card's tag label and color. The one-argument call
                // below stores the model as the View tag that bindData and onClick read.
                appRecommendThreeView.setTag(appRecommendThreeVM.getTag(), appRecommendThreeVM.getTagColor());
                appRecommendThreeView.setTag(appRecommendThreeVM.getModel());
                ViewUtils.showView(linearLayout.getChildAt(i));
            }
        }
    }

    @Override
    public void bindData(c_2 holder, SeizePosition position) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            AppRecommendThreeView appRecommendThreeView = (AppRecommendThreeView) linearLayout.getChildAt(i);
            // Hidden cards only follow visible ones, so stopping at the first hidden card skips
            // nothing that needs binding.
            if (appRecommendThreeView.getVisibility() != View.VISIBLE) {
                return;
            } else {
                AppRecommendThree appRecommendThree = (AppRecommendThree) appRecommendThreeView.getTag();
                // The tag is null before the first onSelect or after reset, and then the card is
                // left untouched.
                if (appRecommendThree != null) {
                    appRecommendThreeView.bindData(appRecommendThree.getBackImgUrl(), appRecommendThree.getIcon(), appRecommendThree.getAppName(), appRecommendThree.getDes(), appRecommendThree.getScore(0), "");
                }
            }
        }

    }

    @Override
    public void reset() {
        super.reset();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            AppRecommendThreeView appRecommendThreeView = (AppRecommendThreeView) linearLayout.getChildAt(i);
            if (appRecommendThreeView.getVisibility() != View.VISIBLE) {
                return;
            } else {
                appRecommendThreeView.clearImages();
                // Clearing the View tag makes onClick return early until onSelect stores a model
                // again.
                appRecommendThreeView.setTag(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        AppRecommendThree appRecommendThree = (AppRecommendThree) v.getTag();
        if (appRecommendThree == null) return;
        String moduleMarker;
        // A non-null, non-zero pid or rid marks the entry as coming from a recommendation;
        // otherwise it is tagged as category.
        if ((appRecommendThree.getPid() != null && appRecommendThree.getPid() != 0) ||
                appRecommendThree.getRid() != null && appRecommendThree.getRid() != 0) {
            moduleMarker = "&module=recommend";
        } else {
            moduleMarker = "&module=category";
        }
        String link = appRecommendThree.getJumpConfig().getLink();
        // The marker is appended only when it is not already there, and the change stays on the
        // model. For example, "x?id=5" becomes "x?id=5&module=recommend", and a second click
        // leaves it unchanged.
        if (link == null || !link.endsWith(moduleMarker)) {
            appRecommendThree.getJumpConfig().setLink(link + moduleMarker);
        }
        // Routes with the updated jump config, passing the clicked card's icon image view and the
        // model's icon value.
        DefaultRouterMapping.jump(v.getContext(), appRecommendThree.getJumpConfig(), ((AppRecommendThreeView) v).getIconImage(), null, appRecommendThree.getIcon());
    }
}
