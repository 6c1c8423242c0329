/*
 * Displays one user comment row: an avatar, a name, a time and a comment text that grows by one
 * line while the row is focused. The layout comes from getLayoutResId, and onLayoutInflated only
 * looks up the children, so the setters depend on that hook having run first. Focus changes arrive
 * through setFocusListener. They expand or collapse commentText and toggle the selected state of
 * focusBg.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XBaseFocusItemLayout;
import com.dalsaria.leard.market.control.view.XBaseItemLayout;
import com.dalsaria.leard.market.control.view.XFocusedBgView;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 评论条目
 */
public class CommentView extends XBaseItemLayout implements XBaseFocusItemLayout.FocusChangeListener {
    private XFocusedBgView focusBg;
    private XImageView thumbnail;
    private DBTextView nameText;
    private XTextView timeText;
    private ScrollTextView commentText;

    public CommentView(Context context) {
        super(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayoutInflated() {
        setRatios(1.2f, 1.2f);
        focusBg = findViewById(R.id.tv_app_comment_item_bg_v);
        thumbnail = findViewById(R.id.iv_app_comment_item_img);
        nameText = findViewById(R.id.tv_app_comment_item_name);
        timeText = findViewById(R.id.tv_app_comment_item_time);
        commentText = findViewById(R.id.tv_app_comment_item_comment);

        timeText.setTextStyle(XTextView.EmTextStyle.EM_TEXT_STYLE_NUM_NORMAL);

        setFocusListener(this);
        setShadowEnabled(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_app_details_comment_item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Raises the comment's maximum from 3 lines to 4 on focus and lowers it back on blur, then
        // re-lays out the parent.
        commentText.setExpanded(hasFocus);
        focusBg.setSelected(hasFocus);
    }


    public void setAvatar(String url) {
        // The same drawable serves as both placeholder and error image, so a null or failing URL
        // looks the same as one still loading.
        ImageLoader.loadWithPlaceholderAndError(url, thumbnail, R.drawable.icon_default_load_woman, R.drawable.icon_default_load_woman);
    }


    public void setName(String name) {
        nameText.setText(name);
    }


    public void setTime(String time) {
        timeText.setText(time);
    }


    public void setComment(String comment) {
        commentText.setText(comment);
    }
}
