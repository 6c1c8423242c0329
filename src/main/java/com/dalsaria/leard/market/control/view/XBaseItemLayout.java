/*
 * Inflates a layout chosen by a subclass into itself during construction. getLayoutResId returns
 * -1 by default, which inflates nothing; any other id is inflated with this view as the parent,
 * and then onLayoutInflated runs. readAttributes is an empty hook that the attribute constructors
 * call before inflation.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class XBaseItemLayout extends ShadowItemLayout {
    public XBaseItemLayout(Context context) {
        super(context);
        inflateContent();
    }

    public XBaseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        inflateContent();
    }

    public XBaseItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        inflateContent();
    }

    protected void readAttributes(AttributeSet attributeSet) {

    }

    /**
     * Runs in the constructor, before subclass field initializers.
     */
    void inflateContent() {
        int layoutResId = getLayoutResId();
        if (-1 == layoutResId) {
            return;
        }
        inflateLayout(layoutResId);
        onLayoutInflated();
    }

    /**
     * Because this runs from the superclass constructor, an override must not depend on the
     * subclass's own fields.
     */
    protected int getLayoutResId() {
        return -1;
    }

    public void inflateLayout(int layoutId) {
        // Passing this view as the root attaches the inflated children directly to it.
        LayoutInflater.from(this.getContext()).inflate(layoutId, this);
    }

    protected void onLayoutInflated() {

    }

}
