/*
 * Focusable, clickable item container for focus-driven screens. On each focus change reported
 * through PalaemonFocusListener, it scales the view through ScalePresets, plays an optional
 * animator supplied by the createAnimator hook, and then notifies the OnFocusChangedListener.
 * Clicks go to the OnItemClickListener. Scale ratios come from XML attributes (default 1.2), and
 * the TransformType chooses the pivot that is set just before each animator starts.
 */
package com.dalsaria.pro.itemview.base;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.ui.control.animation.ScalePresets;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.pro.itemview.R;

public class XBaseFocusItemLayout extends XBaseRelativeLayout implements Animator.AnimatorListener, View.OnClickListener, PalaemonFocusListener {

    /**
     * Used when the XML attributes are absent or cannot be read, since readRatioAttributes
     * swallows every exception.
     */
    private final float defaultRatio = 1.2f;

    private float horizontalRatio = defaultRatio;
    private float verticalRatio = defaultRatio;

    /**
     * Created lazily by createAnimator on the first focus gain or loss, with the view passed at
     * that time, and reused afterwards.
     */
    private Animator focusInAnimator;
    private Animator focusOutAnimator;
    private   OnFocusChangedListener   focusListener;
    private   OnItemClickListener clickListener;

    private TransformType transformType = TransformType.center;

    public XBaseFocusItemLayout(Context context) {
        super(context);
        initFocus();
    }

