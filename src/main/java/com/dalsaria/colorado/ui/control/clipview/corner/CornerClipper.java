/*
 * Builds the rounded-rect path and the erasing paint used by the clip views. The constructor sets
 * all-corner mode and takes the radius from a dimension resource. update stores a new radius and
 * mode and recomputes the per-corner radii. buildPath rebuilds the reused path at the given size
 * on each draw.
 */
package com.dalsaria.colorado.ui.control.clipview.corner;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.dalsaria.colorado.R;

/**
 * 圆角位置：0 不裁剪，1 四角，2 左侧两角，3 上侧两角，4 右侧两角，5 下侧两角
 */
public class CornerClipper implements ClipStrategy {
    /**
     * Holds eight values, the x and y radius for top-left, top-right, bottom-right and
     * bottom-left. It stays null until update selects a mode from 2 to 5.
     */
    private float[] radii;
    private Path path = new Path();
    private float radius;
    private int corner;
    private RectF bounds = new RectF();
    private Paint paint;


    public CornerClipper(Context mContext) {
        // Inverse fill makes the path cover everything outside the rounded rect, and path.reset in
        // buildPath keeps this fill type.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setAntiAlias(true);
        this.radius = mContext.getApplicationContext().getResources().getDimension(R.dimen.item_corner_radius);
        corner = 1;
    }

    @Override
    public void update(float radius, int corner) {
        this.radius = radius;
        this.corner = corner;
        computeRadii();
    }

    private void computeRadii() {
        switch (corner) {
            case 2:
                // Mode 2 rounds the left corners, so radius 8 gives {8,8,0,0,0,0,8,8}.
                radii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
                break;
            case 3:
                radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                break;
            case 4:
                radii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
                break;
            case 5:
                radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
                break;
            // Modes 0 and 1, and any other value, leave radii unchanged. Mode 1 uses the uniform
            // radius in buildPath instead.
            default:
                break;
        }
    }


    @Override
    public Path buildPath(int viewWidth, int viewHeight) {
        path.reset();
        //参数宽高
        bounds.set(0, 0, viewWidth, viewHeight);
        if (corner != 1) {
            path.addRoundRect(bounds, radii, Path.Direction.CW);
        } else {
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        return path;
    }

    @Override
    public boolean isNoCorner() {
        return corner == 0;
    }

    @Override
    public Paint getPaint() {
        return paint;
    }


}
