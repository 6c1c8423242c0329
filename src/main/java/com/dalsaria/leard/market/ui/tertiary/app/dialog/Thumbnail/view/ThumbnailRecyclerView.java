/*
 * A horizontal list that reports each change of its selected item through onPositionChanged, which
 * a subclass may override and which passes the change on to an optional SelectionListener. Left
 * and right key presses are limited to one per 450 ms. Each accepted press is reported as the
 * selection moving one step, before the key reaches the parent list. setSelectedPosition also
 * reports, and lastPosition holds the position last made current.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.colorado.util.KeyUtils;
import com.dalsaria.leard.market.control.view.XHorizontalRecyclerView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.listener.PositionChangeListener;

public class ThumbnailRecyclerView extends XHorizontalRecyclerView implements PositionChangeListener {
    /**
     * MAX_VALUE means nothing has been reported yet; setSelectedPosition tests for it.
     */
    private int lastPosition = Integer.MAX_VALUE;
    private final int keyRepeatInterval = 450; // 按键重复间隔450ms
    private long lastKeyTime;
    private SelectionListener listener;

    public ThumbnailRecyclerView(Context context) {
        super(context);
    }

    public ThumbnailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectionListener(SelectionListener l) {
        this.listener = l;
    }


    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);

        // 可控制优先级的通知
        int orgPosition = lastPosition == Integer.MAX_VALUE ? position : lastPosition;
        // On the first call the change is reported from the position to itself. For example,
        // setSelectedPosition(3) gives (3, 3), and a later setSelectedPosition(5) gives (3, 5).
        onPositionChanged(orgPosition, position); // 处理初始状态
        lastPosition = position;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        int code = event.getKeyCode();
        if ((code == KeyEvent.KEYCODE_DPAD_LEFT ||
                code == KeyEvent.KEYCODE_DPAD_RIGHT) && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // A press within 450 ms of the last accepted one is consumed and never reaches super,
            // so the selection does not move. Presses at 1000 ms and 1300 ms keep only the first;
            // a press at 1500 ms passes.
            if (currentTime - lastKeyTime < keyRepeatInterval) {
                return true;
            }
            // Only accepted presses restart the window, so a held key moves the selection at most
            // once per 450 ms.
            lastKeyTime = currentTime;
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The target, one step away, is reported before super moves the selection; at
                    // item 0 this target is -1.
                    onPositionChanged(getSelectedPosition(), getSelectedPosition() - 1);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    onPositionChanged(getSelectedPosition(), getSelectedPosition() + 1);
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            KeyUtils.onKeyUp(code);
        }

        // Everything not consumed above, including key-up events and other keys, goes on to the
        // parent.
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Stores nowPosition, so the next change reports the position that was last made current.
     */
    @Override
    public void onPositionChanged(int orgPosition, int nowPosition) {
        if (listener != null) listener.onPositionChanged(orgPosition, nowPosition);
        lastPosition = nowPosition;
    }

    public interface SelectionListener {
        void onPositionChanged(int orgPosition, int nowPosition);

        void onScrollEnd();
    }



}
