/*
 * A relative layout whose drawn output gets rounded corners on API levels up to KITKAT_WATCH,
 * through a CornerClipper created by initDispatcher. applyClip sets the radius and corner mode and
 * requests a redraw. draw wraps the normal drawing in an offscreen layer and erases outside the
 * clip path. On newer levels clipHelper is null and both methods fall back to plain behavior.
 */
package com.dalsaria.colorado.ui.control.clipview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.clipview.corner.ClipStrategy;
import com.dalsaria.colorado.ui.control.clipview.corner.CornerClipper;
import com.dalsaria.colorado.view.base.CRelativeLayout;

public class ClipedCRelativeLayout extends CRelativeLayout {

    private ClipStrategy clipHelper;


    public ClipedCRelativeLayout(Context context) {
        super(context);
        initDispatcher();
    }

    public ClipedCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public ClipedCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }


    public void initDispatcher() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            clipHelper = new CornerClipper(getContext());
            // A layout does not call its own draw by default, so this flag change is what makes
            // the override below run.
            setWillNotDraw(false);
        }
    }

    /**
     * 外部进行圆角属性初始化设置
     * @param radius 圆角
     * @param corner 圆角位置
     */
    public void applyClip(float radius, int corner) {
        if (clipHelper != null) {
            clipHelper.update(radius, corner);
            postInvalidate();
        }
    }

    /**
     * 切割策略看介入，对外部调用者透明
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        if (clipHelper == null || clipHelper.isNoCorner()) {
            super.draw(canvas);
        } else {
            int saveCount = canvas.save();
            int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // The path is rebuilt at the current width and height on every draw, so size changes
            // need no extra handling.
            Path path = clipHelper.buildPath(getWidth(), getHeight());
            super.draw(canvas);
            canvas.drawPath(path, clipHelper.getPaint());
            if (layerId > 0) {
                canvas.restoreToCount(layerId);
            }
            canvas.restoreToCount(saveCount);
        }
    }
}
