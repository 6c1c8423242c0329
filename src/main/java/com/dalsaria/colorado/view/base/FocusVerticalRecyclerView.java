/*
 * A vertical recycler view that reports focus changes through FocusStateListener and offers two
 * alignment presets. requestChildFocus reports false once and records the view at the selected
 * position in lastFocusedView. The next up or down focusSearch that moves focus then reports true
 * and clears that view, so the reports alternate between false and true. Without a listener,
 * lastFocusedView is never set and nothing is reported.
 */
package com.dalsaria.colorado.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class FocusVerticalRecyclerView extends DBVerticalRecyclerView {


    private View lastFocusedView;
    private FocusStateListener focusStateListener;

    public FocusVerticalRecyclerView(Context context) {
        super(context);
        initRecycler();
    }

    public FocusVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecycler();
    }

    public FocusVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecycler();
    }

    private void initRecycler() {
        // Children may draw outside the bounds and padding, and a null item animator turns off
        // RecyclerView's change animations.
        setClipChildren(false);
        setClipToPadding(false);
        setItemAnimator(null);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        final View next = super.focusSearch(focused, direction);
        // Left and right moves, and searches that return the focused view itself, report nothing.
        if (focusStateListener != null && next != focused) {
            switch (direction) {
                    case View.FOCUS_UP:
                    case View.FOCUS_DOWN:
                        if (lastFocusedView != null) {
                            focusStateListener.onFocusStateChanged(true);
                            lastFocusedView = null;
                        }
                        break;
                    default:
            }
        }
        return next;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Only the first child-focus request after a reset reports. If no view exists at the
        // selected position, the report is skipped and the flag stays unset.
        if (focusStateListener != null
                && lastFocusedView == null) {
            View src = getLayoutManager().findViewByPosition(getSelectedPosition());
            if (src != null) {
                lastFocusedView = src;
                focusStateListener.onFocusStateChanged(false);
            }
        }
        super.requestChildFocus(child, focused);
    }

    public void setFocusStateListener(FocusStateListener focusStateListener) {
        this.focusStateListener = focusStateListener;
    }

    public interface FocusStateListener {

        void onFocusStateChanged(boolean inFocus);

    }

    public void setAlignmentOffset(int offset) {
        // Aligns by pixels: item offset 0 and window offset equal to offset, with -1 passed for
        // both percents.
        setItemAlignmentOffset(0);
        setItemAlignmentOffsetPercent(-1);
        setItemAlignmentOffsetWithPadding(true);

        setWindowAlignmentOffset(offset);
        setWindowAlignmentOffsetPercent(-1);
        setWindowAlignment(0);
    }

    public void setCenterAlignment() {
        // Leaves alone the pixel offsets and the padding flag that an earlier setAlignmentOffset
        // call set.
        setItemAlignmentOffsetPercent(50);
        setWindowAlignmentOffsetPercent(50);
        setWindowAlignment(0);
    }
}
