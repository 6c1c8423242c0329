/*
 * Rating widget that draws starCount grey stars in a row and overlays yellow stars cropped to the
 * rating. The rating is an int counted in units of step stars, so with the default step of 0.5 a
 * rating of 7 shows three and a half stars and 10 fills all five. Star size, and with it the
 * layout of every star, comes from the view height captured in onSizeChanged; before the first
 * size pass starSize is 0. Most setters store values without redrawing; setRatingFloat and
 * updateStarDistance are the ones that trigger a redraw.
 */
package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.util.ScreenUtils;
import com.dalsaria.palaemon.view.DBView;

public class CRatingBarView extends DBView {
    /**
     * Gap between stars in unscaled units; readAttributes passes it through
     * ScreenUtils.scaleWidth.
     */
    private static final int DEFAULT_STAR_DISTANCE = 2;
    private Context context;

    ////////////以下是RatingBar参数/////////////

    //布局的宽、高
    private int width, height;

    //画笔
    private Paint paint;

    //进度变化事件监听
    private OnRatingChangeListener listener;

    //黄星id
    private int yellowResId;
    //灰星id
    private int greyResId;

    //边缘滤镜
    private PaintFlagsDrawFilter drawFilter;

    // 灰星bitmap
    private Bitmap greyBitmap;
    // 黄星bitmap
    private Bitmap yellowBitmap;

    // 画星的范围
    private Rect srcRect;
    /**
     * srcRect and dstRect are reused scratch rectangles that are set before every drawBitmap call.
     */
    private Rect dstRect;

    //是否是指示器
    private boolean isIndicator = true;

    //星星数
    private int starCount = 5;
    //总阈值
    private int maxRating = 10;
    //当前阈值
    private int rating = 10;
    //阈值间隔
    private float step = 0.5f;
    //每个星对应的阈值
    private float fillWidth = 0.0f;
    //单个星星大小
    private int starSize = 0;

    // bitmap的宽、高
    private int bitmapWidth = 0;
    /**
     * loadBitmaps fills these from the yellow bitmap, but drawStars overwrites bitmapWidth with
     * the grey bitmap's width on each draw. Together they set the wrap-content measure and each
     * star's height ratio.
     */
    private int bitmapHeight = 0;

    //星星之间的距离
    private int starDistance = 0;
    //实际的最后一颗星的终点
    private float partialEnd = 0;

    public CRatingBarView(Context context) {
        super(context);
        readAttributes(context,
                       null);
        this.context = context;
        initPaint();
    }

    public CRatingBarView(Context context,
                          @Nullable AttributeSet attrs) {
        super(context,
              attrs);
        readAttributes(context,
                       attrs);
        this.context = context;
        initPaint();
    }

