/*
 * Small view helpers: resizing views that implement GonView, and changing visibility only when it
 * differs from the current state. The three resize helpers share one pattern: clear focusability,
 * make the GonView call, then restore focusability.
 */
package com.dalsaria.colorado.util;

import android.view.View;

import com.dalsaria.gonzalez.GonView;

/**
 * View工具类
 */
public class ViewUtils {

    /**
     * 设置高度
     */
    public static void setViewGonHeight(View view, int height) {
        // Views that are not GonView are ignored; a null view also returns here, since instanceof
        // is false for null.
        if (!(view instanceof GonView)) return;
        // Focusability is cleared only while setGonHeight runs and restored only if it was on, so
        // a view that was not focusable stays that way.
        boolean isFocusable = view.isFocusable();
        if (isFocusable) {
            view.setFocusable(false);
        }
        ((GonView) view).setGonHeight(height);
        if (isFocusable) {
            view.setFocusable(true);
        }
    }

    /**
     * 设置宽度
     */
    public static void setViewGonWidth(View view, int width) {
        if (!(view instanceof GonView)) return;
        // Same focus handling as setViewGonHeight, around setGonWidth.
        boolean isFocusable = view.isFocusable();
        if (isFocusable) {
            view.setFocusable(false);
        }
        ((GonView) view).setGonWidth(width);
        if (isFocusable) {
            view.setFocusable(true);
        }
    }

    /**
     * 设置大小
     */
    public static void setViewGonSize(View view, int width, int height) {
        if (!(view instanceof GonView)) return;
        // Same focus handling as setViewGonHeight, around setGonSize.
        boolean isFocusable = view.isFocusable();
        if (isFocusable) {
            view.setFocusable(false);
        }
        ((GonView) view).setGonSize(width, height);
        if (isFocusable) {
            view.setFocusable(true);
        }
    }

    /**
     * 显示View
     *
     * @param view view
     */
    public static void showView(View view) {
        // A null view is ignored, and setVisibility is called only when the state actually
        // changes.
        if (view == null) return;
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏View，不占位置
     *
     * @param view view
     */
    public static void goneView(View view) {
        if (view == null) return;
        // GONE also frees the view's layout space; skipped when already GONE.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏View, 占位置
     *
     * @param view view
     */
    public static void invisibleView(View view) {
        if (view == null) return;
        // INVISIBLE hides the view but keeps its layout space; skipped when already INVISIBLE.
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
