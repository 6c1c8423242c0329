/*
 * An image view that routes touch events and pre-IME key events through a
 * ScaleFeedbackTouchHandler, calling the inherited dispatch only when the handler returns false.
 * Each constructor creates the handler after super(...) and then calls initViews, an empty hook
 * that subclasses can override. Click and long-click listeners go to the handler; the framework
 * gets only a no-op click listener and a long-click wrapper.
 */
package com.dalsaria.colorado.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.colorado.view.event.ClickCallback;
import com.dalsaria.colorado.view.event.ScaleFeedbackTouchHandler;
import com.dalsaria.palaemon.view.DBImageView;

public class CImageView extends DBImageView {

    public CImageView(Context context) {
        super(context);
        initDispatcher();
        initViews();
    }

    public CImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
        initViews();
    }

    public CImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
        initViews();
    }

    private ScaleFeedbackTouchHandler dispatcher;

    private void initDispatcher() {
        // The null check keeps a handler that setOnClickListener already created during superclass
        // construction.
        if (dispatcher == null) {
            dispatcher = new ScaleFeedbackTouchHandler(this);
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
        // When the handler consumes the touch, super.dispatchTouchEvent is skipped and the
        // framework's own touch handling never runs.
        return dispatcher.onMotionEvent(ev) || super.dispatchTouchEvent(ev);
    }


    public void setTouchTarget(View view) {
        if (dispatcher != null) {
            dispatcher.setTargetView(view);
        }
    }

    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        // Precondition: the handler must already exist, as it does once any constructor has
        // finished.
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
        // The no-op framework listener keeps the view clickable; the real listener lives only in
        // the handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Called at the end of every constructor, after the handler exists. A subclass override runs
     * before that subclass's own field initializers, so such fields are still at their defaults
     * inside it.
     */
    protected void initViews() {


    }

}