    public CRatingBarView(Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context,
              attrs,
              defStyleAttr);
        readAttributes(context,
                       attrs);
        this.context = context;
        initPaint();
    }

    private void readAttributes(Context context,
                                AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                                                      R.styleable.CRatingBarView);

        isIndicator = a.getBoolean(R.styleable.CRatingBarView_isIndicator,
                                   true);
        starCount = a.getInt(R.styleable.CRatingBarView_stars,
                             5);
        step = a.getFloat(R.styleable.CRatingBarView_step,
                          0.5f);
        rating = a.getInt(R.styleable.CRatingBarView_rating,
                          0);
        yellowResId = a.getResourceId(R.styleable.CRatingBarView_star_yellow,
                                      R.drawable.item_view_icon_star_orange_36);
        greyResId = a.getResourceId(R.styleable.CRatingBarView_star_grey,
                                    R.drawable.item_view_icon_star_orange_empty_36);
        starDistance = a.getInt(R.styleable.CRatingBarView_star_distance,
                                DEFAULT_STAR_DISTANCE);// 设置星星之间的默认距离
        // The attribute is read as a plain int and scaled afterwards, so it is given in unscaled
        // units.
        starDistance = ScreenUtils.scaleWidth(starDistance);
        a.recycle();

        // Both drawables must be BitmapDrawable, or these casts throw ClassCastException.
        greyBitmap = ((BitmapDrawable) getResources().getDrawable(greyResId)).getBitmap();
        yellowBitmap = ((BitmapDrawable) getResources().getDrawable(yellowResId)).getBitmap();

        srcRect = new Rect();
        dstRect = new Rect();
        drawFilter = new PaintFlagsDrawFilter(0,
                                              Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        loadBitmaps();
    }

    // 读取 bitmap 的宽、高
    private void loadBitmaps() {
        Bitmap yellowBitmap = ((BitmapDrawable) getResources().getDrawable(yellowResId)).getBitmap();
        this.bitmapWidth = yellowBitmap.getWidth();
        this.bitmapHeight = yellowBitmap.getHeight();
    }

    /**
     * 更新步长
     *
     * @param rating_step
     */
    public void setStep(float rating_step) {
        this.step = rating_step;
    }

    public void setRating(int rating) {
        // No clamping and no redraw, unlike setRatingFloat; partialEnd also keeps the value
        // computed at the last size change.
        this.rating = rating;
    }

    /**
     * 更新星星数
     *
     * @param stars
     */
    public void setStarCount(int stars) {
        this.starCount = stars;
    }

    /**
     * 更新图片资源
     *
     * @param yellowResId
     */
    public void setYellowResId(int yellowResId) {
        this.yellowResId = yellowResId;
        // The bitmap is decoded here and again in loadBitmaps, which refreshes the size used for
        // measuring; setGreyResId does not refresh it.
        this.yellowBitmap = ((BitmapDrawable) getResources().getDrawable(yellowResId)).getBitmap();
        loadBitmaps();
    }

    /**
     * 更新图片资源
     *
     * @param greyResId
     */
    public void setGreyResId(int greyResId) {
        this.greyResId = greyResId;
        this.greyBitmap = ((BitmapDrawable) getResources().getDrawable(greyResId)).getBitmap();
    }

    /**
     * 设置星星之间的距离
     *
     * @param starDistance
     */
    public void setStarDistance(int starDistance) {
        this.starDistance = ScreenUtils.scaleWidth(starDistance);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Grey stars go first, so the yellow overlay from drawFill lands on top of them.
        drawStars(canvas);

        drawFill(canvas);
    }

    // 画 starCount个灰星 （无论如何都会画starCount个灰星）
    private void drawStars(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);

        Bitmap bitmap = null;
        bitmap = greyBitmap;
        // This replaces the yellow width stored by loadBitmaps, so the height ratio below mixes
        // the grey width with the yellow height.
        this.bitmapWidth = bitmap.getWidth();
        srcRect.set(0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight());

        //如果是第一颗星，起点就是0，其余为（图片宽+星星间距）*i
        for (int i = 0; i < starCount; i++) {
            // The i == 0 branch gives the same rectangle as the general one with i = 0. Star i
            // spans starSize*i + starDistance*i plus starSize; with starSize 30 and starDistance
            // 4, star 2 covers 68 to 98. Each star's height is starSize scaled by the bitmap's
            // height-to-width ratio.
            if (i == 0) {
                dstRect.set(starSize * i,
                            0,
                            starSize * (i + 1),
                            starSize * bitmapHeight / bitmapWidth);
                canvas.drawBitmap(bitmap,
                                  srcRect,
                                  dstRect,
                                  paint);
            } else {
                dstRect.set(starSize * i + starDistance * i,
                            0,
                            starSize * (i + 1) + starDistance * i,
                            starSize * bitmapHeight / bitmapWidth);
                canvas.drawBitmap(bitmap,
                                  srcRect,
                                  dstRect,
                                  paint);
            }
        }
    }

    // 画黄星，无论黄星画几颗（0 - starCount），都要按照starCount的数量来处理，即计算层叠的点
    private void drawFill(Canvas canvas) {
        // fillWidth is step*starSize, so moveDistance reduces to step*rating, the number of stars
        // to fill: step 0.5 and rating 7 give 3.5. Below 0.5 nothing is drawn; otherwise the loop
        // runs once for each integer i below moveDistance, here i = 0 to 3.
        canvas.setDrawFilter(drawFilter);

        Bitmap bitmap;
        bitmap = yellowBitmap;

        //每枚星对应的阈值
        fillWidth = step * starSize;
        //根据当前用户选择的阈值实际滑动的距离
        float moveDistance = fillWidth * rating / starSize;
        //当总的滑动的大小小于刻度宽度一半的时候，不去绘制
        if (moveDistance < 0.5f) return;
        //绘制黄星（黄星与灰星是层叠关系，大小完全一样）
        for (int i = 0; i < moveDistance; i++) {
            //起点为单个星星大小乘以下标
            int startReal = starSize * i;
            //终点为起点+starSize
            int endReal = starSize * (i + 1);
            // 补上间隔的距离
            if (i != 0) {
                // Shifts both ends by the gaps before star i, matching drawStars.
                startReal += starDistance * i;
                endReal += starDistance * i;
            }
            //当前刻度点的位置距离上一颗星星起点的距离
            int rating = (int) (fillWidth * this.rating - starSize * i);
            // The local rating just above is the pixel length from star i's start to the fill
            // point. With starSize 30 and fillWidth 15, rating 7 gives 105 - 30*i, so 15 for star
            // 3.
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // partialEnd 落在本颗星星的起点和终点之间时，只画一部分
            if (partialEnd > startReal && partialEnd < endReal) {
                // Both partial branches build the same rectangles: they crop the bitmap to
                // rating/starSize of its width and draw that many pixels from startReal. The
                // partialEnd test only forces this crop for the star that contains partialEnd,
                // even where that star would otherwise be drawn whole.
                srcRect.set(0,
                            0,
                            bitmapWidth * rating / starSize,
                            bitmapHeight);
                //计算的楼梯的起点和终点
                dstRect.set(startReal,
                            0,
                            starSize * i + rating + i * starDistance,
                            starSize * this.bitmapHeight / this.bitmapWidth);
            }
            //没有滑过本颗星星最大的阈值，只画一部分
            else if (fillWidth * this.rating / starSize < i + 1) {
                // Taken when the fill ends inside star i. In the example, 3.5 < 4 makes star 3
                // half drawn, with a source width of bitmapWidth*15/30.
                srcRect.set(0,
                            0,
                            bitmapWidth * rating / starSize,
                            bitmapHeight);
                dstRect.set(startReal,
                            0,
                            starSize * i + rating + i * starDistance,
                            starSize * this.bitmapHeight / this.bitmapWidth);
            } else {//滑过了本颗星星最大的阈值，则全部画完全
                // The fill reaches past this star, so the whole bitmap is drawn over its full
                // slot.
                srcRect.set(0,
                            0,
                            bitmapWidth,
                            bitmapHeight);
                dstRect.set(startReal,
                            0,
                            endReal,
                            starSize * this.bitmapHeight / this.bitmapWidth);
            }
            canvas.drawBitmap(bitmap,
                              srcRect,
                              dstRect,
                              paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthResult;
        // 具体数值（dp、px）、match_parent，这个时候用经过测量得到的 widthSize 即可
        if (widthMode == MeasureSpec.EXACTLY) {
            widthResult = widthSize;
        } else {//没有指定大小的情况下，设置一个默认的宽度
            // The natural width is every bitmap plus the gaps between them plus padding: 5 stars
            // of 36 px with 4 px gaps and no padding give 196. resolveSize then caps this under an
            // AT_MOST spec.
            widthResult = this.bitmapWidth * starCount +
                    starDistance * (starCount - 1) +
                    getPaddingLeft() +
                    getPaddingRight();
        }

        // 具体数值（dp、px）、match_parent，这个时候用经过测量得到的 heightSize 即可
        int heightResult;
        if (heightMode == MeasureSpec.EXACTLY) {
            heightResult = heightSize;
        } else { // wrap_content
            heightResult = bitmapHeight + getPaddingBottom() + getPaddingTop();
        }

        setMeasuredDimension(resolveSize(widthResult,
                                         widthMeasureSpec),
                             resolveSize(heightResult,
                                         heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w,
                                 int h,
                                 int oldw,
                                 int oldh) {
        super.onSizeChanged(w,
                            h,
                            oldw,
                            oldh);

        width = w;
        height = h;

        // Integer arithmetic, computed only here, so later rating changes do not move partialEnd:
        // width 200, rating 7 and 5 stars give 1400 / 5 = 280.
        partialEnd = width * rating / starCount;

        // Stars are as wide as the view is tall, and both drawing passes scale from this value.
        starSize = height;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRatingFloat(float f) {
        // Clamps to 0..maxRating, then rounds half up: 7.5 becomes 8, and 12 becomes 10.
        if (f > maxRating) {
            f = maxRating;
        }
        if (f < 0) {
            f = 0;
        }
        rating = Math.round(f);
        postInvalidate();
    }

    public void updateStarDistance(int totalWidth) {
        // Same scaling as setStarDistance, but this method also redraws.
        this.starDistance = ScreenUtils.scaleWidth(totalWidth);
        invalidate();
    }

    //设置回调
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    //滑动值的变化回调
    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
