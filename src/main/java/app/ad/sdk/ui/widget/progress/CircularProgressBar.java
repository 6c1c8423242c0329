/*
 * Draws a ring-shaped progress indicator, with an optional painter that adds content over it.
 * setLarge picks the stroke width, radius and colours and creates the paint, so it must be called
 * before the view is measured or drawn. onMeasure sizes the view from radius and stroke unless
 * told an exact size, and onSizeChanged builds the drawing rect from those values. onDraw fills
 * the disc, strokes the track and then the progress arc. The painter then draws into an offscreen
 * bitmap that is copied on top.
 */
package app.ad.sdk.ui.widget.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.util.DimenUtil;

/**
 * 圆形进度条
 */

public class CircularProgressBar extends ProgressBar {
    public static final String TAG = "b";
    /**
     * 默认参数
     */
    public static final int DEFAULT_INSET = 0;
    /**
     * 默认前景色(动画显示的前景): #ffea04
     */
    public static final int COLOR_FOREGROUND = 0xffffea04;
    /**
     * 默认背景色(不动的): #88000000
     */
    public static final int COLOR_BACKGROUND_DIM = 0x88000000;

    /**
     * 圆环扇形背景色
     */
    public static final int COLOR_RING_FILL = 0x33000000;

    public Paint paint;
    public RectF rect;
    /**
     * 进度显示颜色
     */
    public int progressColor;
    /**
     * 扇形区域颜色
     */
    public int trackColor;

    public int fillColor;
    /*
    * 显示进度的宽度
    * */
    public int strokeWidth;

    /**
     * Radius in pixels. The drawing rect, the default size and the painter bitmap all derive from
     * it rather than from the view's actual size.
     */
    public float radius;

    /**
     * 间隙角度 (例如:左右边空 0度)
     */
    public int gapAngle = 0;

    /**
     * 进度绘制器
     */
    public ProgressPainter painter;

    /**
     * Offscreen bitmap for the painter, created on the first draw and recycled when the view
     * leaves the window.
     */
    public Bitmap buffer;
    public Canvas bufferCanvas;

    /**
     * 大尺寸
     */
    public boolean isLarge;

    public void setPainter(ProgressPainter painter) {
        this.painter = painter;
    }

    /**
     * Large uses a 4 dp stroke and a 20 dp radius, small a 2 dp stroke and a 10 dp radius; both
     * share the default colours and a gap angle of 0.
     */
    public void setLarge(boolean isLarge) {
        int strokeWidth;
        int radius;

        //进度显示宽度
        strokeWidth = DimenUtil.dpToPx(4);
        //背景圆环宽度
        int circleWidth = DimenUtil.dpToPx(2);
        // 半径
        radius = DimenUtil.dpToPx(20);
        this.isLarge = isLarge;
        if (!this.isLarge) {
            strokeWidth = DimenUtil.dpToPx(2);
            circleWidth = DimenUtil.dpToPx(2);
            radius = DimenUtil.dpToPx(10);
        }


        int progressColor = COLOR_FOREGROUND;
        int trackColor = COLOR_BACKGROUND_DIM;
        int ringColor = COLOR_RING_FILL;
        int gapAngle = DEFAULT_INSET;

        this.strokeWidth = strokeWidth;
        this.progressColor = progressColor;
        this.trackColor = trackColor;
        fillColor = ringColor;
        this.radius = radius;
        this.gapAngle = gapAngle;


        // onDraw reuses this single paint, switching its style and colour for each layer.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(progressColor);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStrokeWidth(circleWidth);

    }


    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is recycled here and rebuilt by the next onDraw if the view is attached
        // again.
        if (null != buffer) {
            buffer.recycle();
            buffer = null;
            bufferCanvas = null;
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // 进度显示进度百分比
        float progressDegrees = getProgress() * 1.0f / getMax();
        // Centre of the square running from 0 to twice the radius: with radius 40 and stroke 8,
        // rect.right is 72 and the centre is 36 + 4 = 40.
        float cx = rect.right / 2 + strokeWidth / 2;
        float cy = rect.right / 2 + strokeWidth / 2;
        // 间隙角度
        int gapAngleHalf = gapAngle / 2;
        // 实际的角度需要减掉间隙角度
        float sweepAngle = (360 - gapAngle) * progressDegrees;

        // 绘制圆环扇形背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // The first pass fills the whole oval with the translucent ring colour, behind everything
        // else.
        canvas.drawArc(rect, 0, 360, false, paint);

        // 绘制进度背景圆环
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        // The track covers the whole ring. The progress arc drawn next starts at sweepAngle minus
        // 90 degrees (gap 0) and covers what remains, so it shrinks clockwise from the top: with
        // max 100 and progress 25, the sweep is 90 and the arc runs from three o'clock for 270
        // degrees.
        canvas.drawArc(rect, 0, 360, false, paint);

        //   绘制进度
        paint.setColor(progressColor);
        //  从正上方开始绘制
        canvas.drawArc(
                rect,
                90 + gapAngleHalf + sweepAngle - 180, // '+sweepAngle' 实现渐进效果
                360 - gapAngle - sweepAngle,
                false,
                paint
        );

        if (null != painter) {
            if (null == bufferCanvas) {
                // The radius is truncated before doubling, and the bitmap side is twice the
                // diameter, so radius 40 gives 160 px; the bitmap is created once and reused.
                int dimen = (int) radius * 2;
                buffer = Bitmap.createBitmap(dimen * 2, dimen * 2, Bitmap.Config.ARGB_8888);
                bufferCanvas = new Canvas(buffer);
            }
            // 以 PorterDuff.Mode.CLEAR 清空为透明背景
            bufferCanvas.drawColor(COLOR_BACKGROUND_DIM, PorterDuff.Mode.CLEAR);
            // The buffer is cleared just above, because CLEAR mode ignores the given colour and
            // wipes every pixel. The last argument is 22 for large bars and 12 for small ones.
            painter.drawProgress(
                    bufferCanvas,
                    rect, cx, cy,
                    strokeWidth,
                    getProgress(),
                    isLarge ? 22 : 12
            );
            canvas.drawBitmap(buffer, 0, 0, null);
        }

        canvas.restore();

    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthFill = widthMeasureSpec;
        int heightFill = heightMeasureSpec;
        // 判断控件宽,高是否明确指定,如果没有,则根据半径、strokeWidth计算出一个宽、高
        if (widthMode != MeasureSpec.EXACTLY) {
            // Unless the size is exact, each side becomes twice the radius plus twice the stroke:
            // radius 40 and stroke 8 give 96.
            widthFill = MeasureSpec.makeMeasureSpec((int) (radius * 2 + strokeWidth * 2), MeasureSpec.EXACTLY);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightFill = MeasureSpec.makeMeasureSpec((int) (radius * 2 + strokeWidth * 2), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthFill, heightFill);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built from radius and stroke only, ignoring w and h: radius 40 and stroke 8 give (8, 8,
        // 72, 72).
        rect = new RectF(
                strokeWidth,
                strokeWidth,
                radius * 2 - strokeWidth,
                radius * 2 - strokeWidth
        );
    }

    /**
     * Called on each draw with the offscreen canvas, the ring rect and its centre, the stroke
     * width, the raw progress and a size value.
     */
    public interface ProgressPainter {
        void drawProgress(Canvas canvas, RectF rectF, float centerX, float centerY,
                          float strokeWidth, int progress, int time);
    }
}
