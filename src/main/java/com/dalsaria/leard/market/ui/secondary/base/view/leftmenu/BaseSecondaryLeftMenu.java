/*
 * Left-hand menu for the category page, made of a top view and a vertical list of menu items that
 * a subclass supplies through initDispatcher, which runs inside the constructor before anything
 * else. Focus moving through the list arrives in onItemSelected, which restyles the previous and
 * current item holders and starts a 450 ms debounce that reports the settled position to the
 * MenuCallback. A right-key press on either view asks the callback whether leaving is allowed, and
 * if so moveToContent defers to callback.onMoveToContent. panelOpen tracks whether the panel was
 * last opened or left. currentPosition records the last programmatic selection so that repeated
 * selects are skipped.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.base.BaseSecondaryMenuItem;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.secondary.base.animation.SecondaryAnimations;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.SecondaryMenuBinder;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.base.BaseMenuFactory;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.base.BaseMenuHolder;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.filter.FilterMenuFactory;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.filter.FilterMenuHolder;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.flag.FlagMenuFactory;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.flag.FlagMenuHolder;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.wangjie.seizerecyclerview.c_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 分类列表左侧菜单
 */

public abstract class BaseSecondaryLeftMenu<T extends BaseSecondaryMenuItem> extends XRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, MenuItemSelectListener {

    private static final String TAG2 = "a";
    /**
     * Must inflate the layout and assign topView and contentRecyclerView. It is called from the
     * constructor before subclass field initializers run, so any subclass field it sets must have
     * no initializer, or that field is overwritten afterwards.
     */
    public abstract void initDispatcher();

    /**
     * Called from onFocusChange only for topView, with its new focus state.
     */
    public abstract void applyFocusStyle(View v, boolean hasFocus);

    protected SecondaryMenuBinder adapter;
    private MenuCallback callback;
    /**
     * Starts at -1, so the first debounced position, even 0, is reported.
     */
    private int lastNotifiedPosition = INVALID_POSITION;     //记录上次回调的位置，避免重复回调
    /**
     * Holder of the item that most recently gained focus; onItemSelected unstyles it when another
     * item takes focus and restyles it when focus leaves.
     */
    private c_2 selectedHolder;


    protected XRelativeLayout topView;

    protected DBVerticalRecyclerView contentRecyclerView;

    /**
     * Hooks the host implements. Each use in this class checks for a null callback first, except
     * openPanelAnimated, which passes it to animateTranslateIn, where the same check is made.
     */
    public interface MenuCallback {
        void onRightKeyPressed();

        /**
         * Its result is what moveToContent returns, and so decides whether the right key counts as
         * handled.
         */
        boolean onMoveToContent();

        /**
         * Returning false makes both right-key listeners consume the key without leaving the menu.
         */
        boolean canMoveRight();

        boolean onItemClicked(View view, BaseSecondaryMenuItemVM itemViewModel);

        void onPositionSelected(int position);

        void onShowPanel(int position);

        void onAnimationFinished();

        void onLeftMenuClick();
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    /**
     * -1 marks no position; getSelectedItemId also returns it as an item id when the selection is
     * out of range.
     */
    private static final int INVALID_POSITION = -1;

    /**
     * Pending 450 ms timer from scheduleSelection, captured in onStart so that
     * cancelPendingSelection can stop it.
     */
    private Disposable disposable;


    /**
     * 初始化适配器
     */

