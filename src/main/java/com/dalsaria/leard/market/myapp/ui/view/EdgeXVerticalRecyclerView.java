/*
 * Wraps a vertical recycler view so that D-pad presses reaching an edge of the list are passed on
 * to an optional EdgeKeyNavigator. Each constructor registers the view as its own delegate
 * listener. onEdgeKeyEvent then picks the matching navigator callback for each key code.
 */
package com.dalsaria.leard.market.myapp.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class EdgeXVerticalRecyclerView extends DBVerticalRecyclerView implements PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener {

    public EdgeXVerticalRecyclerView(Context context) {
        super(context);
        // The constructors register the view as the listener here, so the delegate's edge
        // notifications arrive in onEdgeKeyEvent below.
        setOnRecyclerViewPalaomenListener(this);
    }

    public EdgeXVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRecyclerViewPalaomenListener(this);
    }

    public EdgeXVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnRecyclerViewPalaomenListener(this);
    }

    /**
     * Stays null until setEdgeHandler is called, and while it is null every edge event returns
     * false.
     */
    private EdgeKeyNavigator edgeHandler;

    public void setEdgeHandler(@NonNull EdgeKeyNavigator edgeHandler) {
        this.edgeHandler = edgeHandler;
    }

    /**
     * The argument is matched against D-pad key codes. For example, KEYCODE_DPAD_DOWN calls
     * onBottomEdge and returns that callback's result. Any other code returns false.
     */
    @Override
    public boolean onEdgeKeyEvent(int action) {
        if (edgeHandler == null) {
            return false;
        } else {
            switch (action) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return edgeHandler.onTopEdge();
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return edgeHandler.onBottomEdge();
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return edgeHandler.onLeftEdge();
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return edgeHandler.onRightEdge();
            }
        }
        return false;
    }
}
