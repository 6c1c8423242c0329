package com.dalsaria.colorado.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The request builder of ImageRequestManager. Its options keep the builder's own type, so chained
 * calls stay ImageRequestBuilder.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(options);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /** Shows the drawable while loading. */
    @NonNull
    public ImageRequestBuilder<TranscodeType> e(Drawable placeholder) {
        return (ImageRequestBuilder<TranscodeType>) placeholder(placeholder);
    }

    /** Shows the drawable resource while loading. */
    @NonNull
    public ImageRequestBuilder<TranscodeType> c(int placeholderResId) {
        return (ImageRequestBuilder<TranscodeType>) placeholder(placeholderResId);
    }

    /** Shows the drawable resource if loading fails. */
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(int errorResId) {
        return (ImageRequestBuilder<TranscodeType>) error(errorResId);
    }

    /** Scales the image to fill the view, cropping what is over. */
    @NonNull
    public ImageRequestBuilder<TranscodeType> i() {
        return (ImageRequestBuilder<TranscodeType>) centerCrop();
    }

    /** Scales the image to fit inside the view. */
    @NonNull
    public ImageRequestBuilder<TranscodeType> m() {
        return (ImageRequestBuilder<TranscodeType>) fitCenter();
    }

    /** Whether the memory cache is skipped. */
    @NonNull
    public ImageRequestBuilder<TranscodeType> d(boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) skipMemoryCache(skipMemoryCache);
    }

    /** Applies the transformations to the decoded bitmap, in order. */
    @NonNull
    @SafeVarargs
    public final ImageRequestBuilder<TranscodeType> a(Transformation<android.graphics.Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) transform(transformations);
    }
}