    public XBaseFocusItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readRatioAttributes(context, attrs);
        initFocus();
    }

    public XBaseFocusItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readRatioAttributes(context, attrs);
        initFocus();
    }

    private void readRatioAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XBaseFocusItemLayout);
            horizontalRatio = ta.getFloat(R.styleable.XBaseFocusItemLayout_base_focusitem_horizontal_ratio, defaultRatio);
            verticalRatio = ta.getFloat(R.styleable.XBaseFocusItemLayout_base_focusitem_vertical_ratio, defaultRatio);
            ta.recycle();
        } catch (Exception e) {
        }
    }

    private void initFocus() {
        setFocusable(true);
        setOnPalaemonFocusListener(this);
        setOnClickListener(this);
    }

    /**
     * Makes the item a non-focusable container that ignores clicks; the focus listener set in
     * initFocus stays registered.
     */
    public void initDispatcher() {
        setFocusable(false);
        setOnClickListener(null);
    }

    @Override
    public void onPalaemonFocusListener(View v, boolean hasFocus) {
        // The external listener is called last, after the scale request has been made and the
        // animator has been started.
        applyFocusScale(v, hasFocus);
        playFocusAnimation(v, hasFocus);
        if (focusListener != null) {
            focusListener.onFocusChanged(v, hasFocus);
        }
    }

    protected void scaleFocus(View v, boolean hasFocus, float scale) {
        // Uses the given factor directly and bypasses both ratio fields.
        ScalePresets.SCALE_NORMAL.create().setScaleFactor(scale).animate(v, hasFocus);
    }

    protected void applyFocusScale(View v, boolean hasFocus) {
        // Only the larger ratio is used, so both axes scale alike: ratios of 1.1 and 1.3 give a
        // uniform 1.3.
        ScalePresets.SCALE_NORMAL.create().setScaleFactor(Math.max(verticalRatio, horizontalRatio)).animate(v, hasFocus);
    }

    private void playFocusAnimation(View v, boolean hasFocus) {
        // Any running animator is ended first so focus-in and focus-out never run together; end
        // jumps the animator to its final values.
        endAnimators(focusInAnimator, focusOutAnimator);
        Animator animator = null;
        if (hasFocus) {
            // With the default hook, createAnimator returns null, so nothing is cached and the
            // hook is called again here and in playAnimator on every focus change.
            if (focusInAnimator == null) {
                focusInAnimator = createAnimator(v, hasFocus);
            }
            animator = focusInAnimator;
        } else {
            if (focusOutAnimator == null) {
                focusOutAnimator = createAnimator(v, hasFocus);
            }
            animator = focusOutAnimator;
        }
        playAnimator(animator, v, hasFocus);
    }


    /**
     * need override this method
     */
    protected Animator createAnimator(View v, boolean hasFocus) {
        return null;
    }

    protected void endAnimators(Animator... animators) {
        for (Animator animator : animators) {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
        }
    }

    protected void playAnimator(Animator animator, View v, boolean hasFocus) {
        if (animator == null) {
            animator = createAnimator(v, hasFocus);
        }
        if (animator == null) return;

        // The pivot is set right before start because width and height may still have been 0 when
        // setTransformType ran before layout.
        applyPivot(v);
        // Removing before adding keeps this class registered exactly once, even though cached
        // animators are started many times.
        animator.removeListener(this);
        animator.addListener(this);
        animator.start();
    }

    private void applyPivot(View v) {
        // A null type leaves the pivot as it was.
        if (transformType == null) return;
        switch (transformType) {
            // default is grouped with center, so any unlisted value also pivots at the middle.
            default:
            case center:
                // Integer division: a width of 101 gives a pivot of 50.
                v.setPivotX(v.getWidth() / 2);
                v.setPivotY(v.getHeight() / 2);
                break;
            case left_top:
                v.setPivotX(0);
                v.setPivotY(0);
                break;
            case left_center:
                v.setPivotX(0);
                v.setPivotY(v.getHeight() / 2);
                break;
            case left_bottom:
                v.setPivotX(0);
                v.setPivotY(v.getHeight());
                break;
            case center_top:
                v.setPivotX(v.getWidth() / 2);
                v.setPivotY(0);
                break;
            case center_bottom:
                v.setPivotX(v.getWidth() / 2);
                v.setPivotY(v.getHeight());
                break;
            case right_top:
                v.setPivotX(v.getWidth());
                v.setPivotY(0);
                break;
            case right_center:
                v.setPivotX(v.getWidth());
                v.setPivotY(v.getHeight() / 2);
                break;
            case right_bottom:
                v.setPivotX(v.getWidth());
                v.setPivotY(v.getHeight());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v);
        }
    }

    /**
     * The callbacks are empty; subclasses can override them to react to the animators this class
     * starts.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public TransformType getTransformType() {
        return transformType;
    }

    public void setTransformType(TransformType transformType) {
        setTransformTypeForView(transformType, this);
    }

    /**
     * The type is stored for all later animations, but here the pivot is applied only to the given
     * view; playAnimator applies it again to whichever view is animated.
     */
    public void setTransformTypeForView(TransformType transformType, View view) {
        this.transformType = transformType;
        applyPivot(view);
    }

    /**
     * New ratios take effect at the next focus change.
     */
    public void setRatios(float horizontalRatio, float verticalRatio) {
        this.horizontalRatio = horizontalRatio;
        this.verticalRatio = verticalRatio;
    }

    public void setHorizontalRatio(float horizontalRatio) {
        this.horizontalRatio = horizontalRatio;
    }

    public void setVerticalRatio(float verticalRatio) {
        this.verticalRatio = verticalRatio;
    }

    public OnFocusChangedListener getFocusListener() {
        return focusListener;
    }

    public void setFocusListener(OnFocusChangedListener focusListener) {
        this.focusListener = focusListener;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {

    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {

    }

    public interface OnFocusChangedListener {
        void onFocusChanged(View v, boolean hasFocus);
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public enum TransformType {
        center(0),      // default
        right_top(1),
        right_center(2),
        right_bottom(3),
        left_top(4),
        left_center(5),
        left_bottom(6),
        center_top(7),
        center_bottom(8);
        int code;

        TransformType(int code) {
            this.code = code;
        }

        /**
         * Linear search by code; any unmatched code, such as 9 or -1, falls back to center.
         */
        public static TransformType fromCode(int code) {
            for (TransformType s : values()) {
                if (code == s.code) {
                    return s;
                }
            }
            return center;
        }
    }
}
