/*
 * Runs a single-span support grid whose focus scrolling can hold the focused child at a fixed line
 * in the viewport. The owning BaseGridView is called at the start and end of each layout pass, and
 * smooth selection is passed back to it. Alignment settings come in through package-private
 * setters and are read only when focus asks for a child to be shown: requestChildRectangleOnScreen
 * gets the gap between the child's anchor and the window's anchor from getAlignmentDelta and
 * scrolls by exactly that much along the layout axis.
 */
package com.dalsaria.palaemon.leanback;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Layout manager of a BaseGridView: a support grid whose focus moves keep the focused item at the
 * alignment anchor of the grid (FOCUS_SCROLL_ALIGNED), or only scroll it into view
 * (FOCUS_SCROLL_ITEM, FOCUS_SCROLL_PAGE).
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    /** Pass to setItemAlignmentOffsetPercent / setWindowAlignmentOffsetPercent to turn the percent off. */
    public static final float OFFSET_PERCENT_DISABLED = -1;

    /**
     * Owning grid view; it supplies the context and receives the layout hooks and selection calls.
     */
    private final BaseGridView gridView;

    private int focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED;
    private int windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE;
    private int windowAlignmentOffset;
    private float windowAlignmentOffsetPercent = 50;
    private int itemAlignmentOffset;
    private float itemAlignmentOffsetPercent = 50;
    private boolean itemAlignmentOffsetWithPadding;

    public GridLayoutManager(BaseGridView gridView, int orientation) {
        // Starts with one span and items in adapter order; the span can be changed later through
        // setSpanCount.
        super(gridView.getContext(), 1, orientation, false);
        this.gridView = gridView;
    }

    public int getFirstVisibleIndex() {
        return findFirstVisibleItemPosition();
    }

    /** Selects the position and scrolls it smoothly into place. */
    public void setSelectionSmooth(int position) {
        gridView.setSelectedPositionSmooth(position);
    }

    public void setFocusScrollStrategy(int focusScrollStrategy) {
        this.focusScrollStrategy = focusScrollStrategy;
    }

    void setWindowAlignment(int windowAlignment) {
        this.windowAlignment = windowAlignment;
    }

    /**
     * These setters only store the value: nothing is laid out or scrolled until the next focus
     * request reads it.
     */
    void setWindowAlignmentOffset(int offset) {
        this.windowAlignmentOffset = offset;
    }

    void setWindowAlignmentOffsetPercent(float percent) {
        this.windowAlignmentOffsetPercent = percent;
    }

    void setItemAlignmentOffset(int offset) {
        this.itemAlignmentOffset = offset;
    }

    void setItemAlignmentOffsetPercent(float percent) {
        this.itemAlignmentOffsetPercent = percent;
    }

    void setItemAlignmentOffsetWithPadding(boolean withPadding) {
        this.itemAlignmentOffsetWithPadding = withPadding;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The grid's hook runs before the superclass places any children.
        gridView.onLayoutChildrenStart();
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        gridView.onLayoutCompleted();
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (focusScrollStrategy != BaseGridView.FOCUS_SCROLL_ALIGNED) {
            // Any strategy other than aligned keeps the stock behaviour, which scrolls only as far
            // as needed to bring the rectangle on screen.
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
        // In aligned mode the requested rect is ignored; only the child's own bounds count.
        int delta = getAlignmentDelta(child);
        if (delta == 0) {
            // Already aligned: nothing scrolls, and false tells the caller that nothing moved.
            return false;
        }
        int dx = getOrientation() == HORIZONTAL ? delta : 0;
        int dy = getOrientation() == VERTICAL ? delta : 0;
        if (immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }
        return true;
    }

    /**
     * The scroll that brings the child's alignment anchor onto the window's anchor. The layout
     * never scrolls past the first or last item, which keeps both edges of the content in place
     * (WINDOW_ALIGN_BOTH_EDGE).
     */
    int getAlignmentDelta(View child) {
        boolean vertical = getOrientation() == VERTICAL;
        int size = vertical ? getHeight() : getWidth();
        // A negative offset counts back from the far edge: with a height of 1080 and an offset of
        // -100 the anchor starts at 980, before any percent is added.
        int windowAnchor = windowAlignmentOffset >= 0 ? windowAlignmentOffset : size + windowAlignmentOffset;
        if (windowAlignmentOffsetPercent != OFFSET_PERCENT_DISABLED) {
            windowAnchor += (int) (size * windowAlignmentOffsetPercent / 100);
        }
        int itemStart = vertical ? getDecoratedTop(child) : getDecoratedLeft(child);
        int itemSize = vertical ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
        int itemAnchor = itemStart + (itemAlignmentOffset >= 0 ? itemAlignmentOffset : itemSize + itemAlignmentOffset);
        // Padding is added only when the offset is measured from the leading edge.
        if (itemAlignmentOffsetWithPadding && itemAlignmentOffset >= 0) {
            itemAnchor += vertical ? child.getPaddingTop() : child.getPaddingLeft();
        }
        if (itemAlignmentOffsetPercent != OFFSET_PERCENT_DISABLED) {
            itemAnchor += (int) (itemSize * itemAlignmentOffsetPercent / 100);
        }
        // Example with the default 50 percent values in a 1080-high vertical grid: the window
        // anchor is 540, and a 200-high item at top 900 has its anchor at 1000, so the delta is
        // 460 and the content scrolls up 460 to centre the item.
        return itemAnchor - windowAnchor;
    }
}
