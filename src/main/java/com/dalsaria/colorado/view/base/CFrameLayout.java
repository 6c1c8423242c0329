/*
 * A frame layout that sends touch events and pre-IME key events to a ScaleFeedbackTouchHandler
 * first and falls back to the inherited dispatch only when the handler returns false.
 * initDispatcher always builds a fresh handler and copies clickListener into it, so a listener set
 * during superclass construction, while dispatcher was still null, is not lost. setOnClickListener
 * stores the listener both in the handler and in clickListener, and triggerClick invokes
 * clickListener directly. setTouchTarget passes another view to the handler.
 */
package com.dalsaria.colorado.view.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.colorado.view.event.ClickCallback;
import com.dalsaria.colorado.view.event.ScaleFeedbackTouchHandler;
import com.dalsaria.palaemon.layout.DBFrameLayout;

public class CFrameLayout extends DBFrameLayout {

    public CFrameLayout(Context context) {
        super(context);
        initDispatcher();
    }

    public CFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public CFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    private ScaleFeedbackTouchHandler dispatcher;

    private void initDispatcher() {
        // Replaces any existing handler unconditionally. Copying clickListener covers a
        // setOnClickListener call made while the superclass constructor ran.
        dispatcher = new ScaleFeedbackTouchHandler(this);
        if (clickListener != null) {
            dispatcher.setOnClickListener(clickListener);
        }
    }


    public void inflateLayout(int layoutId) {
        // Inflates layoutId with this layout as root, so the inflated children are attached here.
        inflate(getContext(), layoutId, this);
    }

    public void setTouchTarget(View target) {
        // Dropped, not deferred, if the handler has not been created yet.
        if (dispatcher != null) {
            dispatcher.setTargetView(target);
        }
    }

    public void setDispatchEnabled(boolean enable) {
        if (dispatcher != null) {
            dispatcher.setAnimationDisabled(!enable);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return dispatcher.onKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return dispatcher.onMotionEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        dispatcher.setOnLongClickListener(l);
        super.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return l != null && l.onLongClick(v);
            }
        });
    }

    public void setClickCallback(ClickCallback callback) {
        dispatcher.setCallback(callback);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Null during superclass construction; in that case initDispatcher later hands the stored
        // clickListener to the new handler.
        if (dispatcher != null) {
            dispatcher.setOnClickListener(l);
        }
        clickListener = l;
        // An empty framework listener keeps the view clickable in Android, while the real listener
        // runs through the handler or triggerClick.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Has no initializer, so a value stored during superclass construction survives until
     * initDispatcher reads it.
     */
    private View.OnClickListener clickListener;

    /**
     * Calls the listener directly with this as the view, bypassing the handler. Does nothing when
     * no listener has been set.
     */
    public void triggerClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }


}
