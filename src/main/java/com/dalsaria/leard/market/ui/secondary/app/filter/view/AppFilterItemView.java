/*
 * Single selectable filter choice with a rounded background that fills while focused. A click
 * checks this item, unchecks every other item in the same adapter and posts a FilterChangeEvent on
 * the EventBus; clicking an item that is already checked does nothing. Focus changes restyle all
 * sibling cells in the parent row and recolour the category title, so the whole row looks active
 * while one of its choices has focus. Text colour follows one order: white when highlighted and
 * focused, else accent when checked, else darker grey when highlighted, else lighter grey.
 */
package com.dalsaria.leard.market.ui.secondary.app.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.clipview.ClipedCView;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.XBaseFocusItemLayout;
import com.dalsaria.leard.market.control.view.XBaseItemLayout;
import com.dalsaria.leard.market.control.view.XBlurHorizontalRecyclerView;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.support.bus.EventBus;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.app.event.FilterChangeEvent;
import com.dalsaria.leard.market.ui.secondary.app.filter.vm.AppFilterItemVM;
import com.dalsaria.palaemon.view.DBTextView;

public class AppFilterItemView extends XBaseItemLayout implements
        XBaseFocusItemLayout.ClickListener,
        XBaseFocusItemLayout.FocusChangeListener {

    private AppFilterItemVM item;
    private ClipedCView bgView;
    private XTextView nameView;
    private FilterableAdapter<AppFilterItemVM> adapter;
    /**
     * True while a cell in the same row has focus; updateParentFocus sets it on every sibling at
     * once.
     */
    private boolean highlighted; //是否高亮

    public AppFilterItemView(Context context) {
        super(context);
    }

    public AppFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_video_filter;
    }

    @Override
    protected void onLayoutInflated() {
        super.onLayoutInflated();
        nameView = findViewById(R.id.view_video_filter_name_tv);
        bgView = findViewById(R.id.view_video_filter_bg_view);
        RoundedCornerHelper.setRoundedCorner(bgView);
        bgView.applyClip(ResourceUtils.scaleWidth(4), 1);
        setShadowEnabled(false);
        // The view handles its own clicks and focus changes.
        setClickListener(this);
        setFocusListener(this);
        setShadowRect(true);
        setShadowColor(ResourceUtils.getColor(R.color.color_2FA0E3));
        setShadowRadius(0.5f);
    }

    public void setAdapter(FilterableAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Needs bindItem to have run first, since item is read straight away. The event is posted even
     * when no adapter was set and nothing was marked.
     */
    @Override
    public void onItemClick(View view) {
        //已经选择则直接返回
        if (item.isCheck()) {
            return;
        }
        markSelected();
        EventBus.getInstance().post(new FilterChangeEvent());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            bgView.setBackground(ResourceUtils.getDrawable(R.drawable.rect_fade_bg_2fa0e3));
        } else {
            bgView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        }
        updateParentFocus(hasFocus);
    }

    //更新同级元素的高亮状态及父元素标题颜色
    private void updateParentFocus(boolean hasFocus) {
        // Expects the parent to be the row's horizontal list with only AppFilterItemViews as
        // children; every sibling gets the same highlight flag.
        XBlurHorizontalRecyclerView parent = (XBlurHorizontalRecyclerView) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            AppFilterItemView view = (AppFilterItemView) parent.getChildAt(i);
            view.setHighlighted(hasFocus);
        }
        // The view two levels above the list is taken as the category row, and its first child as
        // the title, which turns darker while the row holds focus.
        XRelativeLayout parent2 = (XRelativeLayout) parent.getParent().getParent();
        if (parent2 != null) {
            DBTextView header = (DBTextView) parent2.getChildAt(0);
            header.setTextColor(ResourceUtils.getColor(hasFocus ? R.color.color_4D4D4D : R.color.color_808080));
        }
    }

    /**
     * Compares by identity, so only this bound instance stays checked and every other item in the
     * list is cleared before the adapter is notified.
     */
    private void markSelected() {
        if (adapter != null) {
            for (AppFilterItemVM item : adapter.getList()) {
                if (item == this.item) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }
            }
            adapter.notifyDataChanged();
        }
    }

    /**
     * A null item is ignored, and the previous binding stays.
     */
    public void bindItem(AppFilterItemVM itemVM) {
        if (itemVM == null) {
            return;
        }
        item = itemVM;
        refreshLabel();
    }

    private void refreshLabel() {
        nameView.setText(item.getModel());
        //根据当前状态是否获取焦点和父布局判断颜色
        if (highlighted && hasFocus()) {
            nameView.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF));
        } else {
            nameView.setTextColor(ResourceUtils.getColor(item.isCheck() ? R.color.color_2FA0E3 : highlighted ? R.color.color_4D4D4D : R.color.color_808080));
        }
        //view宽度设置为内容宽度
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        nameView.measure(widthMeasureSpec, widthMeasureSpec);
        int measuredWidth = nameView.getMeasuredWidth() + ResourceUtils.scaleWidth(70);

        ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
        layoutParams.width = measuredWidth;
        bgView.setLayoutParams(layoutParams);
    }

    /**
     * Recolours the label by the same rule as refreshLabel but leaves the width unchanged; it
     * needs a bound item because isCheck is read.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        //根据当前状态是否获取焦点和父布局判断颜色
        if (highlighted && hasFocus()) {
            nameView.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF));
        } else {
            nameView.setTextColor(ResourceUtils.getColor(item.isCheck() ? R.color.color_2FA0E3 : highlighted ? R.color.color_4D4D4D : R.color.color_808080));
        }
    }
}
