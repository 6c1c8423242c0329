/*
 * A linear layout whose touch events and pre-IME key events pass first through a
 * ScaleFeedbackTouchHandler; the inherited dispatch runs only when the handler returns false. The
 * handler is built after super(...), or earlier by setOnClickListener. Afterwards it holds the
 * click listener, the long-click listener, the ClickCallback and an optional touch target. The
 * overrides for key dispatch, key-down, pre-IME keys and child drawing order only forward to the
 * superclass.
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
import com.dalsaria.palaemon.layout.DBLinearLayout;

public class CLinearLayout extends DBLinearLayout {

    public CLinearLayout(Context context) {
        super(context);
        initDispatcher();
    }

    public CLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public CLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    /**
     * Has no initializer, so a handler created during superclass construction is kept when field
     * initialization runs.
     */
    private ScaleFeedbackTouchHandler dispatcher;

    /**
     * Runs after super(...), and also from setOnClickListener, which superclass construction may call.
     */
    private void initDispatcher() {
        if (dispatcher == null) {
            dispatcher = new ScaleFeedbackTouchHandler(this);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return super.getChildDrawingOrder(childCount, i);
    }

    public void setDispatchEnabled(boolean enable) {
        // Inverts the flag: setDispatchEnabled(true) becomes setAnimationDisabled(false). Ignored
        // before the handler exists.
        if (dispatcher != null) {
            dispatcher.setAnimationDisabled(!enable);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Consumed key events never reach super.dispatchKeyEventPreIme or the IME.
        return dispatcher.onKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The short-circuit || skips super.dispatchTouchEvent, and with it all child dispatch,
        // whenever the handler consumes the event.
        return dispatcher.onMotionEvent(ev) || super.dispatchTouchEvent(ev);
    }


    public void setTouchTarget(View target) {
        // Passes target to the handler; before the handler exists the call is dropped, not queued.
        if (dispatcher != null) {
            dispatcher.setTargetView(target);
        }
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
        // The framework wrapper returns false when l is null, so an unset listener never consumes
        // the long press.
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
        initDispatcher();
        dispatcher.setOnClickListener(l);
        // The empty framework listener only keeps the view clickable; clicks are delivered through
        // the handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
