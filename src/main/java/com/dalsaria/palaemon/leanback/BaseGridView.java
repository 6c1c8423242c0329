package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView for the TV remote. The D-pad moves focus from item to item; the focused item is
 * the selected one, it is kept in view (aligned through GridLayoutManager) and reported to the
 * OnChildViewHolderSelectedListeners. Focus that enters the grid from outside goes to the selected
 * item. Spacings are in design units.
 */
public abstract class BaseGridView extends RecyclerView {

    public static final int FOCUS_SCROLL_ALIGNED = 0;
    public static final int FOCUS_SCROLL_ITEM = 1;
    public static final int FOCUS_SCROLL_PAGE = 2;

    public static final int WINDOW_ALIGN_NO_EDGE = 0;
    public static final int WINDOW_ALIGN_LOW_EDGE = 1;
    public static final int WINDOW_ALIGN_HIGH_EDGE = 1 << 1;
    public static final int WINDOW_ALIGN_BOTH_EDGE = WINDOW_ALIGN_LOW_EDGE | WINDOW_ALIGN_HIGH_EDGE;

    /**
     * Offered the key events that neither the focused child nor the grid handled.
     */
    public interface OnUnhandledKeyListener {
        boolean onUnhandledKey(KeyEvent event);
    }

    protected final GridLayoutManager mLayoutManager;
    private final PalaemonFocusRecyclerViewSystemDelegate focusDelegate;
    private final List<OnChildViewHolderSelectedListener> selectedListeners = new ArrayList<>();
    private OnUnhandledKeyListener unhandledKeyListener;
    private View focusUpView;

