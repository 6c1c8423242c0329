/*
 * A banner tile with an image, a tag label and an info label, built from its own layout by every
 * constructor. Callers set the labels and load or release the banner image. Focus changes come
 * back to this view as its own listener; they enlarge the tile, move it in front of its siblings
 * and mark the background view selected.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class BaseDoubleBannerItemView extends CFrameLayout implements PalaemonFocusListener {
    protected CImageView bannerImage;
    protected XTagTextView tagText, infoText;
    /**
     * Focus enlarges the tile by this fraction, to a factor of 1 + 0.15 = 1.15.
     */
    private float scale = .15f;
    /**
     * Half the growth of 362 and 816 at this scale: round(362 * 0.15 / 2) = round(27.15) = 27 and
     * round(816 * 0.15 / 2) = round(61.2) = 61.
     */
    private int offsetX = Math.round((362 * scale) / 2), offsetY = Math.round((816 * scale) / 2);
    private View bgView;

    public BaseDoubleBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BaseDoubleBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseDoubleBannerItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Runs once per instance, since no constructor delegates to another; it inflates the layout
     * and fixes the tile size at 654 by 290 through the inherited setters.
     */
    private void initView() {
        inflate(getContext(), R.layout.item_view_base_double_banner_item, this);
        bannerImage = (CImageView) findViewById(R.id.base_double_banner_item_banner_iv);
        infoText = (XTagTextView) findViewById(R.id.base_double_banner_item_info_tv);
        bgView = findViewById(R.id.base_double_banner_bg_view);
        tagText = (XTagTextView) findViewById(R.id.base_double_banner_item_tag_tv);

        RoundedOutlines.clipToDefaultRadius(tagText);
        RoundedOutlines.clipToDefaultRadius(bannerImage);

        setGonWidth(654);
        setGonHeight(290);
        setOnPalaemonFocusListener(this);
        setFocusable(true);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    /**
     * Empties the banner drawable first, then hands the view to ImageLoader.clear, so a recycled
     * tile keeps no previous image.
     */
    public void initDispatcher() {
        //回收UI内存
        bannerImage.setImageDrawable(null);

        ImageLoader.clear(bannerImage);
    }

    public void setTagText(String tag) {
        tagText.setText(tag);
    }

    /**
     * setBackgroundColor replaces the tag's background with a plain color.
     */
    public void setTagTextWithColor(String tag, int color) {
        tagText.setText(tag);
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
        EnlargeMediumScale.getInstance().setScale(1 + scale).onFocusChanged(this, hasFocus);
        // A FrameLayout draws its children in order, so moving this tile to the end keeps the
        // enlarged tile above its siblings; this also happens when focus is lost, not only when it
        // is gained.
        if (getParent() instanceof FrameLayout) {
            this.getParent().bringChildToFront(this);
        }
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
        new TranslateAnimator().translate(ResourceUtils.scaleWidth(-offsetY), ResourceUtils.scaleHeight(offsetX)).duration(195).start(view);
    }

    private void slideToTopRight(View view) {
        new TranslateAnimator().translate(ResourceUtils.scaleWidth(offsetY), ResourceUtils.scaleHeight(-offsetX)).duration(195).start(view);
    }

    private void resetPosition(View view) {
        new TranslateAnimator().translate(ResourceUtils.scaleWidth(0), ResourceUtils.scaleHeight(0)).duration(205).start(view);
    }
}
