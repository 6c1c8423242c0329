/*
 * Builds one focusable key of an on-screen search keyboard: a centered label fills a frame, and an
 * overlay inflated from view_select_bg sits above it. When focus changes, the whole key scales to
 * 1.2 through the shared FocusScaleAnimator, and the label's selected state follows focus so its
 * selector background changes drawable. setText and getText read and write the label, which is the
 * key's only text.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.colorado.ui.control.animation.focus.FocusScaleAnimator;
import com.dalsaria.leard.market.control.view.XTextView;

public class KeyItemView extends CFrameLayout {
    private XTextView textView;

    public KeyItemView(Context context) {
        super(context);
        initView();
    }

    public KeyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor calls this, so every key holds exactly one label and one overlay. The
     * overlay is added second, so it is drawn above the label.
     */
    private void initView() {
        textView = new XTextView(getContext());
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(0xffffffff);
        textView.setGonTextSize(36);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.selector_search_keyboard_item);
        RoundedCornerHelper.setRoundedCorner(textView);
        addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // With no parent passed, the inflater drops the layout's root layout parameters, and
        // addView gives the overlay the container's default parameters instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_select_bg, null);
        addView(view);
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        FocusScaleAnimator.getInstance()
                .setScale(1.2f)
                .animate(this, gainFocus);
        // Selected tracks focus so that R.drawable.selector_search_keyboard_item shows its
        // selected state only on the focused key.
        textView.setSelected(gainFocus);

    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }
}
