/*
 * DBView subclass whose three constructors all call initView after the parent constructor.
 * initView is package-private with an empty body, so any override in a package subclass runs
 * during construction, before that subclass's own fields are initialised.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBView;

public class XView extends DBView {

    public XView(Context context) {
        super(context);
        initView();
    }

    public XView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public XView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {

    }
}
