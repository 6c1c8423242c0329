/*
 * The contract for objects that take click, long-click and callback listeners and receive key and
 * motion events passed on by a view, each returning a boolean.
 */
package com.dalsaria.colorado.view.event;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public interface TouchEventHandler {

    void setOnClickListener(View.OnClickListener clickListener);

    void setOnLongClickListener(View.OnLongClickListener longClickListener);

    void setCallback(ClickCallback callback);

    boolean onKeyEvent(KeyEvent event);

    boolean onMotionEvent(MotionEvent event);
}
