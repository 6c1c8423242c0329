/*
 * Presents a list of image URLs in a ViewPager as an endless loop. getCount reports
 * Integer.MAX_VALUE, and instantiateItem folds each pager position back into the list with
 * toRealPosition. Each page gets a new XImageView, which destroyItem removes again. setItems swaps
 * the list without notifying the pager.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;

import java.util.List;

public class ThumbnailPagerAdapter extends PagerAdapter {
    private List<String> items;

    public ThumbnailPagerAdapter() {
    }

    public ThumbnailPagerAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        XImageView imageView = new XImageView(container.getContext());
        String currentScanImg = getItemAt(toRealPosition(position));
        // A blank image view is still added for empty URLs and for a null or empty list, so the
        // page always exists.
        if(!StringUtils.isEmpty(currentScanImg)){
            ImageLoader.loadFade(currentScanImg, imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public String getItemAt(int position){
        // Expects an index that is already folded. Out-of-range values reach List.get unchanged.
        return items == null || items.isEmpty() ? null : items.get(position);
    }

    // Maps a position of the endless pager onto the real list
    public int toRealPosition(int position){
        int realCount = items == null ? 0 : items.size();
        if (realCount == 0) return 0;
        // Java's % keeps the sign of the dividend, hence the correction: -1 with 5 items gives -1,
        // which becomes 4.
        int realPosition = position % realCount;
        return realPosition < 0 ? realPosition+realCount : realPosition;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
