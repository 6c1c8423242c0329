/*
 * A button that sends key and touch events to a ScaleFeedbackTouchHandler before the framework
 * sees them. The handler is created after super(...), or earlier by setOnClickListener, and it
 * holds the click listener, the long-click listener and the ClickCallback. For touch events and
 * pre-IME key events, the inherited dispatch runs only when the handler returns false. The
 * framework is given a no-op click listener, so clicks take effect only through the handler.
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
import com.dalsaria.palaemon.view.DBButton;

public class CButton extends DBButton {

    public CButton(Context context) {
        super(context);
        initDispatcher();
    }

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public CButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    /**
     * Has no initializer, so a handler created by setOnClickListener during superclass
     * construction is not overwritten when this class's field initialization runs.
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
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Short-circuits: when the handler consumes the event, super.dispatchKeyEventPreIme is
        // skipped and neither the IME nor normal key dispatch receives it.
        return dispatcher.onKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }

    /**
     * Inverts the flag, so setDispatchEnabled(false) calls setAnimationDisabled(true); the call is
     * dropped if the handler does not exist yet.
     */
    public void setDispatchEnabled(boolean enable) {
        if (dispatcher != null) {
            dispatcher.setAnimationDisabled(!enable);
        }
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
        // The handler keeps l, while the framework gets a wrapper that returns false when l is
        // null, so the long press is not consumed.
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
        // The framework gets an empty listener, which in Android also marks the view clickable; l
        // itself is held only by the handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
