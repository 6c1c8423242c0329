/*
 * A focusable full-width banner, 1338 by 256 units by default, with an image, an info line and a
 * tag. Focus marks the background as selected and scales the card by 1 + scaleFactor.
 * setBannerHeight resizes the card and the image together and recomputes the top margin value from
 * the new height.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.ui.control.focus.scale.BannerScaleAnimator;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.XTagTextView;

/**
 * banner
 */

public class SingleBannerItemView extends CFrameLayout implements PalaemonFocusListener {

    private CImageView bannerImage;
    private View bgView;
    private XTagTextView infoText;
    private XTagTextView tagText;

    /**
     * Extra scale on focus: 0.08 gives a focused scale of 1.08.
     */
    private float scaleFactor = 0.08f;
    /**
     * Worked value at the default height: round(0.08 * 318 / 2) = round(12.72) = 13.
     */
    private int bannerMarginTop = Math.round(scaleFactor * 318 / 2);
    /**
     * Worked value: round(0.08 * 1662 / 2) = round(66.48) = 66.
     */
    private int bannerMarginLeft = Math.round(scaleFactor * 1662 / 2);

    public SingleBannerItemView(Context context) {
        super(context);
        initViews();
    }

    public SingleBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SingleBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_base_single_banner_item, this);
        bannerImage = (CImageView) findViewById(R.id.base_single_banner_item_banner_iv);
        bgView = findViewById(R.id.base_single_banner_item_bg_view);
        infoText = (XTagTextView) findViewById(R.id.base_single_banner_item_info_tv);
        tagText = (XTagTextView) findViewById(R.id.base_single_banner_item_tag_tv);

        setGonWidth(1338);
        setGonHeight(256);
        setOnPalaemonFocusListener(this);

        RoundedOutlines.clipToDefaultRadius(tagText);
        RoundedOutlines.clipToDefaultRadius(bannerImage);

        setFocusable(true);
    }

    public void setBannerHeight(Integer gonHeight) {
        // Ignores null, zero, negative, or unchanged heights. Example: 300 sets both the card and
        // the image to 300 and sets bannerMarginTop to (int)(0.08 * 300 / 2) = 12. The cast
        // truncates, whereas the initial value is rounded.
        if (gonHeight != null && gonHeight > 0 && getGonHeight() != gonHeight) {
            setGonHeight(gonHeight);
            bannerImage.setGonHeight(gonHeight);
            // Only the top value follows the height; bannerMarginLeft keeps its initial value.
            bannerMarginTop = (int) (scaleFactor * gonHeight / 2);
        }
    }


    /**
     * Resets the image and cancels its loader request before the card is reused.
     */
    public void initDispatcher(){
        bannerImage.setImageDrawable(null);
        ImageLoader.clear(bannerImage);
    }

    public void setTag(String tag) {
        tagText.setText(tag);
    }

    public void setTagWithColor(String tag, int color) {
        tagText.setText(tag);
        tagText.setBackgroundColor(color);
    }

    public void setInfo(String info) {
        infoText.setText(info);
    }

    public void loadImage(String url) {
        ImageLoader.loadFade(url, bannerImage);
    }

    @Override
    public void onPalaemonFocusListener(View v, boolean hasFocus) {
        bgView.setSelected(hasFocus);
        // The scale is 1 + scaleFactor, so it changes if scaleFactor changes.
        BannerScaleAnimator.create().scale(scaleFactor + 1.0f)
               .animate(this, hasFocus);
    }
}
