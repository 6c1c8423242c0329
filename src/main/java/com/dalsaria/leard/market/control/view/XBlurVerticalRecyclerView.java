/*
 * A blurred vertical list that sends D-pad presses at its edges to an EdgeKeyNavigator.
 * setNavigator stores the navigator and registers this view as its own edge listener, so edges are
 * handled only after that call. Unlike the horizontal variant, it leaves child clipping unchanged.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.colorado.view.blur.BlurVerticalRecyclerView;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;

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
    /**
     * Passing null keeps the registration, but every edge key then returns false.
     */
    public void setNavigator(EdgeKeyNavigator navigator) {
        this.navigator = navigator;
        this.setOnRecyclerViewPalaomenListener(this);
    }

    /**
     * The four D-pad directions return the navigator's result; other keys, or no navigator, return
     * false.
     */
    @Override
    public boolean onEdgeKeyEvent(int keyCode) {
        if (navigator != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP: return navigator.onUpEdge();
                case KeyEvent.KEYCODE_DPAD_DOWN: return navigator.onDownEdge();
                case KeyEvent.KEYCODE_DPAD_LEFT: return navigator.onLeftEdge();
                case KeyEvent.KEYCODE_DPAD_RIGHT: return navigator.onRightEdge();
                default: return false;
            }
        }

        return false;
    }
}
