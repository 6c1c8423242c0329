/*
 * Plain view with a rounded outline whose background toggles between the color_white_a40 and
 * color_white resources as its selected state changes. Every constructor ends in the same
 * initView, which applies RoundedOutlines.clipToDefaultRadius once.
 */
package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.palaemon.view.DBView;

public class CFocusedBgView extends DBView {

    public CFocusedBgView(Context context) {
        super(context);
        initView();
    }

    public CFocusedBgView(Context context,
                          AttributeSet attrs) {
        super(context,
                attrs);
        initView();
    }

    public CFocusedBgView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context,
                attrs,
                defStyleAttr);
        initView();
    }


    private void initView() {
        RoundedOutlines.clipToDefaultRadius(this);
        // Applies the unselected colour at creation, matching what setSelected(false) sets later.
        this.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.color_white_a40));
    }

    @Override
    public void setSelected(boolean selected) {
        // Super runs first, so the selected state is stored before the background changes.
        super.setSelected(selected);
        if (selected) {
            this.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.color_white));
        } else {
            this.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.color_white_a40));

        }
    }

}
