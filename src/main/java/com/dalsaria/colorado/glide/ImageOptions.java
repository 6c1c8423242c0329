package com.dalsaria.colorado.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Shared request options.
 */
public class ImageOptions {

    /** Fills the view, cropping what is over. */
    public static final RequestOptions centerCropOptions = new RequestOptions().centerCrop();
}
