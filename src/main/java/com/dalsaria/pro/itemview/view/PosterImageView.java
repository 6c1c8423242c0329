/*
 * An image view fixed at 660 by 420 units, placed 581 units from the left and 30 from the top. It
 * shows a poster from a URL with a fade, or a bundled empty-state drawable when
 * StringUtils.isEmpty reports the URL empty.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.pro.itemview.R;

public class PosterImageView extends CImageView {

    public PosterImageView(Context context) {
        super(context);
        initDispatcher();
    }

    public PosterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public PosterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    private void initDispatcher() {
        setGonWidth(660);
        setGonHeight(420);
        setGonMarginLeft(581);
        setGonMarginTop(30);
    }

    public void loadImage(String posterUrl) {
        if (!StringUtils.isEmpty(posterUrl)) {
            ImageLoader.loadFade(posterUrl, this);
        } else {
            ImageLoader.loadResourceId(R.drawable.item_view_icon_filter_empty, this);
        }
    }
}
