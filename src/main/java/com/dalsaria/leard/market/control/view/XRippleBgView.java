/*
 * PlainDBView subclass whose one- and two-argument constructors call initView after the parent
 * constructor. initView has an empty body, so no further setup happens.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.PlainDBView;

/**
 * 波纹背景View
 */
public class XRippleBgView extends PlainDBView {


    public XRippleBgView(Context context) {
        super(context);

        initView();
    }

    public XRippleBgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public XRippleBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initView() {
    }

}
