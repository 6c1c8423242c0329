/*
 * Gives an image view an optional focus listener, told after each focus change, and an optional
 * key listener that is offered every dispatched key event before the view's own handling.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dalsaria.gonzalez.GonView;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * Image view for the TV remote: sizes in design units (GonView), a focus listener told when the view
 * gains or loses focus and a key listener offered each key first.
 */
public class DBImageView extends ImageView implements GonView {

    /**
     * Replaced by each setter call; passing null removes the hook.
     */
    private PalaemonFocusListener palaemonFocusListener;
    private PalaemonKeyListener palaemonKeyListener;

    public DBImageView(Context context) {
        super(context);
    }

    public DBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPalaemonFocusListener(PalaemonFocusListener listener) {
        this.palaemonFocusListener = listener;
    }

    public void setPalaemonKeyListener(PalaemonKeyListener listener) {
        this.palaemonKeyListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Focus callbacks arrive only if the view is made focusable; the listener runs after the
        // superclass, so the new state is already in place.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (palaemonFocusListener != null) {
            palaemonFocusListener.onPalaemonFocusListener(this, gainFocus);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the event here, so neither an OnKeyListener nor the view's own
        // key handling sees it; false continues normally.
        if (palaemonKeyListener != null && palaemonKeyListener.onPalaemonKeyListener(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
