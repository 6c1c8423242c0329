package com.dalsaria.pro.itemview.view.func;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.CRatingBarView;

/**
 * The star rating of the item cards: colorado's CRatingBarView under the name the card layouts
 * use.
 */
public class FRatingBarView extends CRatingBarView {

    public FRatingBarView(Context context) {
        super(context);
    }

    public FRatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FRatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