    private void initView() {
        // The subclass hook runs first because every later step uses topView and
        // contentRecyclerView.
        initDispatcher();

        //判断topView与contentRv不为空
        if (topView == null || contentRecyclerView == null) {
            throw new RuntimeException("the topView or the contentRv can not be null");
        }

        //强制调用ondraw
        setWillNotDraw(false);

        //recyclerview
        //设置可显示内容外的部分
        contentRecyclerView.setClipChildren(false);
        contentRecyclerView.setClipToPadding(false);
        // With no item animator, the full notifyDataSetChanged calls in selectPosition and
        // focusItemById rebind items without change animations.
        contentRecyclerView.setItemAnimator(null);
        contentRecyclerView.setFocusable(false);

        // The menu itself handles topView's focus changes and clicks, through onFocusChange and
        // onClick below.
        topView.setOnFocusChangeListener(this);
        topView.setOnClickListener(this);


        adapter = new SecondaryMenuBinder();
        // Each item's type is read from its view model's getViewType(). The factories below are
        // paired with 0, -1 and 3, and each is handed this menu, which implements
        // MenuItemSelectListener.
        adapter.a(itemViph -> {
            BaseSecondaryMenuItemVM vm = (BaseSecondaryMenuItemVM)itemViph;
            return vm.getViewType();
        });
        adapter.a(0, new BaseMenuFactory(getContext(), adapter, this));
        adapter.a(-1, new FlagMenuFactory(getContext(), adapter, this));
        adapter.a(3, new FilterMenuFactory(getContext(), adapter, this));
        adapter.a(contentRecyclerView);
        // The list is given the wrapper, so contentRecyclerView.getAdapter() later returns the
        // ScrollAwareAdapter rather than adapter; selectPosition counts items through it.
        ScrollAwareAdapter scrollAwareAdapter = ScrollAwareAdapter.create(adapter);
        contentRecyclerView.setAdapter(scrollAwareAdapter);


        contentRecyclerView.setFocusUpView(topView);

        // Key listeners are bound last, once topView and the list exist.
        bindKeyListeners();
    }

    /**
     * Each constructor ends in initView, so initDispatcher runs before the subclass constructor
     * body.
     */
    public BaseSecondaryLeftMenu(Context context) {
        super(context);
        initView();

    }

