/*
 * Base for secondary screens that pair a left menu with a right content area over a blurred
 * background that can show an image. onCreate inflates the shared layout and finds the background
 * image and both containers. Subclasses then call initMenu, which installs the menu from
 * createLeftMenu and makes this activity its callback. Menu callbacks move focus between the menu
 * and the right container and set that container's expanded flag, which switchContentView reads to
 * decide whether new content takes focus.
 */
package com.dalsaria.leard.market.ui.secondary.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.ResUtil;
import com.dalsaria.colorado.util.ViewUtil;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.LoadingView;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.component.ui.UiComponent;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.myapp.ui.view.MineAppModuleView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.dalsaria.leard.market.ui.secondary.app.rank.AppRankView;
import com.dalsaria.leard.market.ui.secondary.app.recommend.AppRecommendView;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.BaseSecondaryLeftMenu;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;
import com.dalsaria.leard.market.ui.secondary.base.view.right.BaseRightContainer;

public abstract class BaseSecondaryActivity extends BlurBackgroundActivity implements KeyCondition,
        BaseSecondaryLeftMenu.MenuCallback {
    /**
     * Set by the first expandMenuOnce call and never cleared, so that method opens the panel at
     * most once per activity instance.
     */
    private boolean menuExpandRequested;
    private View contentView;
    /**
     * Read only by canMoveRight, and only after setInitialMenu has turned initialMenuEnabled off.
     */
    private int initialMenuPosition = -20000;
    private boolean initialMenuEnabled = true;
    private XImageView networkErrorView;
    protected BaseRightContainer rightContainer;
    private ViewGroup menuContainer;
    protected BaseSecondaryLeftMenu leftMenu;
    protected XImageView bgImage;
    private String currentBgUrl;
    /** Set once the screen is leaving (finish or destroy). */
    protected boolean exiting;

    /** The injector of this screen's presenter. */
    protected UiComponent getViewerComponent() {
        return createUiComponent();
    }

    /** Shows the loading animation in the right area, at the given position in design units. */
    public void showLoading(boolean center, int marginLeft, int marginTop) {
        // A loading view left from the last load is detached first, so it can be added again.
        removeLoadingView();
        showLoadingView(center, ResUtil.scaleX(marginLeft), ResUtil.scaleY(marginTop), rightContainer);
    }

    /** The loading animation shown by showLoading, or null if none is in the right area. */
    public View getLoadingView() {
        // The null check in the loop condition makes this return null before onCreate has found
        // the container; if there are several LoadingView children, the first is returned.
        for (int i = 0; rightContainer != null && i < rightContainer.getChildCount(); i++) {
            if (rightContainer.getChildAt(i) instanceof LoadingView) {
                return rightContainer.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blur is enabled and onPreSetContent runs before setContentView, so views of the layout
        // are not yet available in that hook.
        setBlurBackgroundEnabled(true);
        onPreSetContent();
        setContentView(R.layout.activity_base_secondary);
        bgImage = findViewById(R.id.activity_base_second_bg_v);
        rightContainer = findViewById(R.id.activity_base_secondary_container);
        menuContainer = findViewById(R.id.activity_base_secondary_menu_container);
        onContentSwitched();
    }

    protected void onPreSetContent() {

    }

    public void applyDefaultBackground() {
        menuContainer.setBackgroundColor(ResUtil.getColor(R.color.color_E6EEFF));
        rightContainer.setBackgroundResource(R.drawable.default_background);
    }

    public void clearBackgrounds() {
        menuContainer.setBackground(null);
        rightContainer.setBackground(null);
    }

    public void clearMenuBackground() {
        menuContainer.setBackground(null);
    }

    public void clearRightBackground() {
        rightContainer.setBackground(null);
    }

    public abstract BaseSecondaryLeftMenu createLeftMenu();

    /**
     * Must run after onCreate and before showNetworkError, expandMenuOnce, handleBackPressed or
     * onDestroy, which all use leftMenu without a null check; onCreate here does not call it.
     */
    protected void initMenu() {
        // Detaching the previous menu first lets a second call replace the menu instead of
        // stacking another one.
        if (leftMenu != null && leftMenu.getParent() instanceof ViewGroup)
            ((ViewGroup) leftMenu.getParent()).removeView(leftMenu);
        leftMenu = createLeftMenu();
        if (leftMenu == null) {
            throw new RuntimeException("the menu can not be null");
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The menu is 442 design units wide, scaled by ResUtil.scaleX, and fills the container's
        // height.
        layoutParams.width = ResUtil.scaleX(442);
        menuContainer.addView(leftMenu, layoutParams);
        leftMenu.setCallback(this);
    }

    @Override
    public boolean onItemClicked(View view, BaseSecondaryMenuItemVM menuItemVM) {
        return false;
    }

    /**
     * Passing the current view again only shows it and re-attaches it if it was detached. A
     * different view replaces the old one and takes focus only when isExpanded returns true.
     */
    public void switchContentView(View contentView) {
        if (this.contentView == contentView) {
            ViewUtil.show(this.contentView);
            if (this.contentView != null && this.contentView.getParent() == null)
                rightContainer.addView(this.contentView);
            return;
        }
        // The old content view is detached before the new one is added, so switching does not
        // leave it in the right container.
        rightContainer.removeView(this.contentView);
        this.contentView = contentView;
        onContentSwitched();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Content always gets a height of 1360 design units scaled by ResUtil.scaleY; existing
        // layout params keep their type and only their height changes.
        int height = ResUtil.scaleY(1360);
        if (lp == null) {
            contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
        }
        rightContainer.addView(contentView);
        // The container is expanded after onMoveToContent and collapsed after onShowPanel, so
        // content swapped in while the menu panel shows leaves focus on the menu.
        if (rightContainer.isExpanded()) {
            contentView.requestFocus();
        }
    }

    private void onContentSwitched() {
    }

    public void setContentVisible(boolean visible) {
        if (visible) {
            ViewUtil.show(contentView);
        } else {
            ViewUtil.hide(contentView);
        }
    }

    public void showNetworkError(boolean visible) {
        if (visible) {
            if (networkErrorView == null) {
                // Created once and reused; hiding only detaches it.
                networkErrorView = new XImageView(this);
            }
            // A view can have only one parent, so it is detached from any parent first; a repeated
            // call with true then just re-adds and repositions it.
            if (networkErrorView.getParent() != null) {
                ((ViewGroup) networkErrorView.getParent()).removeView(networkErrorView);
            }
            rightContainer.addView(networkErrorView);
            // The cast relies on rightContainer giving its children FrameLayout params.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) networkErrorView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.width = ResUtil.scaleX(660);
            layoutParams.height = ResUtil.scaleY(420);
            // The image sits lower, at 368 instead of 330 design units, while the menu panel is
            // open.
            layoutParams.topMargin = ResUtil.scaleY(leftMenu.isPanelOpen() ? 368 : 330);
            networkErrorView.setLayoutParams(layoutParams);
            ImageLoader.loadResourceId(R.drawable.icon_not_net_work, networkErrorView);
        } else {
            if (networkErrorView != null) {
                rightContainer.removeView(networkErrorView);
            }
        }
    }

    public boolean expandMenuOnce() {
        if (menuExpandRequested) {
            return false;
        }
        leftMenu.openPanelAnimated(50);
        menuExpandRequested = true;
        return true;
    }

    @Override
    public void onLeftMenuClick() {
        leftMenu.moveFocus(true);
    }

    @Override
    public void onPositionSelected(int position) {

    }

    public View getCurrentContent() {
        return contentView;
    }

    protected void selectMenuItem(int index) {
        leftMenu.setTopViewVisibility(index);
    }

    public final void focusMenu() {
        leftMenu.moveFocus(true);
    }

    @Override
    public void onRightKeyPressed() {
        rightContainer.requestFocus();
    }

    @Override
    public void onShowPanel(int position) {
        rightContainer.setExpanded(false);
    }

    @Override
    public boolean onMoveToContent() {
        rightContainer.setExpanded(true);
        return rightContainer.requestFocus();
    }

    @Override
    public boolean canMoveRight() {
        // True only after setInitialMenu(false, p) while the selected item id equals p;
        // setInitialMenu(false, 2) with item 2 selected gives true, and with item 3 selected gives
        // false.
        return !initialMenuEnabled && leftMenu.getSelectedItemId() == initialMenuPosition;
    }

    public void setInitialMenu(boolean enabled, int position) {
        this.initialMenuEnabled = enabled;
        this.initialMenuPosition = position;
    }

    /**
     * A result of -1 means there is no default item, and handleBackPressed then returns false
     * instead of moving focus.
     */
    protected int getDefaultMenuPosition() {
        return -1;
    }

    @Override
    public void onAnimationFinished() {
    }

    @Override
    public boolean matches() {
        focusMenu();
        return false;
    }


    public void loadBackgroundImage(String bgImageUrl, final boolean clearMenuBg, final boolean clearRightBg) {
        // URLs that StringUtils.isEmpty reports empty leave the image and backgrounds unchanged.
        if (StringUtils.isEmpty(bgImageUrl)) {
            return;
        }
        if (!bgImageUrl.equals(currentBgUrl)) {
            // The URL is recorded before loading finishes, so repeating the same URL does nothing,
            // even while the first load is still running.
            currentBgUrl = bgImageUrl;
            ImageLoader.loadBackgroundWithCallback(bgImageUrl, bgImage, 0, new ImageLoader.ImageCallback() {
                @Override
                public void onSuccess(@Nullable Drawable defaultDrawable) {
                    // Container backgrounds are cleared only in onSuccess; with both flags false
                    // nothing is cleared, and loadBackgroundImageWithFlag never clears the menu
                    // background.
                    if (clearMenuBg && clearRightBg) {
                        clearBackgrounds();
                    } else if (clearMenuBg) {
                        clearMenuBackground();
                    } else if (clearRightBg) {
                        clearRightBackground();
                    }
                }
            });
        }
    }

    public void loadBackgroundImageAndClear(String imageUrl) {
        loadBackgroundImage(imageUrl, true, true);
    }

    public void loadBackgroundImageWithFlag(String imageUrl, boolean clearRIght) {
        loadBackgroundImage(imageUrl, false, clearRIght);
    }

    public boolean handleBackPressed() {
        // The content view gets the back key first: a MineAppModuleView that collapses, or a rank
        // or recommend view that scrolls to the top, consumes it.
        if (contentView instanceof MineAppModuleView && ((MineAppModuleView) contentView).collapseIfExpanded()) {
            return true;
        }
        // 排行详情
        if (contentView instanceof AppRankView && ((AppRankView) contentView).scrollToTop()) {
            return true;
        }
        // 推荐详情
        if (contentView instanceof AppRecommendView && ((AppRecommendView) contentView).scrollToTop()) {
            return true;
        }
        // With the panel open or the error image showing, back moves focus to the default item;
        // with default 3 and item 5 selected, focusItemById(3) decides the result, and a second
        // press with 3 selected returns false.
        if (leftMenu.isPanelOpen() || (networkErrorView != null && networkErrorView.getParent() != null
                && networkErrorView.getVisibility() == View.VISIBLE)) {
            if (getDefaultMenuPosition() == -1 || leftMenu.getSelectedItemId() == getDefaultMenuPosition()) {
                return false;
            } else {
                return leftMenu.focusItemById(getDefaultMenuPosition());
            }
        }
        // In every other case back moves focus to the menu and counts as handled.
        leftMenu.moveFocus(true);
        return true;
    }

    public final boolean isMenuOpened() {
        return leftMenu.isPanelOpen();
    }

    @Override
    protected void onDestroy() {
        // bgImage is cleared through ImageLoader before super.onDestroy, and the menu's pending
        // selection is cancelled after it.
        if (bgImage != null) {
            ImageLoader.clear(bgImage);
        }
        super.onDestroy();
        leftMenu.cancelPendingSelection();
    }

}
