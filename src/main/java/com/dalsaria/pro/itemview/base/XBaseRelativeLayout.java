/*
 * Common base for the item views: it extends CRelativeLayout and only forwards its three
 * constructors, adding no state or behavior. XBaseFocusItemLayout builds its focus handling on top
 * of it.
 */
package com.dalsaria.pro.itemview.base;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.view.base.CRelativeLayout;

public class XBaseRelativeLayout extends CRelativeLayout {

    public XBaseRelativeLayout(Context context) {
        super(context);
    }

    public XBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
