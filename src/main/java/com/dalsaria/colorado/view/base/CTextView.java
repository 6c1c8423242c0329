/*
 * A text view that sends touch events and pre-IME key events to a ScaleFeedbackTouchHandler and
 * calls the inherited dispatch only when the handler declines them. The handler is created after
 * super(...), or earlier if setOnClickListener runs during superclass construction. The handler
 * holds the click listener, the long-click listener, the ClickCallback and the touch target. The
 * framework keeps only a no-op click listener and a long-click wrapper. The key dispatch, key-down
 * and pre-IME key overrides just forward to the superclass.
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
import com.dalsaria.palaemon.view.DBTextView;

public class CTextView extends DBTextView {

    private boolean focusEnabled;

    public CTextView(Context context) {
        super(context);
        initDispatcher();
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public CTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    /**
     * Has no initializer, so field initialization does not reset a handler created while the
     * superclass constructor ran.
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
        // Stores the inverse: enable false becomes setAnimationDisabled(true). Calls made before
        // the handler exists have no effect.
        if (dispatcher != null) {
            dispatcher.setAnimationDisabled(!enable);
        }
    }

    public void setTouchTarget(View target) {
        // Dropped if the handler has not been created yet.
        if (dispatcher != null) {
            dispatcher.setTargetView(target);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // A consumed event skips super.dispatchKeyEventPreIme, so the IME never sees it.
        return dispatcher.onKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The framework's touch handling, including its own click detection, runs only when the
        // handler returns false.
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
        // The handler keeps l; the framework wrapper returns false for a null l, so the press
        // passes on unconsumed.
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
        // Android marks the view clickable when a listener is set; the empty body means clicks act
        // only through the handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
