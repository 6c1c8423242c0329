/*
 * Wraps each Glide builder method by calling the superclass method and casting its result back, so
 * chains keep the ImageRequestBuilder type and its overrides. The casts rely on the superclass
 * returning a builder of this same runtime class.
 */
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

    /**
     * The constructor is package-private, so only code in this package can create the builder.
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Merges the given options into this request's options and keeps the subclass type.
     */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * Sets the string, usually an image URL, as the model that is loaded.
     */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * Sets the animation used when the loaded resource is shown.
     */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(options);
    }

    /**
     * Sets the priority of this load relative to other loads.
     */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Chooses which data (original, decoded, both or none) is kept in the disk cache.
     */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Loads the image at this pixel width and height instead of the target's own size.
     */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /** Shows the drawable while loading. */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(Drawable placeholder) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholder);
    }

    /** Shows the drawable resource while loading. */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int placeholderResId) {
        // Takes a resource id, unlike the Drawable overload above.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholderResId);
    }

    /** Shows the drawable resource if loading fails. */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> error(int errorResId) {
        // Only the resource-id form of error is narrowed here.
        return (ImageRequestBuilder<TranscodeType>) super.error(errorResId);
    }

    /** Scales the image to fill the view, cropping what is over. */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /** Scales the image to fit inside the view. */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /** Whether the memory cache is skipped. */
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /** Applies the transformations to the decoded bitmap, in order. */
    @NonNull
    @Override
    @SafeVarargs
    public final ImageRequestBuilder<TranscodeType> transform(Transformation<android.graphics.Bitmap>... transformations) {
        // The varargs array is passed straight through; the @SafeVarargs annotation above is
        // allowed only because the method is final.
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformations);
    }
}
