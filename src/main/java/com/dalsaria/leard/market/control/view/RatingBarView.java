/*
 * Draws a rating as a row of star bitmaps: a row of empty stars first, then full stars clipped so
 * the filled width matches the current rating. Attributes and both bitmaps are read once, in
 * whichever constructor runs. onSizeChanged makes the star size equal to the view height, and both
 * draw passes depend on that, so stars only get a real size after layout. The plain setters only
 * store values; only setRatingClamped and setStarDistanceAndInvalidate request a redraw.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.colorado.util.ScreenUtils;
import com.dalsaria.leard.dorlato.R;

/**
 * 星级评分
 */
public class RatingBarView extends XView {


    public interface RatingChangeListener {
        /**
         * 星级改变监听
         *
         * @param ratingCount 星级数
         */
        void onRatingChanged(float ratingCount);
    }

    private boolean isIndicator = true;//是否不能拖动操作
    private int starCount = 5;//总的星星数
    /**
     * Used only as the upper clamp in setRatingClamped; nothing here changes it.
     */
    private int maxRating = 10;//总的评分,比如10分或100分
    /**
     * Every constructor overwrites this through initAttributes, whose default is 0. With step 0.5,
     * a rating of 7 fills three and a half stars.
     */
    private int rating = 10;//当前评分

    private Context context;
    private Paint paint;//绘制

    /**
     * Fraction of a star that one rating point fills. At 0.5 and 5 stars, ratings 0 to 10 span the
     * row.
     */
    private float step = 0.5f;//每一分对应的星星数,比如0.5则两分一颗星
    /**
     * Recomputed on every drawFullStars as step * starSize, giving the pixels one rating point
     * fills.
     */
    private float ratingWidth = 0;//每段的宽度

    /**
     * Stays 0 until the first onSizeChanged, so every destination rect drawn before then is empty.
     */
    private int starSize = 0;//星星的大小(它的宽等于高,所以就让它等于View的高度即可)
    /**
     * Loaded from the full-star resource for measuring, then replaced by the empty bitmap's width
     * on each drawEmptyStars.
     */
    private int starBitmapWidth = 0;//星星Bitmap的宽度
    private int starBitmapHeight = 0;//星星Bitmap的高度

    private int starDistance = 0;//星星间的间隔

    /**
     * Computed in onSizeChanged from the rating held at that moment. drawFullStars checks whether
     * it falls strictly inside a star's span.
     */
    private float partialX = 0;//需要绘制部分位图的x坐标(除开整数部分后，小数部分绘制所需要的x坐标)

    private int viewWidth;
    private int viewHeight;

    private Rect srcRect;
    private Rect dstRect;

    private int starYellowId;
    private int starGreyId;

    private Bitmap fullStarBitmap;//满的星星的位图
    private Bitmap emptyStarBitmap;//空的星星的位图

    /**
     * Turns on anti-aliasing and bitmap filtering on the canvas for both passes, so scaled star
     * bitmaps are smoothed.
     */
    private PaintFlagsDrawFilter drawFilter;

    //默认每Item之间的间距值
    private static final int DEFAULT_STAR_DISTANCE = 2;
    private RatingChangeListener listener;

    /**
     * This constructor uses the default attribute values for the bitmaps, rects and draw filter
     * that drawing uses.
     */
    public RatingBarView(Context context) {
        super(context);
        initAttributes(context, null);
        this.context = context;
        initPaint();
    }

    public RatingBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Reads attributes and creates the bitmaps, rects and draw filter.
        initAttributes(context, attrs);

