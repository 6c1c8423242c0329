/*
 * A banner tile with an image, a tag label and an info label, built from its own layout in every
 * constructor and sized 426 by 300 through the inherited setters. Callers set the labels and load
 * or release the banner image. Focus changes come back to this view as its own listener; they
 * enlarge the tile and mark its background view selected. Unlike BaseDoubleBannerItemView, it does
 * not reorder itself among its siblings on focus.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.ui.control.focus.scale.EnlargeMediumScale;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.XTagTextView;
import com.zenderex.pandora.animation.TranslateAnimator;

public class BaseThreeBannerItemView extends CFrameLayout implements PalaemonFocusListener {
    protected CImageView bannerImage;
    protected XTagTextView tagText, infoText;
    /**
     * Focus enlarges the tile to a factor of 1 + 0.15 = 1.15.
     */
    private float scale = .15f;
    /**
     * Half the growth of 534 and 376 at this scale: round(534 * 0.15 / 2) = round(40.05) = 40 and
     * round(376 * 0.15 / 2) = round(28.2) = 28.
     */
    private int offsetX = Math.round((534 * scale) / 2), offsetY = Math.round((376 * scale) / 2);
    private View bgView;

    public BaseThreeBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BaseThreeBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseThreeBannerItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Each constructor calls this directly rather than through another constructor, so the layout
     * is inflated once per instance.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_base_three_banner_item, this);
        bannerImage = (CImageView) findViewById(R.id.base_three_banner_item_banner_iv);
        infoText = (XTagTextView) findViewById(R.id.base_three_banner_item_info_tv);
        bgView = findViewById(R.id.base_three_banner_bg_view);
        tagText = (XTagTextView) findViewById(R.id.base_three_banner_item_tag_tv);

        RoundedOutlines.clipToDefaultRadius(tagText);
        RoundedOutlines.clipToDefaultRadius(bannerImage);

        setGonWidth(426);
        setGonHeight(300);

        setOnPalaemonFocusListener(this);
        setFocusable(true);
    }

    /**
     * Empties the banner drawable and passes the view to ImageLoader.clear, so a recycled tile
     * keeps no previous image.
     */
    public void initDispatcher() {
        //回收UI内存
        bannerImage.setImageDrawable(null);

        ImageLoader.clear(bannerImage);
    }

    public void setTagText(String tag) {
        tagText.setText(tag);
    }

    public void setTagTextWithColor(String tag, int color) {
        tagText.setText(tag);
        // Replaces the tag's background with a plain color.
        tagText.setBackgroundColor(color);
    }

    public void setInfoText(String info) {
        infoText.setText(info);
    }

    public void loadImage(String url) {
        ImageLoader.loadFade(url, bannerImage);
    }

    @Override
    public void onPalaemonFocusListener(View view, boolean hasFocus) {
        // Scales the whole tile, not just the image, then mirrors focus in the background view's
        // selected state.
        EnlargeMediumScale.getInstance().setScale(1 + scale).onFocusChanged(this, hasFocus);
        bgView.setSelected(hasFocus);
    }

    private void playTagAnimation(boolean hasFocus) {
        if (hasFocus) {
            slideToTopRight(tagText);
            slideToBottomLeft(infoText);
        } else {
            resetPosition(tagText);
            resetPosition(infoText);
        }
    }

    private void slideToBottomLeft(View view) {
        new TranslateAnimator().translate(ResourceUtils.scaleWidth(-offsetX), ResourceUtils.scaleHeight(offsetY)).duration(195).start(view);
    }

    private void slideToTopRight(View view) {
        new TranslateAnimator().translate(ResourceUtils.scaleWidth(offsetX), ResourceUtils.scaleHeight(-offsetY)).duration(195).start(view);
    }

    private void resetPosition(View view) {
        new TranslateAnimator().translate(ResourceUtils.scaleWidth(0), ResourceUtils.scaleHeight(0)).duration(205).start(view);
    }
}
