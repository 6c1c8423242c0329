package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBView;

/**
 * The type Plain db view.
 */
public class PlainDBView extends DBView {
    /**
     * Instantiates a new Plain db view.
     *
     * @param context the context
     */
    public PlainDBView(Context context) {
        super(context);
        initView();
    }

    /**
     * Instantiates a new Plain db view.
     *
     * @param context the context
     * @param attr    the attr
     */
    public PlainDBView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    /**
     * Instantiates a new Plain db view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public PlainDBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty hook that runs only from the one- and two-argument constructors. Setup added here will
     * not reach views built through the three-argument constructor.
     */
    private void initView() {

    }
}
