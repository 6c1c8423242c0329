/*
 * Builds six cards once per holder and reuses them. The binding step a(holder, position) looks up
 * the row in the parent adapter, then shows, hides and tags the cards. b(holder, position) loads
 * icons from those tags, and a() resets the cards and clears the tags. The click handler reads the
 * same tag, so icon loading and clicks work only after a binding that had a feed list. The cards
 * that stay visible always form a prefix, and the loops that stop at the first hidden card depend
 * on that.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix;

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
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.vm.AppRecommendSixVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.pro.itemview.view.AppRankItemView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

/**
 * Holder with six fixed AppRankItemView cards in a linear layout, filled from one row of the
 * parent adapter. Each card's tag carries its model for icon loading, reset and clicks.
 */
public class AppSixItemHolder extends BaseRecyclerHolder implements View.OnClickListener {

    private AppRecommendAdapter parentAdapter;
    private CLinearLayout itemContainer;

    public AppSixItemHolder(KeyCondition keyHandler, ViewGroup parent, AppRecommendAdapter appRecommendAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_linear_layout, parent, false));
        parentAdapter = appRecommendAdapter;
        itemContainer = itemView.findViewById(R.id.item_single_linear_layout);
        itemContainer.setGonHeight(300);

        AppRankItemView cardView;
        for (int i = 0; i < 6; i++) {
            cardView = new AppRankItemView(parent.getContext());
            cardView.setOnClickListener(this);
            // The first card gets default layout params and no margin. Cards 1 to 5 are 198 by 300
            // scaled units with a 30-unit left margin, so the gaps fall only between cards.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtils.scaleWidth(198), ResourceUtils.scaleHeight(300));
                layoutParams.leftMargin = ResourceUtils.scaleWidth(30);
                itemContainer.addView(cardView, layoutParams);
            } else {
                itemContainer.addView(cardView);
                // Only the first card handles keys. On DPAD_LEFT key-down it returns
                // keyHandler.matches(), so a true result consumes the key. Key-up events and all
                // other keys return false and pass on. No listener is set when keyHandler is null.
                if (keyHandler != null) {
                    cardView.setOnKeyListener((v, keyCode, event) -> {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                return keyHandler.matches();
                            }
                        }
                        return false;
                    });
                }
            }
        }
    }

    @Override
    public void a(c_2 holder, SeizePosition position) {
        // A row with no VM hides all six cards and leaves their tags as they were.
        AppRecommendVM vm = parentAdapter.getItemAt(position.d());
        if (vm == null) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                ViewUtils.goneView(itemContainer.getChildAt(i));
            }
            return;
        }
        // With a feed list, card i shows item i. For example, four items show and tag cards 0 to 3
        // and hide cards 4 and 5. A null VM list hides every card.
        if (vm.getModel().getFeedItemList() != null) {
            List<AppRecommendSixVM> vmList = vm.getItemVMs(AppRecommendSix.class, AppRecommendSixVM::new);

            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                if (vmList != null && vmList.size() > i) {
                    AppRankItemView cardView = (AppRankItemView) itemContainer.getChildAt(i);
                    AppRecommendSixVM childVM = vmList.get(i);
                    AppRecommendSix childModel = childVM.getModel();
                    cardView.bindData(childModel.getAppName(), "", childModel.getDes(), childModel.getScore(), childModel.getDownloadsNum());
                    cardView.setInstalledTag(childVM.getTagStr(), childVM.getTagColor());
                    // The model stored as the tag is what b loads the icon from and what onClick
                    // routes with.
                    cardView.setTag(childVM.getModel());
                    ViewUtils.showView(itemContainer.getChildAt(i));
                } else {
                    ViewUtils.goneView(itemContainer.getChildAt(i));
                }
            }
        } else {
            // With no feed list, the cards act as placeholders without data or tags. An initSize
            // above 0 shows that many cards; for example, 3 shows cards 0 to 2. Zero or a negative
            // value shows all six.
            int initSize = vm.getModel().getInitSize() > 0 ? vm.getModel().getInitSize() : itemContainer.getChildCount();

            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                if (i < initSize) {
                    ViewUtils.showView(itemContainer.getChildAt(i));
                } else {
                    ViewUtils.goneView(itemContainer.getChildAt(i));
                }
            }
        }
    }

    @Override
    public void b(c_2 holder, SeizePosition position) {
        // The loop stops at the first hidden card because the binding step only ever hides a
        // suffix. Visible cards with no tag are skipped.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            AppRankItemView cardView = (AppRankItemView) itemContainer.getChildAt(i);
            if (cardView.getVisibility() != View.VISIBLE) {
                break;
            }
            AppRecommendSix recommendSix = (AppRecommendSix) cardView.getTag();
            if (recommendSix != null) {
                cardView.loadIcon(recommendSix.getIcon());
            }
        }
    }

    @Override
    public void a() {
        super.a();
        // The tag is cleared so that a click before the next binding finds null and does nothing.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            AppRankItemView cardView = (AppRankItemView) itemContainer.getChildAt(i);
            if (cardView.getVisibility() != View.VISIBLE) {
                break;
            }
            cardView.reset();
            cardView.setTag(null);
        }
    }

    @Override
    public void onClick(View v) {
        AppRecommendSix appRecommendSix = (AppRecommendSix) v.getTag();
        if (appRecommendSix == null) {
            return;
        }
        // The original link is saved first. The finally block restores it, so the suffix applies
        // to this one route call and never builds up on the shared model across clicks. A non-zero
        // pid or rid selects recommend, and a null id counts as zero.
        String link = appRecommendSix.getJumpConfig().getLink();
        if ((appRecommendSix.getPid() != null && appRecommendSix.getPid() != 0) ||
                (appRecommendSix.getRid() != null && appRecommendSix.getRid() != 0)) {
            appRecommendSix.getJumpConfig().setLink(link + "&module=recommend");
        } else {
            appRecommendSix.getJumpConfig().setLink(link + "&module=category");
        }

        try {
            // The card's icon view and the icon URL go to the router with the jump config.
            DefaultRouterMapping.route(
                    v.getContext(),
                    appRecommendSix.getJumpConfig(),
                    ((AppRankItemView) v).icon,
                    null, appRecommendSix.getIcon());
        } finally {
            appRecommendSix.getJumpConfig().setLink(link);
        }
    }
}
