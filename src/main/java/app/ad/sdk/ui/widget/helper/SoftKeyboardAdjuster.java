/*
 * Resizes an activity's content view when the on-screen keyboard opens or closes. attach takes the
 * first child of the activity's content frame and installs a global layout listener on it. On
 * every layout pass, adjustContentHeight compares the visible window height with the last one seen
 * and sets the child's height to the visible part when the keyboard appears to be up. One shared
 * instance serves one activity at a time, and attaching again unhooks the listener from the
 * previous view.
 */
package app.ad.sdk.ui.widget.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘调整
 */

public class SoftKeyboardAdjuster {

    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    public int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static SoftKeyboardAdjuster getInstance() {
        return SoftKeyboardAdjusterHolder.getInstance();
    }

    public static class SoftKeyboardAdjusterHolder {
        @SuppressLint("StaticFieldLeak")
        public static SoftKeyboardAdjuster instance = new SoftKeyboardAdjuster();

        public static SoftKeyboardAdjuster getInstance() {
            return instance;
        }
    }

    public void attach(Activity activity) {
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // The first child must use FrameLayout.LayoutParams, because its params are cast to that
        // type below.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dispatchLayout(SoftKeyboardAdjuster.this);
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void dispatchLayout(SoftKeyboardAdjuster adjuster) {
        adjuster.adjustContentHeight();
    }

    private void adjustContentHeight() {
        // 获取当前根视图可见高度
        int visibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout always adjusts. Unchanged heights
        // skip the work and avoid requesting layout on every pass.
        if (visibleHeight != lastVisibleHeight) {
            // 根视图可视高度变化量
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDiffValue = rootViewHeight - visibleHeight;
            // A hidden part over one fifth of the root counts as an open keyboard: with root 1920
            // and visible 1100, the gap of 820 exceeds 384, so the height becomes 1100.
            if (heightDiffValue > (rootViewHeight / 5)) {
                // 软键盘弹出-1/5
                contentParams.height = rootViewHeight - heightDiffValue;
            } else {
                // 软键盘关闭
                contentParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    /**
     * 获取可视高度
     *
     * @return
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window area left uncovered by system decorations such as the keyboard.
        return r.bottom - r.top;
    }
}