    private int selectedPosition = 0;
    private boolean focusSelectedAfterLayout;
    private boolean focusBeforeLayout;
    private int horizontalSpacing;
    private int verticalSpacing;
    /** Extra space before the first and after the last line, in design units. */
    private int startSpace;
    private int endSpace;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        mLayoutManager = new GridLayoutManager(this, orientation);
        setLayoutManager(mLayoutManager);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        focusDelegate = new PalaemonFocusRecyclerViewSystemDelegate(this);
        if (attrs != null) {
            // Sorted attribute ids: horizontalSpacing, verticalSpacing.
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing});
            horizontalSpacing = ta.getDimensionPixelSize(0, 0);
            verticalSpacing = ta.getDimensionPixelSize(1, 0);
            ta.recycle();
        }
        addItemDecoration(new SpacingDecoration());
    }

    /**
     * The draw order puts the focused child last, so a scaled focused item is drawn above its
     * neighbours.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focused = getFocusedChild();
        int focusIndex = focused == null ? -1 : indexOfChild(focused);
        if (focusIndex < 0) {
            return i;
        }
        if (i < focusIndex) {
            return i;
        }
        if (i < childCount - 1) {
            return i + 1;
        }
        return focusIndex;
    }

    // ----------------------------------------------------------------------------- selection

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        setSelection(position, false);
    }

    public void setSelectedPositionSmooth(int position) {
        setSelection(position, true);
    }

    private void setSelection(int position, boolean smooth) {
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (view != null) {
            if (hasFocus()) {
                view.requestFocus();
            } else {
                requestChildOnScreen(view);
            }
        } else {
            focusSelectedAfterLayout = hasFocus();
            if (smooth) {
                smoothScrollToPosition(position);
            } else {
                scrollToPosition(position);
            }
        }
        if (changed) {
            dispatchChildSelected(view);
        }
    }

    private void requestChildOnScreen(View child) {
        if (getLayoutManager() != null) {
            getLayoutManager().requestChildRectangleOnScreen(this, child,
                    new Rect(0, 0, child.getWidth(), child.getHeight()), true, false);
        }
    }

    /**
     * Called by the layout manager before it lays out the children, and by onLayout for another
     * layout manager.
     */
    void onLayoutChildrenStart() {
        focusBeforeLayout |= hasFocus();
    }

    /**
     * Called by the layout manager after each layout pass, also one that a scroll runs. A data
     * change removes the focused child in the pass; the focus stays in the grid, on the selected
     * item, as a leanback grid keeps it.
     */
    void onLayoutCompleted() {
        if (focusBeforeLayout && !hasFocus()) {
            post(new Runnable() {
                @Override
                public void run() {
                    View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(selectedPosition);
                    if (view != null && !hasFocus()) {
                        view.requestFocus();
                    }
                }
            });
        }
        focusBeforeLayout = false;
        if (!focusSelectedAfterLayout) {
            return;
        }
        final View view = getLayoutManager().findViewByPosition(selectedPosition);
        if (view != null) {
            focusSelectedAfterLayout = false;
            // Focus changes are not allowed inside a layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    if (hasFocus()) {
                        view.requestFocus();
                    }
                }
            });
        }
    }

    /** A layout manager other than the grid's own (a touch-mode one) reports no layout pass. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getLayoutManager() != mLayoutManager) {
            onLayoutChildrenStart();
        }
        // A layout that runs before a smooth scroll has brought the newly focused item into view
        // drops that item; the grid then goes to it at once, as a leanback grid keeps it laid out.
        final int focusedPosition = getFocusedChild() == null ? NO_POSITION : getChildAdapterPosition(getFocusedChild());
        super.onLayout(changed, l, t, r, b);
        if (focusedPosition != NO_POSITION && getScrollState() == SCROLL_STATE_SETTLING
                && findViewHolderForAdapterPosition(focusedPosition) == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    setSelectedPosition(focusedPosition);
                }
            });
        }
        if (getLayoutManager() != mLayoutManager) {
            onLayoutCompleted();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            dispatchChildSelected(child);
        }
    }

    private void dispatchChildSelected(View child) {
        ViewHolder holder = child == null ? null : getChildViewHolder(child);
        for (OnChildViewHolderSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onChildViewHolderSelected(this, holder, selectedPosition, 0);
        }
    }

    /** Replaces every selection listener by this one (none if null). */
    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        selectedListeners.clear();
        if (listener != null) {
            selectedListeners.add(listener);
        }
    }

    public void addOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        selectedListeners.add(listener);
    }

    // ----------------------------------------------------------------------------- focus

    /**
     * Focus coming from outside lands on the selected item (if it is laid out and focusable).
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus() && getLayoutManager() != null) {
            View selected = getLayoutManager().findViewByPosition(selectedPosition);
            if (selected != null && selected.getVisibility() == VISIBLE) {
                int before = views.size();
                selected.addFocusables(views, direction, focusableMode);
                if (views.size() > before) {
                    return;
                }
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View selected = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(selectedPosition);
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public void setOnRecyclerViewPalaomenListener(PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener listener) {
        focusDelegate.setListener(listener);
    }

    /** The view that takes focus when UP is pressed in the grid's first row. */
    public void setFocusUpView(View view) {
        this.focusUpView = view;
    }

    public void setOnUnhandledKeyListener(OnUnhandledKeyListener listener) {
        this.unhandledKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (focusDelegate.dispatchEdgeKeyEvent(event)) {
            return true;
        }
        if (focusUpView != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            View focused = findFocus();
            if (focused != null && focusDelegate.isAtEdge(focused, FOCUS_UP)
                    && focusUpView.getVisibility() == VISIBLE && focusUpView.requestFocus()) {
                return true;
            }
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return unhandledKeyListener != null && unhandledKeyListener.onUnhandledKey(event);
    }

    // ----------------------------------------------------------------------------- alignment

    public void setFocusScrollStrategy(int scrollStrategy) {
        mLayoutManager.setFocusScrollStrategy(scrollStrategy);
    }

    /**
     * WINDOW_ALIGN_*: the layout never scrolls past the first or last item, so the edges are kept
     * in any case.
     */
    public void setWindowAlignment(int windowAlignment) {
        mLayoutManager.setWindowAlignment(windowAlignment);
    }

    public void setWindowAlignmentOffset(int offset) {
        mLayoutManager.setWindowAlignmentOffset(offset);
    }

    public void setWindowAlignmentOffsetPercent(float percent) {
        mLayoutManager.setWindowAlignmentOffsetPercent(percent);
    }

    public void setItemAlignmentOffset(int offset) {
        mLayoutManager.setItemAlignmentOffset(offset);
    }

    public void setItemAlignmentOffsetPercent(float percent) {
        mLayoutManager.setItemAlignmentOffsetPercent(percent);
    }

    public void setItemAlignmentOffsetWithPadding(boolean withPadding) {
        mLayoutManager.setItemAlignmentOffsetWithPadding(withPadding);
    }

    // ----------------------------------------------------------------------------- spacing

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        invalidateItemDecorations();
    }

    /** Space above the first row (design units). */
    public void setTopSpace(int space) {
        startSpace = space;
        invalidateItemDecorations();
    }

    /** Space below the last row (design units). */
    public void setBottomSpace(int space) {
        endSpace = space;
        invalidateItemDecorations();
    }

    /** Space left of the first column (design units). */
    public void setLeftSpace(int space) {
        startSpace = space;
        invalidateItemDecorations();
    }

    /**
     * Puts the spacings (design units) between the rows and columns laid out by the grid's own
     * layout manager; another layout manager gets its spacing from its owner.
     */
    private class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (getLayoutManager() != mLayoutManager) {
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            if (position == NO_POSITION) {
                return;
            }
            int span = mLayoutManager.getSpanCount();
            boolean vertical = mLayoutManager.getOrientation() == VERTICAL;
            int line = position / span;
            int cell = position % span;
            int h = Axis.scaleX(horizontalSpacing);
            int v = Axis.scaleY(verticalSpacing);
            int lastLine = (state.getItemCount() - 1) / span;
            int before = line > 0 ? (vertical ? v : h) : Axis.scale(startSpace);
            int after = line == lastLine ? Axis.scale(endSpace) : 0;
            if (vertical) {
                outRect.set(cell > 0 ? h : 0, before, 0, after);
            } else {
                outRect.set(before, cell > 0 ? v : 0, after, 0);
            }
        }
    }
}
