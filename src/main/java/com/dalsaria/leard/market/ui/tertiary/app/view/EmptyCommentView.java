/*
 * Displays the footer placeholder for the comment section; its background is selected while the
 * row has focus. Like CommentView, it names its layout through getLayoutResId, looks up its
 * children in onLayoutInflated and registers itself through setFocusListener.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XBaseFocusItemLayout;
import com.dalsaria.leard.market.control.view.XBaseItemLayout;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XView;

public class EmptyCommentView extends XBaseItemLayout implements XBaseFocusItemLayout.FocusChangeListener {

    XView bgView;
    XImageView hintIcon;

    public EmptyCommentView(Context context) {
        super(context);
    }

    public EmptyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayoutInflated() {
        setRatios(1.2f, 1.2f);
        bgView = findViewById(R.id.view_app_details_comment_footer_bg_v);
        hintIcon = findViewById(R.id.view_app_details_comment_footer_hint_iv);
        setFocusListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_app_details_comment_footer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Marking the background selected lets its state-list resources draw the focused look.
        bgView.setSelected(hasFocus);
    }
}
