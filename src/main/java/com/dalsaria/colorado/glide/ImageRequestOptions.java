package com.dalsaria.colorado.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options ImageRequestManager keeps: any options handed to it are copied onto one of
 * these.
 */
public class ImageRequestOptions extends RequestOptions {
}
