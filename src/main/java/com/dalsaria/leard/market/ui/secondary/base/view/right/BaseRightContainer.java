/*
 * Holds an expanded flag for a frame container and tells registered listeners whenever the flag is
 * set. Listeners are notified in the order they were added, and each one is kept at most once.
 * Every setExpanded call notifies all of them, even one that leaves the value unchanged.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.right;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.leard.market.control.view.XFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级页面右侧容器
 */
public class BaseRightContainer extends XFrameLayout {
    public BaseRightContainer(Context context) {
        super(context);
    }

    public BaseRightContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRightContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The contains checks compare by equals, so adding the same listener twice keeps one entry.
     */
    private List<ExpandListener> listeners = new ArrayList<>();

    public void addListener(ExpandListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ExpandListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private boolean expanded = false;

    public void setExpanded(boolean expanded) {
        // The flag is stored before the loop, so a listener that calls isExpanded sees the new
        // value.
        this.expanded = expanded;
        for (ExpandListener listener : listeners) {
            listener.onExpandedChanged(expanded);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public interface ExpandListener {
        void onExpandedChanged(boolean expanded);
    }
}
