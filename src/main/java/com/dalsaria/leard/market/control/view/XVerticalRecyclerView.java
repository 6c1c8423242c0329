/*
 * Vertical recycler view with unclipped children, no item animator, and two alignment presets. It
 * reports alignment changes to an optional XHorizontalRecyclerView.AlignmentListener.
 * requestChildFocus latches the currently selected child into lastFocusedChild and reports false.
 * A later up or down focus search that moves focus reports true and clears the latch. The latch
 * makes each report fire once per cycle.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.market.ui.screen.decoration.SpacingItemDecoration;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class XVerticalRecyclerView extends DBVerticalRecyclerView {
    /**
     * Non-null between a false report in requestChildFocus and the next vertical focus move.
     */
    private View lastFocusedChild;
    private XHorizontalRecyclerView.AlignmentListener focusStateListener;

    public XVerticalRecyclerView(Context context) {
        super(context);
        initView();
    }

    public XVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public XVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        // A null animator makes data changes apply without item animations.
        setItemAnimator(null);

        // Only in touch mode does this install a vertical LinearLayoutManager and a spacing
        // decoration; otherwise the parent's setup is kept.
        if (getRootView().isInTouchMode()) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // The spacing is getVerticalSpacing scaled through ResourceUtils.scaleHeight.
            addItemDecoration(new SpacingItemDecoration(ResourceUtils.scaleHeight(getVerticalSpacing()), 1));
        }
    }

    /**
     * Anchors items at a fixed pixel offset instead of a percentage. The item anchor is offset 0
     * counting padding, the window anchor is the given offset, and both percentages are set to -1.
     */
    public void setAlignmentOffset(int offset) {
        setItemAlignmentOffset(0);
        setItemAlignmentOffsetPercent(-1);
        setItemAlignmentOffsetWithPadding(true);
        setWindowAlignmentOffset(offset);
        setWindowAlignmentOffsetPercent(-1);
        setWindowAlignment(0);
    }

    /**
     * Lines up each item's midpoint (50 percent) with the middle of the window (50 percent).
     */
    public void setCenterAlignment() {
        setItemAlignmentOffsetPercent(50);
        setWindowAlignmentOffsetPercent(50);
        setWindowAlignment(0);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocused = super.focusSearch(focused, direction);
        // Reports only when focus actually moves to another view and a requestChildFocus has
        // latched a child.
        if (focusStateListener != null && nextFocused != focused) {
            // Left and right moves leave the latch in place, so they produce no report.
            if ((direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) && lastFocusedChild != null) {
                focusStateListener.onAlignmentChanged(true);
                lastFocusedChild = null;
            }
        }
        return nextFocused;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (focusStateListener != null && lastFocusedChild == null) {
            // The view at the selected position is latched. When that position is not laid out,
            // nothing is reported and the next request tries again.
            View lastChild = getLayoutManager().findViewByPosition(getSelectedPosition());
            if (lastChild != null) {
                this.lastFocusedChild = lastChild;
                focusStateListener.onAlignmentChanged(false);
            }
        }
        // The listener is notified before focus changes, so it sees the state prior to the new
        // child taking focus.
        super.requestChildFocus(child, focused);
    }

    /**
     * Passing null turns off both reports, because both checks require a listener.
     */
    public void setOnFocusStateListener(XHorizontalRecyclerView.AlignmentListener focusStateListener) {
        this.focusStateListener = focusStateListener;
    }

    public interface OnFocusStateListener {
        void onFocusStateChanged(boolean gainFocus);
    }
}