    public BaseSecondaryLeftMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseSecondaryLeftMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void bindKeyListeners() {
        // Consumes a right-key down press that the list leaves unhandled when there is no
        // callback, when the callback forbids moving right, or when moveToContent returns true. If
        // the callback allows moving but moveToContent returns false, the key passes on. Other
        // keys and key-up events are never consumed.
        contentRecyclerView.setOnUnhandledKeyListener(keyEvent -> keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && (callback == null || !callback.canMoveRight() || moveToContent()));

        // Unlike the list's listener, this one reports onRightKeyPressed before moving. With no
        // callback it calls moveToContent, which then returns false, so the key passes on instead
        // of being consumed.
        topView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (callback != null && !callback.canMoveRight()) {
                        return true;
                    } else {
                        if (callback != null) {
                            callback.onRightKeyPressed();
                        }
                        return moveToContent();
                    }
                }
            }
            return false;
        });


    }

    /**
     * 设置主要的Items
     *
     * @param mainItems 主菜单数据
     */
    public void setItems(@NonNull List<BaseSecondaryMenuItemVM> mainItems) {
        adapter.b(mainItems);
        adapter.f();
    }

    public SecondaryMenuBinder getAdapter() {
        return adapter;
    }


    /**
     * 根据位置得到该项的id
     *
     * @param pos
     * @return
     */

    public int getItemIdAt(int pos) {
        // Throws IndexOutOfBoundsException when pos lies outside the item list; getSelectedItemId
        // depends on this.
        return ((BaseSecondaryMenuItemVM)adapter.i().get(pos)).getModel().getItemId();
    }

    /**
     * 获取当前选择的id
     *
     * @return
     */
    public int getSelectedItemId() {
        int itemId;
        try {
            // An out-of-range selection such as -1 falls into the catch and yields
            // INVALID_POSITION (-1) as the id.
            itemId = getItemIdAt(contentRecyclerView.getSelectedPosition());
        } catch (IndexOutOfBoundsException ex) {
            itemId = INVALID_POSITION;
        }
        return itemId;
    }

    /**
     * 根据位置取出该项，类型固定返回0
     *
     * @param position
     * @return
     */
    public int resolveItemType(int position) {
        BaseSecondaryMenuItemVM vm = adapter.getItemAt(position);
        return 0;
    }


    /**
     * 根据位置获取该项Item的名称
     *
     * @param pos
     * @return
     */
    public String getItemNameAt(int pos) {
        // Same indexing rule as getItemIdAt, but no caller here catches the exception.
        return ((BaseSecondaryMenuItemVM)adapter.i().get(pos)).getModel().getItemName();
    }

    /**
     * True after openPanelAnimated or showPanel, false after moveToContent; starts false.
     */
    private boolean panelOpen;
    /**
     * Last position chosen through selectPosition or focusItemById, -1 until then. The user moving
     * focus through the list does not update it.
     */
    private int currentPosition = INVALID_POSITION;
    private final int emptyPosition = INVALID_POSITION;
    private long lastTimeMillis = 0L;

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 选中item
     *
     * @param itemId id
     * @return true false
     */
    public boolean focusItemById(int itemId) {
        // Returns false without touching focus when the adapter or its list is missing.
        if (adapter == null || adapter.i() == null) {
            return false;
        }
        List<BaseSecondaryMenuItemVM> itemViewModels = adapter.i();
        for (int i = 0; i < itemViewModels.size(); i++) {
            //判断类型
            if (itemViewModels.get(i).getModel().getItemId() == itemId) {
                // The first item with a matching id wins. Unlike selectPosition, this runs even
                // when i already equals currentPosition, and it also moves focus into the list.
                currentPosition = i;
                contentRecyclerView.requestFocus();
                contentRecyclerView.setSelectedPosition(i);
                // The smooth selection is applied only when the layout manager is the leanback
                // GridLayoutManager; otherwise only setSelectedPosition is applied.
                if (contentRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager = (GridLayoutManager) contentRecyclerView.getLayoutManager();
                    layoutManager.setSelectionSmooth(i);
                }
                contentRecyclerView.getAdapter().notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }

    /**
     * 设置选中的item
     *
     * @param itemId id
     */
    public void selectItemById(int itemId) {
        selectItemOfType(itemId, null);
    }

    /**
     * A null itemType matches any type. Only the first item matching both is selected, and a miss
     * leaves the selection untouched; for ids 5, 7, 7 with types 0, 0, 3, selectItemOfType(7, 3)
     * selects position 2.
     */
    public void selectItemOfType(int itemId, Integer itemType) {
        for (int i = 0; i < adapter.i().size(); i++) {
            BaseSecondaryMenuItem itemData = ((BaseSecondaryMenuItemVM) adapter.i().get(i)).getModel();
            if (itemData.getItemId() == itemId && (itemType == null || itemData.getItemType() == itemType)) {
                selectPosition(i);
                break;
            }
        }
    }



    /**
     * 面板是否打开
     *
     * @return boolean
     */
    public boolean isPanelOpen() {
        return panelOpen;
    }

    /**
     * Returns false and leaves panelOpen unchanged while the menu is detached. Otherwise it marks
     * the panel closed and plays the right navigation sound even with no callback, then returns
     * the callback's answer.
     */
    public boolean moveToContent() {
        if (getParent() == null) {
            return false;
        }

        panelOpen = false;
        playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
        if (callback != null) {
            return callback.onMoveToContent();
        }
        return false;
    }

    /**
     * panelOpen is set at once, then the parent slides back to translationX 0 after startDelay ms,
     * and the callback's onAnimationFinished fires at the end. The parent must be a ViewGroup for
     * the cast.
     */
    public void openPanelAnimated(int startDelay) {
        if (getParent() == null) {
            return;
        }

        panelOpen = true;
        SecondaryAnimations.animateTranslateIn((ViewGroup) getParent(), startDelay, callback);
    }

    /**
     * Runs no animation itself; it passes startDelay to onShowPanel, leaving the opening to the
     * callback, and then plays the left navigation sound.
     */
    public void showPanel(int startDelay) {
        if (getParent() == null) {
            return;
        }

        panelOpen = true;
        if (callback != null) {
            callback.onShowPanel(startDelay);
        }
        playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
    }

    public void showPanelImmediately() {
        showPanel(0);
    }

    /**
     * Does nothing without a top view; otherwise the list gets 110 when the top view is GONE and
     * 20 when it is VISIBLE or INVISIBLE.
     */
    public void setTopViewVisibility(int visibility) {
        if (topView != null) {
            topView.setVisibility(visibility);
            if (visibility == GONE) {
                contentRecyclerView.setGonMarginTop(110);
            } else {
                contentRecyclerView.setGonMarginTop(20);
            }
        }
    }

    public void selectPosition(int position) {
        // Ignores out-of-range positions and the current one. With 5 items and currentPosition 2,
        // selectPosition(2), (5) and (-1) do nothing, while (3) selects and records 3.
        if (contentRecyclerView.getAdapter().getItemCount() > position && position >= 0 && position !=  currentPosition) {
            currentPosition = position;
            contentRecyclerView.setSelectedPosition(position);
            if (contentRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) contentRecyclerView.getLayoutManager();
                layoutManager.setSelectionSmooth(position);
            }
            contentRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 分发焦点变化
     *
     * @param isCategory 是否是分类界面
     */
    public void moveFocus(boolean isCategory) {
        // The category case opens the panel with no delay before focusing the list; the other case
        // only moves focus to topView and leaves panelOpen as it was.
        if (isCategory) {
            showPanelImmediately();
            contentRecyclerView.requestFocus();
        } else {
            topView.requestFocus();
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == topView) {
            applyFocusStyle(v, hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == topView) {
            onTopViewClicked(v);
        }
    }

    void onTopViewClicked(View v) {
        if (callback != null) {
            callback.onLeftMenuClick();
        }
    }

    /**
     * 更新选中列表主菜单Item样式
     *
     * @param holder   holder
     * @param isFocuse 是否是焦点
     */
    private void updateCheckedStyle(FilterMenuHolder holder, boolean isFocuse) {
        // Focused gives bold blue text and the checked filter icon; unfocused gives plain grey
        // text and the normal icon. The lump view stays visible in both, unlike the other two
        // overloads. It is only updated when nameView exists, and any error thrown while styling
        // is caught and dropped.
        if (holder == null) {
            return;
        }
        try {
            if (holder.nameView != null) {
                Paint paint = holder.nameView.getPaint();
                if (null != paint) {
                    paint.setFakeBoldText(isFocuse);
                }
                holder.nameView.setTextColor(ResourceUtils.getColor(isFocuse ? R.color.color_2FA0E3 : R.color.color_808080));
                holder.nameView.postInvalidate();
                holder.lumpView.setBackgroundResource(isFocuse ? R.drawable.icon_menu_filter_check : R.drawable.icon_menu_filter_nor);
            }
        } catch (Throwable throwable) {
            //忽略
        }
    }

    /**
     * 更新选中列表主菜单Item样式
     *
     * @param holder   holder
     * @param isFocuse 是否是焦点
     */
    private void updateCheckedStyle(BaseMenuHolder holder, boolean isFocuse) {
        // Focused shows the lump as a blue bar; unfocused hides it and turns the text grey and not
        // bold.
        if (holder == null) {
            return;
        }
        try {
            if (holder.nameView != null) {
                Paint paint = holder.nameView.getPaint();
                if (null != paint) {
                    paint.setFakeBoldText(isFocuse);
                }
                holder.nameView.setTextColor(ResourceUtils.getColor(isFocuse ? R.color.color_2FA0E3 : R.color.color_808080));
                holder.nameView.postInvalidate();
                holder.lumpView.setVisibility(isFocuse ? View.VISIBLE : View.GONE);
                holder.lumpView.setBackgroundColor(ResourceUtils.getColor(isFocuse ? R.color.color_2FA0E3 : R.color.color_FFFFFF));
            }
        } catch (Throwable throwable) {
            //忽略
        }
    }

    /**
     * 更新选中列表主菜单Item样式
     *
     * @param holder   holder
     * @param isFocuse 是否是焦点
     */
    private void updateCheckedStyle(FlagMenuHolder holder, boolean isFocuse) {
        // Same effect as the BaseMenuHolder overload, applied to flag items.
        if (holder == null) {
            return;
        }
        try {
            if (holder.nameView != null) {
                Paint paint = holder.nameView.getPaint();
                if (null != paint) {
                    paint.setFakeBoldText(isFocuse);
                }
                holder.nameView.setTextColor(ResourceUtils.getColor(isFocuse ? R.color.color_2FA0E3 : R.color.color_808080));
                holder.nameView.postInvalidate();
                holder.lumpView.setVisibility(isFocuse ? View.VISIBLE : View.GONE);
                holder.lumpView.setBackgroundColor(ResourceUtils.getColor(isFocuse ? R.color.color_2FA0E3 : R.color.color_FFFFFF));
            }
        } catch (Throwable throwable) {
            //忽略
        }
    }

    @Override
    public void onItemSelected(c_2 holder, boolean isFocused, int position) {
        scheduleSelection(isFocused, position);

        if (isFocused) {
            // The instanceof checks are not exclusive; a holder matching more than one class is
            // restyled by each matching overload in turn.
            if (selectedHolder != null && selectedHolder != holder) {
                if (selectedHolder instanceof BaseMenuHolder) {
                    updateCheckedStyle((BaseMenuHolder) selectedHolder, false);
                }
                if (selectedHolder instanceof FilterMenuHolder) {
                    updateCheckedStyle((FilterMenuHolder) selectedHolder, false);
                }
                if (selectedHolder instanceof FlagMenuHolder) {
                    updateCheckedStyle((FlagMenuHolder) selectedHolder, false);
                }
            }
            selectedHolder = holder;
        } else {
            if (selectedHolder instanceof BaseMenuHolder) {
                updateCheckedStyle((BaseMenuHolder) selectedHolder, true);
            }
            if (selectedHolder instanceof FilterMenuHolder) {
                updateCheckedStyle((FilterMenuHolder) selectedHolder, true);
            }
            if (selectedHolder instanceof FlagMenuHolder) {
                updateCheckedStyle((FlagMenuHolder) selectedHolder, true);
            }
        }
    }

    /**
     * Only focus gain schedules; focus loss neither schedules nor cancels. Each gain cancels the
     * previous timer, so only a position held for 450 ms is reported: focus on 1, then on 2 after
     * 200 ms, gives one onPositionSelected(2) at about 650 ms.
     */
    private void scheduleSelection(boolean isSelected, int position) {
        if (isSelected) {
            cancelPendingSelection();
            Observable.timer(450, TimeUnit.MILLISECONDS)
                    .observeOn(RxSchedulers.defaultScheduler())
                    .subscribe(new RxCompatObserver<Long>() {
                        @Override
                        public void onStart(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onItem(Long o) {
                            // Checked when the timer fires, not when it is scheduled, so a
                            // callback set or a setLastNotifiedPosition call made in the meantime
                            // takes effect.
                            if (callback != null && lastNotifiedPosition != position) {
                                callback.onPositionSelected(position);
                                lastNotifiedPosition = position;
                            }
                        }
                    });
        }
    }

    public void resetTopView() {
        if (topView != null) {
            ViewUtils.goneView(topView);
        }
    }

    public void focusTopView() {
        if (topView != null) {
            // Made focusable first because requestFocus has no effect on a view that is not
            // focusable.
            topView.setFocusable(true);
            topView.requestFocus();
        }
    }

    /**
     * Overwrites the duplicate guard in scheduleSelection. Setting it to a position suppresses the
     * next report of that position; any other value lets a repeat of the last position be
     * reported.
     */
    public void setLastNotifiedPosition(int position) {
        lastNotifiedPosition = position;
    }

    /**
     * Stops a timer that is still waiting, so its position is never reported; a timer that has
     * fired or was never set is left alone.
     */
    public void cancelPendingSelection() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Comes from the list itself, while getCurrentPosition returns the field set only by
     * selectPosition and focusItemById.
     */
    public int getSelectedPosition() {
        return contentRecyclerView.getSelectedPosition();
    }
}
