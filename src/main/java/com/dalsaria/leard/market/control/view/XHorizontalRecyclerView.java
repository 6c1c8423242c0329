/*
 * A horizontal list that tells an AlignmentListener when focus enters its items and when focus
 * leaves them vertically, and can switch item alignment between a left offset and zero.
 * focusedItemView is the shared flag: requestChildFocus sets it and reports false on entry, while
 * focusSearch clears it and reports true on an up or down move. In touch mode it also installs a
 * LinearLayoutManager with a spacing decoration.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.market.ui.screen.decoration.SpacingItemDecoration;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

/**
 * 横向列表
 * 包装DBHorizontalRecyclerView
 */
public class XHorizontalRecyclerView extends DBHorizontalRecyclerView {

    /**
     * In design units; applyAlignment scales it with Axis.scaleX each time it runs.
     */
    private int alignOffset = 50;
    private View anchorView;

    /**
     * Takes effect only on the next applyAlignment(false) call.
     */
    public void setAlignOffset(int offset) {
        this.alignOffset = offset;
    }

    public XHorizontalRecyclerView(Context context) {
        super(context);
        initView();
    }

    public XHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public XHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        // Only in touch mode does this replace the layout manager and add spacing; otherwise the
        // inherited setup stays.
        if (getRootView().isInTouchMode()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            setLayoutManager(linearLayoutManager);
            int hSpace = getHorizontalSpacing();

            // The inherited horizontal spacing is scaled to the screen width and used as the
            // horizontal gap, with a vertical gap of 0.
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(ResourceUtils.scaleWidth(hSpace), 0);
            addItemDecoration(spacingItemDecoration);
        }
    }


    private View focusedItemView;

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);

        // Reports only when the search lands on a different view and a listener is set; left and
        // right moves never report.
        if (null != alignmentListener && view != focused) {//焦点改变了
            if ((direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)) {
                // A non-null focusedItemView means entry was already reported, so leaving reports
                // once and resets the flag for the next entry.
                if (focusedItemView != null) {
                    alignmentListener.onAlignmentChanged(true);
                    focusedItemView = null;
                }
            }
        }

        return view;
    }

    /**
     * 移动有来源、移动到Item才会调用此方法
     *
     * @param child
     * @param focused
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (null != alignmentListener) {
            if (focusedItemView == null) {
                // The view at the selected position stands in for the focused item. If that
                // position has no view yet, nothing is reported and the next focus request tries
                // again.
                View focusedView = getLayoutManager().findViewByPosition(getSelectedPosition());
                if (focusedView != null) {
                    focusedItemView = focusedView;
                    alignmentListener.onAlignmentChanged(false);
                }
            }
        }
        super.requestChildFocus(child, focused);

    }

    private AlignmentListener alignmentListener;

    public void setAlignmentListener(AlignmentListener alignmentListener) {
        this.alignmentListener = alignmentListener;
    }

    public interface AlignmentListener {
        void onAlignmentChanged(boolean alignTop);
    }

    /**
     * The false branch places items by a negative scaled offset; with alignOffset 50, that offset
     * is -Axis.scaleX(50). The true branch resets only the item offset, so the percent, padding
     * and window settings stay as the false branch left them.
     */
    public void applyAlignment(boolean alignTop) {
        //配置一个基于TOP的偏移量 往左
        if (!alignTop) {
            setItemAlignmentOffset(-Axis.scaleX(alignOffset));
            setItemAlignmentOffsetPercent(-1);
            setItemAlignmentOffsetWithPadding(true);
            setWindowAlignmentOffsetPercent(-1);
            setWindowAlignment(0);
        } else {
            setItemAlignmentOffset(0);

        }
    }

}
