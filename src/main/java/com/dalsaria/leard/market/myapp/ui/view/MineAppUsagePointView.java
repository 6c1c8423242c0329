/*
 * Draws a filled, anti-aliased dot in the accent colour, centred and as large as the view's
 * smaller side allows. The paint and draw filter are built once through the constructor chain, and
 * each draw reuses them.
 */
package com.dalsaria.leard.market.myapp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.market.myapp.R;
import com.dalsaria.palaemon.view.DBView;

public class MineAppUsagePointView extends DBView{

    private Paint paint;

    private PaintFlagsDrawFilter drawFilter;

    /**
     * The shorter constructors chain to the three-argument one, so initPaint runs exactly once for
     * each instance.
     */
    public MineAppUsagePointView(Context context) {
        this(context,null);
    }

    public MineAppUsagePointView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MineAppUsagePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.color_2FA0E3));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // When installed on the canvas, this filter clears no paint flags and adds
        // ANTI_ALIAS_FLAG.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // Integer halves of the measured size. For example, a 20×12 view gives centre (10, 6) and
        // radius 6, so the dot touches the top and bottom edges.
        int x = getMeasuredWidth() / 2;
        int y = getMeasuredHeight() / 2;
        int radius = Math.min(x,y);
        canvas.drawCircle(x,y,radius,paint);
        super.onDraw(canvas);
    }

}
