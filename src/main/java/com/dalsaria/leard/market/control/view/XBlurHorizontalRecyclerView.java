/*
 * A blurred horizontal list that sends D-pad presses at its edges to an EdgeKeyNavigator.
 * setNavigator stores the navigator and registers this view as its own edge listener, so edge
 * handling only begins after that call. The same call turns off child clipping so children may
 * draw outside their bounds.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.colorado.view.blur.BlurHorizontalRecyclerView;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;

public class XBlurHorizontalRecyclerView extends BlurHorizontalRecyclerView implements PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener {

    private EdgeKeyNavigator navigator;

    public XBlurHorizontalRecyclerView(Context context) {
        super(context);
    }

    public XBlurHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBlurHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNavigator(EdgeKeyNavigator navigator) {
        this.navigator = navigator;
        // Registration repeats on every call; passing null keeps this listener in place but leaves
        // every edge key unhandled.
        this.setOnRecyclerViewPalaomenListener(this);
        setClipChildren(false);
    }

    /**
     * Each direction returns the navigator's own result, which tells the caller whether the edge
     * key was consumed.
     */
    @Override
    public boolean onEdgeKeyEvent(int keyCode) {
        if (navigator != null) {
            switch (keyCode) {
                // Other keys, or no navigator, return false.
                case KeyEvent.KEYCODE_DPAD_UP:
                    return navigator.onUpEdge();
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return navigator.onDownEdge();
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return navigator.onLeftEdge();
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return navigator.onRightEdge();
                default:
                    return false;
            }
        }

        return false;
    }
}
