/*
 * A relative layout that routes touch events and pre-IME key events through a
 * ScaleFeedbackTouchHandler, and can send focus back to a remembered child. With
 * setFocusEnabled(true), focusSearch notices when focus is about to leave the subtree: it
 * remembers the child that had focus and blocks descendant focus. A later requestFocus lifts the
 * block and sends focus back to that child. In touch mode, click and long-click listeners bypass
 * the handler and go straight to the framework.
 */
package com.dalsaria.colorado.view.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalsaria.colorado.view.event.ClickCallback;
import com.dalsaria.colorado.view.event.ScaleFeedbackTouchHandler;
import com.dalsaria.palaemon.layout.DBRelativeLayout;

public class CRelativeLayout extends DBRelativeLayout {

    public static final String TAG = "CRelativeLayout";

    public CRelativeLayout(Context context) {
        super(context);
        initDispatcher();
    }

    public CRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public CRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    private ScaleFeedbackTouchHandler dispatcher;

    private void initDispatcher() {
        // Turns off clipping so children can draw outside this layout's bounds and padding. Also
        // re-run on each non-touch-mode setOnClickListener call.
        setClipChildren(false);
        setClipToPadding(false);
        if (dispatcher == null) {
            dispatcher = new ScaleFeedbackTouchHandler(this);
        }
    }

    public void setDispatchEnabled(boolean enable) {
        if (dispatcher != null) {
            dispatcher.setAnimationDisabled(!enable);
        }
    }


    private boolean focusEnabled;

    /** 是否让焦点保留在自身控件内部 */
    public void setFocusEnabled(boolean enable) {
        focusEnabled = enable;
        setFocusable(enable);
        // Resets to plain after-descendants mode, undoing any block that focusSearch left in
        // place.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    // 作为内部focus的子View
    protected View focusedChild;
    /**
     * Set nowhere in this class.
     */
    private View pendingView;

    public void setFocusedChild(View child) {
        focusedChild = child;
    }

    @Override
    public View findFocus() {
        return super.findFocus();
    }

    public void inflateLayout(int layoutId) {
        inflate(getContext(), layoutId, this);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        // 控制焦点移动
        if (focusEnabled) {
            // result can be null when there is no next view. Focus then stays inside, so nothing
            // is remembered or blocked.
            if (result != null && !isDescendant(result)) {
                // 焦点下一个目标为外部
                focusedChild = focused;
                // FOCUS_AFTER_DESCENDANTS (0x40000) OR FOCUS_BLOCK_DESCENDANTS (0x60000) gives
                // 0x60000, so the effect is FOCUS_BLOCK_DESCENDANTS. No child can take focus until
                // requestFocus restores the mode, and focusedChild keeps the view that was focused
                // when focus left.
                setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS |
                        ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        }
        return result;
    }

    /**
     * Walks up the parent chain. Returns true once a parent is this layout, and false when the
     * chain ends or reaches a non-View parent such as the view root. The layout itself does not
     * count as its own descendant.
     */
    protected boolean isDescendant(View child) {
        if (null == child) {
            return false;
        }
        while (child.getParent() != null) {
            final ViewParent parent = child.getParent();
            if (parent == this) {
                return true;
            }
            if (parent instanceof View) {
                child = (View) parent;
            }
            else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // 需要控制焦点移动时候
        if (focusEnabled && focusedChild != null) {
            // 下次获取到焦点 并且 内部如果有焦点则移动到内部焦点
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        // && binds tighter than ||, so focusedChild.requestFocus() is tried first.
        // super.requestFocus runs only when focus control is off, no child is remembered, or that
        // child refuses focus.
        return focusEnabled && focusedChild != null && focusedChild.requestFocus()
                || super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setTouchTarget(View target) {
        if (dispatcher != null) {
            dispatcher.setTargetView(target);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The inherited dispatch, including dispatch to children, runs only when the handler
        // returns false.
        return dispatcher.onMotionEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return dispatcher.onKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }


    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        // In touch mode the handler never receives l, so it keeps whatever long-click listener it
        // had before.
        if (isInTouchMode()) {
            super.setOnLongClickListener(v -> l != null && l.onLongClick(v));
            return;
        }

        dispatcher.setOnLongClickListener(l);
        super.setOnLongClickListener(v -> l != null && l.onLongClick(v));
    }

    public void setClickCallback(ClickCallback callback) {
        dispatcher.setCallback(callback);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // In touch mode l goes straight to the framework and is not stored in clickListener, so
        // triggerClick ignores it and the handler keeps any earlier listener.
        if (isInTouchMode()) {
            super.setOnClickListener(l);
            return;
        }

        // Creates the handler if this runs during superclass construction, before the
        // constructor's own initDispatcher call.
        initDispatcher();
        dispatcher.setOnClickListener(l);
        clickListener = l;
        super.setOnClickListener(v -> {

        });
    }

    private View.OnClickListener clickListener;

    /**
     * Invokes only a listener stored outside touch mode, passing this as the view.
     */
    public void triggerClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

}
