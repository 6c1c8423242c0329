/*
 * Each hook runs around the framework's own handling: the focus listener hears of a change after
 * super.onFocusChanged, while the key listener sees an event before super.dispatchKeyEvent and can
 * stop it there. Both listeners are optional; with neither set the layout behaves like a plain
 * FrameLayout.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dalsaria.gonzalez.GonView;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * Frame layout for the TV remote: sizes in design units (GonView), a focus listener told when the view
 * gains or loses focus and a key listener offered each key first.
 */
public class DBFrameLayout extends FrameLayout implements GonView {

    private PalaemonFocusListener palaemonFocusListener;
    private PalaemonKeyListener palaemonKeyListener;

    public DBFrameLayout(Context context) {
        super(context);
    }

    public DBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One listener at a time; a new one replaces the old, and null stops the reports.
     */
    public void setOnPalaemonFocusListener(PalaemonFocusListener listener) {
        this.palaemonFocusListener = listener;
    }

    public void setPalaemonKeyListener(PalaemonKeyListener listener) {
        this.palaemonKeyListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (palaemonFocusListener != null) {
            palaemonFocusListener.onPalaemonFocusListener(this, gainFocus);
        }
    }

    /**
     * Key-down and key-up both pass here, so the listener is offered each action of a key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A true result ends dispatch, so the children and the layout's own key handling never see
        // the event.
        if (palaemonKeyListener != null && palaemonKeyListener.onPalaemonKeyListener(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
