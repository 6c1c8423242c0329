package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.GonView;

/**
 * A view pager whose sizes are set in design units.
 */
public class DBViewPager extends ViewPager implements GonView {

    public DBViewPager(Context context) {
        super(context);
    }

    public DBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
