/*
 * A focusable banner card, 393 units wide, with an image, an info line and a colored tag. Each
 * constructor inflates the layout and caches the children. loadBanner fetches the image with a
 * fade. initDispatcher resets the image, any pending load, both texts and the tag background so a
 * reused card starts blank. setSelected is redirected to the background view.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.XTagTextView;

/**
 * banner
 */

public class FourBannerItemView extends CFrameLayout {

    protected CImageView bannerImage;
    private View bgView;
    protected XTagTextView infoText;
    protected XTagTextView tagText;

    public FourBannerItemView(Context context) {
        super(context);
        initViews();
    }

    public FourBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FourBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_base_four_banner_item, this);

        setFocusable(true);

        setGonWidth(393);
        bannerImage = (CImageView) findViewById(R.id.base_four_banner_item_banner_iv);
        bgView = findViewById(R.id.base_four_banner_bg_view);

        infoText = (XTagTextView) findViewById(R.id.base_four_banner_item_info_tv);
        tagText = (XTagTextView) findViewById(R.id.base_four_banner_item_tag_tv);

        // The tag and the image are both clipped to the default rounded outline.
        RoundedOutlines.clipToDefaultRadius(tagText);
        RoundedOutlines.clipToDefaultRadius(bannerImage);

    }


    public void loadBanner(String url) {
        ImageLoader.loadFade(url, bannerImage);
    }

    /**
     * Despite its name, this resets the card rather than setting it up; call it before rebinding a
     * reused card.
     */
    public void initDispatcher(){
        bannerImage.setImageDrawable(null);
        ImageLoader.clear(bannerImage);
        infoText.setText("");
        tagText.setText("");
        // Color 0 is fully transparent, so the tag has no visible background until setTag sets
        // one.
        tagText.setBackgroundColor(0);
    }

    public void clearInfo(){
        infoText.setText("");
    }

    /**
     * Clears only the text; any tag background color set by setTag stays.
     */
    public void clearTag(){
        tagText.setText("");
    }

    public void setTag(LabelInfoExtra labelInfoExtra) {
        tagText.setText(labelInfoExtra.getTag());
        // The tag color arrives as a string and is converted by ColorUtils.parseColor.
        tagText.setBackgroundColor(ColorUtils.parseColor(labelInfoExtra.getTagColor()));
    }


    public void setInfo(String info) {
        infoText.setText(info);
    }

    /**
     * super is not called, so only bgView's selected state changes, not this card's.
     */
    @Override
    public void setSelected(boolean selected) {
        bgView.setSelected(selected);
    }
}
