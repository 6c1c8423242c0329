/*
 * A horizontal recycler view that listens to its own edge key events and hands D-pad presses to an
 * optional EdgeKeyNavigator. Left goes to handle(), and right, up and down go to their matching
 * methods. The navigator's boolean is returned as is. With no navigator, or with any other key
 * code, the result is false.
 */
package com.dalsaria.colorado.ui.control.keyhandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.colorado.view.blur.BlurHorizontalRecyclerView;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;

public class EdgeKeyRecyclerView extends BlurHorizontalRecyclerView implements PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener {

    private EdgeKeyNavigator navigator;

    public EdgeKeyRecyclerView(Context context) {
        super(context);
        registerListener();
    }

    public EdgeKeyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public EdgeKeyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListener();
    }


    public void registerListener() {
        // Each constructor runs this, registering the view itself as its edge key listener.
        setOnRecyclerViewPalaomenListener(this);
    }

    /**
     * The navigator may be null or replaced at any time, because onEdgeKeyEvent reads it on each
     * event.
     */
    public void setNavigator(EdgeKeyNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean onEdgeKeyEvent(int i) {
        if (navigator == null) {
            return false;
        }
        switch (i) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // 左边边界按钮事件处理
                return navigator.handle();
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // 右边边界按钮事件处理
                return navigator.handleRight();
            case KeyEvent.KEYCODE_DPAD_UP:
                // 上边边界按钮事件处理
                return navigator.handleUp();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // 下边边界按钮事件处理
                return navigator.handleDown();
        }
        return false;
    }
}
