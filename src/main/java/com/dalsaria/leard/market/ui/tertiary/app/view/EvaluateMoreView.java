/*
 * Displays a centered "more" button row in which the inner ShadowLayout container, not this
 * layout, takes clicks and focus. Focus selects the text and scales the container by 1.2 through
 * FocusScaleAnimator. setData stores a text and a count that are passed unchanged to the listener
 * on click. If no listener is set, clicks do nothing.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.colorado.ui.control.animation.focus.FocusScaleAnimator;
import com.dalsaria.leard.market.control.view.ShadowLayout;
import com.dalsaria.leard.market.control.view.XLinearLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.xfunc.util.XFuncUtil;

public class EvaluateMoreView extends XLinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    ShadowLayout container;
    XTextView contentText;
    private String evaluateText;
    private int evaluateCount;

    public EvaluateMoreView(Context context) {
        this(context, null);
    }

    public EvaluateMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    void initDispatcher() {
        inflate(getContext(), R.layout.view_app_details_evaluatemore, this);

        container = findViewById(R.id.view_app_details_evaluatemore_acher_il);
        contentText = findViewById(R.id.view_app_details_evaluatemore_content_tv);
        container.setOnClickListener(this);
        container.setOnFocusChangeListener(this);
        // Turning off clipping lets the enlarged, shadowed container draw past this layout's
        // bounds.
        setClipChildren(false);
        container.setShadowEnabled(true);
        container.setShadowColor(ResourceUtils.getColor(R.color.color_2FA0E3_a50));
        RoundedCornerHelper.setRoundedCorner(contentText);
        // These params make the row full width and wrap its height, and a parent that adds the
        // view may still replace them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        contentText.setSelected(hasFocus);
        FocusScaleAnimator.getInstance()
                .setScale(1.2f)
                .animate(v, hasFocus);
    }


    @Override
    public void onClick(View v) {
        // Passes the values from the last setData call, which are null and 0 if setData was never
        // called.
        XFuncUtil.ifNotNull(listener, value -> listener.onMoreClick(evaluateText, evaluateCount));
    }

    /**
     * Null until setListener is called, and onClick checks for null before calling it.
     */
    OnMoreClickListener listener;

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public void setData(String evaluateText, int evaluateCount) {
        this.evaluateText = evaluateText;
        this.evaluateCount = evaluateCount;
    }

    public interface OnMoreClickListener {
        void onMoreClick(String evaluateText, int evaluateCount);
    }

}
