/*
 * View whose background switches to the circle_focused_bg drawable when selected and to
 * circle_unfocused_bg otherwise; every constructor starts it unselected.
 */
package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.R;
import com.dalsaria.palaemon.view.DBView;

public class CircleFocusView extends DBView {

    public CircleFocusView(Context context) {
        super(context);
        initView();
    }

    public CircleFocusView(Context context,
                           AttributeSet attrs) {
        super(context,
              attrs);
        initView();
    }

    public CircleFocusView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr) {
        super(context,
              attrs,
              defStyleAttr);
        initView();
    }

    private void initView() {
        // This is the same drawable that setSelected(false) applies, so a new view looks
        // unselected.
        this.setBackgroundResource(R.drawable.circle_unfocused_bg);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The selected flag, not real focus, picks the drawable, so focus is shown only through
        // setSelected calls.
        if (selected) {
            this.setBackgroundResource(R.drawable.circle_focused_bg);
        } else {
            this.setBackgroundResource(R.drawable.circle_unfocused_bg);
        }
    }
}
