/*
 * DBViewPager subclass offering only the one- and two-argument constructors, each forwarding
 * unchanged to the parent.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBViewPager;

public class XViewPager extends DBViewPager {
    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
