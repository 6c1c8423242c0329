package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.gonzalez.GonView;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;

/**
 * Text view for the TV remote: sizes in design units (GonView), a focus listener told when the view
 * gains or loses focus and a key listener offered each key first.
 */
public class DBTextView extends TextView implements GonView {

    private PalaemonFocusListener palaemonFocusListener;
    private PalaemonKeyListener palaemonKeyListener;

    public DBTextView(Context context) {
        super(context);
    }

    public DBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (palaemonFocusListener != null) {
            palaemonFocusListener.onPalaemonFocusListener(this, gainFocus);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (palaemonKeyListener != null && palaemonKeyListener.onPalaemonKeyListener(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Scrolls the text if it does not fit, until stopMarquee. */
    @Override
    public void startMarquee() {
        if (getEllipsize() != TextUtils.TruncateAt.MARQUEE) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setMarqueeRepeatLimit(-1);
        }
        if (!isSelected()) {
            // A selected marquee text view scrolls; selecting starts it through this method again.
            setSelected(true);
        }
        super.startMarquee();
    }

    @Override
    public void stopMarquee() {
        if (isSelected()) {
            setSelected(false);
        }
        super.stopMarquee();
    }
}
