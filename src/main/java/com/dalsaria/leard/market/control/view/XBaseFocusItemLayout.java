/*
 * A focusable layout that reacts to focus by scaling itself, running an optional animator supplied
 * by a subclass, and then notifying a FocusChangeListener. Clicks are forwarded to a
 * ClickListener. Every constructor registers this instance as its own focus and click listener.
 * Subclasses customize the behaviour through createFocusAnimator, which returns null here so no
 * extra animator runs, and through the applyFocusScale overloads. The pivot for the chosen
 * TransformType is set on the animated view before each animator starts, and also whenever the
 * type is set.
 */
package com.dalsaria.leard.market.control.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.scale.FocusScaleHelper;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;

public class XBaseFocusItemLayout extends XRelativeLayout implements Animator.AnimatorListener, View.OnClickListener, PalaemonFocusListener {

    /**
     * Both ratios start at this value; the one-argument constructor never reads attributes, so its
     * instances keep 1.2.
     */
    private static final float DEFAULT_RATIO = 1.2f;

    private float horizontalRatio = DEFAULT_RATIO;
    private float verticalRatio = DEFAULT_RATIO;

    private FocusChangeListener focusListener;
    private ClickListener clickListener;
    private Animator focusInAnimator;
    private Animator focusOutAnimator;

    /**
     * Codes run from 0 to 8 in declaration order; fromCode maps them back.
     */
    public enum TransformType {
        //以中心点缩放
        center(0),
        //右上角缩放
        right_top(1),
        //右中心缩放
        right_center(2),
        //右下角缩放
        right_bottom(3),
        //左上角缩放
        left_top(4),
        //左中心缩放
        left_center(5),
        //左下角缩放
        left_bottom(6),
        //上中心
        center_top(7),
        //下中心
        center_bottom(8);
        int code;

        TransformType(int code) {
            this.code = code;
        }

        /**
         * Scans values() in order; any code outside 0..8 yields center rather than null.
         */
        public static TransformType fromCode(int code) {
            for (TransformType transformType : TransformType.values()) {
                if (code == transformType.code) {
                    return transformType;
                }
            }
            return center;
        }
    }

    private TransformType transformType = TransformType.center;//缩放中心点类型、默认为中心点

    public XBaseFocusItemLayout(Context context) {
        super(context);
        initFocus();
    }

