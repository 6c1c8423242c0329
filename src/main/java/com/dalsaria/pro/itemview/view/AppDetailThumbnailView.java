/*
 * Shows one rounded thumbnail image as an item tile. The inherited layout code inflates the
 * resource that getLayoutResId names, and onLayoutInflated then finds and rounds the image view
 * and applies the unfocused state. After that, setThumbnail fades in an image from a URL.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.InflatedItemLayout;

public class AppDetailThumbnailView extends InflatedItemLayout {
    /**
     * Null until onLayoutInflated assigns it, so setThumbnail works only after inflation.
     */
    private CImageView thumbnailImage;

    public AppDetailThumbnailView(Context context) {
        this(context, null);
    }

    public AppDetailThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppDetailThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayoutInflated() {
        setRatios(1.2f, 1.2f);
        thumbnailImage = (CImageView) findViewById(R.id.iv_app_detail_thumbnail);
        RoundedOutlines.clipToDefaultRadius(thumbnailImage);
        // Runs the focus handler once with false, so the tile starts in its unfocused look.
        onPalaemonFocusListener(this, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_app_detail_thumbnail;
    }

    public void setThumbnail(@NonNull String url) {
        ImageLoader.loadFade(url, thumbnailImage);
    }
}