        this.context = context;
        initPaint();
    }

    /**
     * Like the two-argument constructor, this reads attributes and creates the bitmaps and rects.
     */
    public RatingBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        this.context = context;
        initPaint();
    }

    /**
     * attrs is null for the one-argument constructor, in which case every value below comes from
     * its default. The attributes come from the FRatingBarView indices of styleable I.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.I);
        isIndicator = typedArray.getBoolean(R.styleable.FRatingBarView_isIndicator, true);
        starCount = typedArray.getInt(R.styleable.FRatingBarView_stars, 5);
        step = typedArray.getFloat(R.styleable.FRatingBarView_step, 0.5f);
        rating = typedArray.getInt(R.styleable.FRatingBarView_rating, 0);
        starYellowId = typedArray.getResourceId(R.styleable.FRatingBarView_star_yellow, R.drawable.icon_star_orange_36);
        starGreyId = typedArray.getResourceId(R.styleable.FRatingBarView_star_grey, R.drawable.icon_star_orange_empty_36);
        starDistance = typedArray.getInt(R.styleable.FRatingBarView_star_distance, DEFAULT_STAR_DISTANCE);//默认为2
        // Applies the same screen scaling as the distance setters, so the attribute is given in
        // design-draft units.
        starDistance = ScreenUtils.scaleWidth(starDistance);
        // Recycled only after every value is read; the TypedArray must not be touched after this.
        typedArray.recycle();
        Drawable emptyDrawable = getResources().getDrawable(starGreyId);
        // Both star drawables must be BitmapDrawable instances; any other drawable type throws
        // ClassCastException in these casts.
        emptyStarBitmap = ((BitmapDrawable) emptyDrawable).getBitmap();


        Drawable fullDrawable = getResources().getDrawable(starYellowId);
        fullStarBitmap = ((BitmapDrawable) fullDrawable).getBitmap();

        srcRect = new Rect();
        dstRect = new Rect();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        loadStarBitmap();
    }


    /**
     * Records the full-star bitmap's size. onMeasure uses it for the wrap-content size, and the
     * draw passes use it for the star aspect ratio.
     */
    private void loadStarBitmap() {
        Drawable drawable = getResources().getDrawable(starYellowId);
        Bitmap starBitmap = ((BitmapDrawable) drawable).getBitmap();
        starBitmapWidth = starBitmap.getWidth();
        starBitmapHeight = starBitmap.getHeight();
    }

    public void setStep(float step) {
        this.step = step;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    /**
     * Only stores the id. fullStarBitmap and the measured size were read in initAttributes and are
     * not reloaded here.
     */
    public void setStarYellowId(int starYellowId) {
        this.starYellowId = starYellowId;
    }

    public void setStarGreyId(int starGreyId) {
        this.starGreyId = starGreyId;
    }

    public void setStarDistance(int starDistance) {
        this.starDistance = ScreenUtils.scaleWidth(starDistance);
    }

    /**
     * Empty stars are drawn first so the partly clipped full stars paint over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawEmptyStars(canvas);
        drawFullStars(canvas);
    }

    /**
     * 绘制背景(即满分有多少颗星星,它们都是空心的)
     *
     * @param canvas 画布
     */
    private void drawEmptyStars(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        starBitmapWidth = emptyStarBitmap.getWidth();

        //源图区域
        srcRect.set(0, 0, emptyStarBitmap.getWidth(), emptyStarBitmap.getHeight());

        // Star i spans starSize*i + starDistance*i to that plus starSize. With starSize 40 and
        // distance 4, star 2 covers 88 to 128. The i == 0 branch produces the same rect, since its
        // spacing term would be zero.
        for (int voiceLength = 0; voiceLength < starCount; voiceLength++) {
            if (voiceLength == 0) {
                // The height keeps the bitmap aspect ratio in integer arithmetic: a 36x36 bitmap
                // at starSize 40 gives 40 * 36 / 36 = 40.
                dstRect.set(starSize * voiceLength, 0, starSize * (voiceLength + 1), starSize * starBitmapHeight / starBitmapWidth);
                canvas.drawBitmap(emptyStarBitmap, srcRect, dstRect, paint);
            } else {
                dstRect.set(starSize * voiceLength + starDistance * voiceLength, 0, starSize * (voiceLength + 1) + starDistance * voiceLength, starSize * starBitmapHeight / starBitmapWidth);
                canvas.drawBitmap(emptyStarBitmap, srcRect, dstRect, paint);
            }

        }
    }

    /**
     * 绘制前景(即当前得分,可能星星只有一部分为实心)
     *
     * @param canvas 图纸
     */
    private void drawFullStars(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The float product lets a 0.5 step at starSize 40 give 20 pixels per rating point.
        ratingWidth = step * starSize;//每段的宽度

        // This reduces to rating * step: rating 7 with step 0.5 gives 3.5 stars.
        float ratingCount = ratingWidth * rating / starSize;//等同于rating/（1/step）,rating*step
        // Ratings worth under half a star, including 0, draw no foreground at all.
        if (ratingCount < 0.5f) {//说明一颗（实心星都没有）
            return;
        }

        // The float bound makes 3.5 run for i = 0 to 3, so the last pass handles the partial star.
        for (int i = 0; i < ratingCount; i++) {
            int centerLeft = starSize * i;
            int centerRight = starSize * (i + 1);
            // Adds the gaps before star i, matching the empty-star layout so the fill lines up
            // over the outlines.
            if (i != 0) {
                centerLeft = centerLeft + starDistance * i;
                centerRight = centerRight + starDistance * i;
            }

            // Filled pixels remaining from star i onward. At 20 pixels per point, rating 7 and
            // starSize 40, i = 3 gives 140 - 120 = 20; the cast truncates fractions.
            int voiceLength = (int) (ratingWidth * rating - starSize * i);

            int bitmapRight = fullStarBitmap.getWidth();
            int bitmapBottom = fullStarBitmap.getHeight();
            // Taken only when partialX lies strictly between the star's left and right edges; a
            // value exactly on an edge falls to the else branch.
            if (partialX > centerLeft && partialX < centerRight) {
                //partialX落在当前星星内,只绘制部分源图
                srcRect.set(0, 0, bitmapRight * voiceLength / starSize, bitmapBottom);
                dstRect.set(centerLeft, 0, voiceLength + starSize * i + i * starDistance, starSize * starBitmapHeight / starBitmapWidth);

            } else {
                // Same test as ratingCount < i + 1. For 3.5 stars, only i = 3 is partial: the
                // source is cut to 36 * 20 / 40 = 18 pixels and drawn into 132 to 152.
                if (ratingWidth * rating / starSize < (i + 1)) {
                    //说明代表最后一颗，也是需要绘制部分的
                    srcRect.set(0, 0, bitmapRight * voiceLength / starSize, bitmapBottom);
                    dstRect.set(centerLeft, 0, voiceLength + starSize * i + i * starDistance, starSize * starBitmapHeight / starBitmapWidth);

                } else {
                    // A star that is fully covered is drawn whole, using the same square as its
                    // empty star.
                    srcRect.set(0, 0, bitmapRight, bitmapBottom);
                    dstRect.set(centerLeft, 0, centerRight, starSize * starBitmapHeight / starBitmapWidth);
                }
            }
            canvas.drawBitmap(fullStarBitmap, srcRect, dstRect, paint);

        }

    }

    /**
     * Only dimensions that are not EXACTLY are computed from the bitmap. For 5 stars 36 pixels
     * wide with spacing 4, the content width is 36*5 + 4*4 = 196 plus both paddings.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSpecSize;
        int height = heightSpecSize;

        //处理宽
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            int startsWidth = starBitmapWidth * starCount + starDistance * (starCount - 1) + getPaddingLeft();
            width = startsWidth + getPaddingRight();
        }

        //处理高度
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            height = starBitmapHeight + getPaddingBottom() + getPaddingTop();
        }

        // resolveSize caps the wanted size at the spec size under AT_MOST and takes the spec size
        // under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Integer arithmetic with the multiplication first: width 200, rating 7 and 5 stars give
        // 1400 / 5 = 280.
        partialX = viewWidth * rating / starCount;
        // Stars are drawn as squares of the view height, whatever the width.
        starSize = viewHeight;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Returns the stored int widened to float, so it never has a fractional part.
     */
    public float getRating() {
        return rating;
    }

    /**
     * Clamps to 0..maxRating, then rounds half up: 7.5 becomes 8, -3 becomes 0 and 12.2 becomes
     * 10. partialX keeps the value from the last size change.
     */
    public void setRatingClamped(float ratingCount) {
        if (ratingCount > maxRating) {
            ratingCount = maxRating;
        }

        if (ratingCount < 0) {
            ratingCount = 0;
        }
        rating = Math.round(ratingCount);
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    /**
     * 星级间的间距
     *
     * @param starDistance 开发稿上的长度
     */
    public void setStarDistanceAndInvalidate(int starDistance) {
        // Unlike setStarDistance, this also redraws, but it does not remeasure; the wrap-content
        // width changes only on the next layout.
        this.starDistance = ScreenUtils.scaleWidth(starDistance);
        invalidate();
    }

    public void setRatingListener(RatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