    public XBaseFocusItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initFocus();
    }

    public XBaseFocusItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initFocus();
    }

    /**
     * Any exception is swallowed. Whichever ratio was not yet read stays at its previous value.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.aF);
            horizontalRatio = typedArray.getFloat(R.styleable.XBaseFocusItemLayout_base_focusitem_horizontal_ratio, DEFAULT_RATIO);
            verticalRatio = typedArray.getFloat(R.styleable.XBaseFocusItemLayout_base_focusitem_vertical_ratio, DEFAULT_RATIO);
            typedArray.recycle();
        } catch (Exception e) {

        }

    }

    /**
     * A later setOnClickListener call on this view replaces the forwarding to clickListener.
     */
    private void initFocus() {
        setFocusable(true);
        setOnPalaemonFocusListener(this);
        setOnClickListener(this);
    }

    /**
     * The focus listener stays registered; only focusability and click forwarding are removed.
     */
    public void disableFocus() {
        setFocusable(false);
        setOnClickListener(null);
    }

    @Override
    public void onPalaemonFocusListener(View view, boolean b) {
        // Order matters: the scale starts first, then the custom animator, and the listener is
        // told only after both have begun.
        applyFocusScale(view, b);
        runFocusAnimation(view, b);
        if (focusListener != null) {
            focusListener.onFocusChange(view, b);
        }
    }

    /**
     * 默认使用此方法缩放
     *
     * @param view
     * @param hasFocus
     */
    protected void applyFocusScale(View view, boolean hasFocus) {
        // Scales by the larger ratio: horizontal 1.1 with vertical 1.2 scales by 1.2.
        FocusScaleHelper.SCALE_NORMAL.create().setScaleFactor(Math.max(verticalRatio, horizontalRatio)).animate(view, hasFocus);
    }

    /**
     * 可选是否单独传入缩放比例
     *
     * @param view
     * @param hasFocus
     */
    protected void applyFocusScale(View view, boolean hasFocus, float scale) {
        // For subclasses that pass their own factor; the stored ratios are ignored on this path.
        FocusScaleHelper.SCALE_NORMAL.create().setScaleFactor(scale).animate(view, hasFocus);
    }

    /**
     * Ends whichever in/out animator is still running so the two never overlap, then creates and
     * caches the one for the new state on first use. Each cached animator is built for the view
     * passed on that first call.
     */
    private void runFocusAnimation(final View v, boolean hasFocus) {
        cancelAnimators(focusInAnimator, focusOutAnimator);
        Animator animator;
        if (hasFocus) {
            if (focusInAnimator == null) {
                focusInAnimator = createFocusAnimator(v, true);
            }
            animator = focusInAnimator;
        } else {
            if (focusOutAnimator == null) {
                focusOutAnimator = createFocusAnimator(v, false);
            }
            animator = focusOutAnimator;
        }
        startAnimator(animator, v, hasFocus);
    }

    /**
     * Uses end(), which jumps a running animator to its final values instead of leaving it part
     * way.
     */
    protected void cancelAnimators(Animator... animators) {
        for (Animator animator : animators) {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
        }
    }

    /**
     * Given null, it tries creation once more; if that is still null, it returns before touching
     * the pivot. Removing the listener before adding it keeps this instance registered only once
     * per animator.
     */
    protected void startAnimator(Animator animator, View target, boolean hasFocus) {
        if (animator == null) {
            animator = createFocusAnimator(target, hasFocus);
        }

        if (animator == null) {
            return;
        }
        applyPivot(target);
        animator.removeListener(this);
        animator.addListener(this);
        animator.start();
    }

    /**
     * A null type leaves the pivot untouched. Coordinates come from the target's current size, so
     * before layout every pivot is 0,0, and odd sizes round down: width 101 gives pivotX 50.
     */
    private void applyPivot(View target) {
        if (transformType == null) {
            return;
        }
        switch (transformType) {
            case center_bottom:
                target.setPivotX(target.getWidth() / 2);
                target.setPivotY(target.getHeight());
                break;
            case center_top:
                target.setPivotX((target.getWidth() / 2));
                target.setPivotY(0);
                break;
            case left_bottom:
                target.setPivotX(0);
                target.setPivotY(target.getHeight());
                break;
            case left_center:
                target.setPivotX(0);
                target.setPivotY(target.getHeight() / 2);
                break;
            case left_top:
                target.setPivotX(0);
                target.setPivotY(0);
                break;
            case right_center:
                target.setPivotX(target.getWidth());
                target.setPivotY(target.getHeight() / 2);
                break;
            case right_top:
                target.setPivotX(target.getWidth());
                target.setPivotY(0);
                break;
            case right_bottom:
                target.setPivotX(target.getWidth());
                target.setPivotY(target.getHeight());
                break;
            // Covers center, which is also what fromCode returns for unknown codes.
            default:
                target.setPivotX(target.getWidth() / 2);
                target.setPivotY(target.getHeight() / 2);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view);
        }
    }

    public interface ClickListener {
        void onItemClick(View view);
    }

    public TransformType getTransformType() {
        return transformType;
    }

    /**
     * Sets the pivot on this layout at once, while startAnimator later sets it on whichever view
     * is being animated.
     */
    public void setTransformType(TransformType transformType) {
        setTransformTypeAndPivot(transformType, this);
    }

    /**
     * 设置缩放类型,并对指定控件设置缩放中心点
     *
     * @param transformType
     * @param pivotTarget
     */
    public void setTransformTypeAndPivot(TransformType transformType, View pivotTarget) {
        this.transformType = transformType;
        applyPivot(pivotTarget);
    }

    /**
     * Read only when focus next changes; an animation already running keeps its old factor.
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

    public FocusChangeListener getFocusListener() {
        return focusListener;
    }

    public void setFocusListener(FocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Hook for subclasses. Null means no extra animator, and both runFocusAnimation and
     * startAnimator handle that by skipping the start.
     */
    protected Animator createFocusAnimator(View target, boolean hasFocus) {
        return null;
    }

    /**
     * This instance is added as the listener of every started animator, so subclasses can override
     * these empty callbacks to react to their focus animations.
     */
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * Overloads that also carry the isReverse flag, likewise empty.
     */
    @Override
    public void onAnimationStart(Animator animator, boolean b) {

    }

    @Override
    public void onAnimationEnd(Animator animator, boolean b) {

    }

    public interface FocusChangeListener {
        void onFocusChange(View view, boolean isFocused);
    }
}
