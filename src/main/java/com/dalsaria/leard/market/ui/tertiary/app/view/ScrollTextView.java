/*
 * A text view whose maximum line count switches between 3 and 4 through setExpanded, and which can
 * scroll its content smoothly with a Scroller. autoScroll takes the overflow as content height
 * minus measured height. On focus it scrolls down across that overflow over 4 seconds, and on blur
 * it jumps back to the top. computeScroll applies each Scroller step and invalidates until the
 * scroll ends.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.dalsaria.palaemon.view.DBTextView;

public class ScrollTextView extends DBTextView {

    private Scroller scroller;
    /**
     * Overflow measured at the last focus, kept so the unfocused branch can scroll back by the
     * same amount.
     */
    private int scrollRange;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    public void initScroller() {
        scroller = new Scroller(getContext(), new LinearInterpolator());
    }

    public void setExpanded(boolean hasFocus) {
        setMaxLines(hasFocus ? 4 : 3);
        // The parent is re-laid out so the enclosing row's height follows the new line limit.
        getParent().requestLayout();
    }


    private void autoScroll(boolean hasFocus) {
        if (hasFocus) {
            // For example, a content height of 120 and a measured height of 90 give a range of 30,
            // scrolled over 4000 ms.
            scrollRange = getContentHeight() - getMeasuredHeight();
            if (scrollRange > 0) {
                scroller.startScroll(0, 0, 0, scrollRange, 4000);
            }
        } else {
            if (scrollRange > 0) {
                // A duration of 0 returns the view to the top on the next frame.
                scroller.startScroll(0, scrollRange, 0, -scrollRange, 0);
            }
        }
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns true while a scroll is running, and each invalidate triggers
        // another computeScroll until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 文字内容高度
     */
    public int getContentHeight() {
        // The top of the line just past the last one equals the total height of the text lines, to
        // which the top and bottom compound padding are added.
        return getLayout().getLineTop(getLineCount()) + getCompoundPaddingTop() + getCompoundPaddingBottom();
    }
}
