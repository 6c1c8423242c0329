/*
 * A plain view that gives a ScaleFeedbackTouchHandler the first chance at every touch event and
 * pre-IME key event, calling the inherited dispatch only when the handler returns false.
 * initDispatcher runs after super(...) and again from setOnClickListener, and creates the handler
 * only once. Listeners and the ClickCallback are stored in the handler, while the framework sees a
 * no-op click listener and a long-click wrapper. The key dispatch, key-down and pre-IME key
 * overrides only forward to the superclass.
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
import com.dalsaria.palaemon.view.DBView;

public class CView extends DBView {

    public CView(Context context) {
        super(context);
        initDispatcher();
    }

    public CView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public CView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    /**
     * Without an initializer, a handler built during superclass construction survives this class's
     * field initialization.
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


    public void setDispatchEnabled(boolean enable) {
        // Example: setDispatchEnabled(false) calls setAnimationDisabled(true). Ignored while the
        // handler is null.
        if (dispatcher != null) {
            dispatcher.setAnimationDisabled(!enable);
        }
    }

    public void setTouchTarget(View target) {
        // Dropped before the handler exists; it is not applied later.
        if (dispatcher != null) {
            dispatcher.setTargetView(target);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Key events the handler consumes never reach super.dispatchKeyEventPreIme.
        return dispatcher.onKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuit: super.dispatchTouchEvent runs only for events the handler did not
        // consume.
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
        // The handler keeps l; the framework wrapper returns false when l is null, leaving the
        // long press unconsumed.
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
        // The empty framework listener marks the view clickable, while the real listener is held
        // only by the handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
