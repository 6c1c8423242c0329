/*
 * Relative layout that, after the normal layout pass, moves its second child down by a scaled
 * offset while keeping that child as tall and as wide as the layout itself.
 */
package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.dalsaria.xlog.XLog;

public class AnimationLayout extends CRelativeLayout {
    private int offset = 0;

    public AnimationLayout(Context context) {
        super(context);
    }

    public AnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();

        // Only index 1 is repositioned; other children keep the positions given by super.onLayout.
        for (int i = 1; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (i == 1) {
                // If scaleHeight(offset) is 40 and the layout is 600 tall, the child spans 40 to
                // 640. Because t is reassigned after bottom is computed, the log prints the scaled
                // offset twice.
                int bottom = ResourceUtils.scaleHeight(offset) + b - t;
                t = ResourceUtils.scaleHeight(offset);

                childAt.layout(0, t, r - l, bottom);

                XLog.log("AnimationLayout", "range:" + ResourceUtils.scaleHeight(offset) + ":t:" + t + ":" + bottom);
            }
        }
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        // Only stores the value; the shift shows on the next layout pass.
        this.offset = offset;
    }
}
