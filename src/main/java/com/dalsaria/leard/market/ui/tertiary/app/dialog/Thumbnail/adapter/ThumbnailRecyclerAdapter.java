/*
 * Backs the RecyclerView in the thumbnail dialog, repeating its list of image URLs endlessly.
 * getItemCount reports Integer.MAX_VALUE, and getItemAt wraps each adapter position through
 * toRealPosition, so position n shows item n modulo the list size. Each holder inflates the large
 * thumbnail layout, treats its root as an XImageView and applies rounded corners once at creation.
 * Callers change data with setItems and must notify the adapter themselves, as AppThumbnailDialog
 * does.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;

import java.util.List;

public class ThumbnailRecyclerAdapter extends RecyclerView.Adapter {

    private List<String> items;

    public ThumbnailRecyclerAdapter() {
    }

    public ThumbnailRecyclerAdapter(List<String> items) {
        this.items = items;
    }

    public void setItems(List<String> items){
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThumbnailImageHolder) holder,position);
    }

    public ThumbnailImageHolder createHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_detail_thumbnail_big,parent,false);
        return new ThumbnailImageHolder(itemView);
    }

    public void bindHolder(@NonNull ThumbnailImageHolder holder, int position) {
        //pic
        String currentScanImg = getItemAt(position);
        // Null or empty URLs, and an empty list, leave the holder untouched, so a reused holder
        // can keep an earlier image.
        if(StringUtils.isEmpty(currentScanImg)){
            return;
        }
        ImageLoader.loadFade(currentScanImg, holder.imageView);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Positions are bounded only by the int range and do not depend on the list size, even
        // when the list is empty.
        return Integer.MAX_VALUE;
    }

    // Maps a position of the endless list onto the real list
    public int toRealPosition(int position){
        int realCount = getRealCount();
        // For 5 items, position 12 maps to 2, and a negative remainder such as -3 is shifted to 2.
        // getItemAt checks for an empty list before calling this, because a count of 0 here would
        // throw ArithmeticException.
        int realPosition = position % realCount;
        return realPosition < 0 ? realPosition+realCount : realPosition;
    }

    public String getItemAt(int position){
        return ListUtils.isEmpty(items) ? null : items.get(toRealPosition(position));
    }

    private int getRealCount(){
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    static class ThumbnailImageHolder extends RecyclerView.ViewHolder {

        public XImageView imageView;

        public ThumbnailImageHolder(View itemView) {
            super(itemView);
            // The cast requires the inflated layout's root to be an XImageView, otherwise
            // construction throws ClassCastException.
            imageView = (XImageView) itemView;
            RoundedCornerHelper.setRoundedCorner(imageView);
        }
    }

}
