/*
 * A flexbox layout that reports its computed flex lines to a FlexLinesListener after every measure
 * pass. The callback runs inside onMeasure, so it fires on each pass, which can be more than once
 * per layout.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class XFlexBoxLayout extends FlexboxLayout{

    private FlexLinesListener listener;

    public void setListener(FlexLinesListener listener) {
        this.listener = listener;
    }

    public XFlexBoxLayout(Context context) {
        super(context);
    }

    public XFlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFlexBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lines are read after super.onMeasure so they reflect this pass; with no listener set,
        // nothing is reported.
        if (listener != null)listener.onFlexLinesChanged(getFlexLines());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public interface FlexLinesListener {
        void onFlexLinesChanged(@NonNull List<FlexLine> flexLineList);
    }
}
