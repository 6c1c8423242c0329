package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.colorado.view.blur.BlurVerticalRecyclerView;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;

/**
 * Vertical blur list that passes D-pad presses at the edges to an EdgeKeyNavigator.
 */
public class XBlurVerticalRecyclerView extends BlurVerticalRecyclerView  implements PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener{


    public XBlurVerticalRecyclerView(Context context) {
        super(context);
    }

    public XBlurVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBlurVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private EdgeKeyNavigator navigator;
    public void setNavigator(EdgeKeyNavigator navigator) {
        this.navigator = navigator;
        // Edge events are only wired once a navigator is set; unlike the horizontal list, clipping
        // is unchanged.
        this.setOnRecyclerViewPalaomenListener(this);
    }

    @Override
    public boolean onEdgeKeyEvent(int keyCode) {
        if (navigator != null) {
            switch (keyCode) {
                // 19 to 22 are KeyEvent.KEYCODE_DPAD_UP, DOWN, LEFT and RIGHT.
                case 19: return navigator.onUpEdge();
                case 20: return navigator.onDownEdge();
                case 21: return navigator.onLeftEdge();
                case 22: return navigator.onRightEdge();
                default: return false;
            }
        }

        return false;
    }
}
