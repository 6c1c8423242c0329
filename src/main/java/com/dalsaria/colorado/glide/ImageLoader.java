/*
 * Static helpers that start Glide loads into an ImageView or a View background. Each gets an
 * ImageRequestManager from GlideHelper, builds an ImageRequestBuilder with a fixed mix of scaling,
 * caching, priority and placeholder options, and hands it a target. The ImageView loaders first
 * return early when the static disabled flag is set, then drop the request when isContextDead
 * reports a null context or a destroyed Activity. The background loaders deliver results through a
 * SimpleTarget, so they set the View background instead of an image and can pass start, failure
 * and success to an optional ImageCallback.
 */
package com.dalsaria.colorado.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsaria.colorado.R;
import com.dalsaria.colorado.util.ContextUtils;
import com.dalsaria.colorado.util.ResourceUtils;

/**
 * Glide图片加载工具类
 */

public class ImageLoader {

    /**
     * When true, the ImageView loaders return at once without touching the view; clear and the
     * background loaders do not read it.
     */
    private static boolean disabled;

    /**
     * Loads with center-crop through the plain asDrawable().load chain rather than loadString, and
     * leaves the view's scale type unchanged, unlike loadWithPlaceholder.
     */
    public static void load(@NonNull String url, @NonNull ImageView imageView) {
        if (disabled) return;

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        GlideHelper.getRequestManager(context)
                .asDrawable()
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Passing -1 makes the placeResId > 0 test in loadWithPlaceholder fail, so no placeholder is
     * set and only the center-crop options apply.
     */
    public static void loadDefault(@NonNull String url, @NonNull ImageView imageView) {
        loadWithPlaceholder(url, imageView, -1);
    }

    public static void clear(@NonNull View imageView) {
        // Below API 17 nothing is cleared, which matches isContextDead, whose Activity.isDestroyed
        // check is only available from API 17.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        // The Activity is looked up from the view itself; if the lookup yields null, isContextDead
        // treats it as dead and nothing is cleared.
        if (isContextDead(ContextUtils.getActivityFromView(imageView))) {
            return;
        }

        GlideHelper.getRequestManager(imageView).clear(imageView);
    }

    public static void loadWithPlaceholder(@NonNull String url, @NonNull ImageView imageView, int placeResId) {
        if (disabled) return;

        // The scale type is set before the context check, so the view changes even when the load
        // is then skipped.
        if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP)
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (isContextDead(imageView.getContext())) {
            return;
        }

        ImageRequestBuilder<Drawable> imageRequestBuilder = GlideHelper.getRequestManager(imageView)
                .loadString(url)
                .apply(ImageOptions.centerCropOptions);

        // Only positive ids are used, so 0 or the -1 from loadDefault means no placeholder; the
        // drawable is resolved here through ResourceUtils rather than passed to Glide as an id.
        if (placeResId > 0) {
            imageRequestBuilder = imageRequestBuilder.placeholder(ResourceUtils.getDrawable(imageView.getContext(), placeResId));
        }

        imageRequestBuilder.into(imageView);
    }

    /**
     * A null context is dead; otherwise only an Activity on API 17 or later can be dead, through
     * isDestroyed, so any non-null non-Activity context passes.
     */
    private static boolean isContextDead(Context context) {
        if (context == null) {
            return true;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public static void loadWithPlaceholderAndError(@NonNull String url, @NonNull ImageView imageView,
                                            @DrawableRes int placeResId, @DrawableRes int errorResId) {
        if (disabled) return;

        if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP)
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed result on disk, and the
        // placeholder and error ids go to Glide as ids for it to resolve.
        GlideHelper.getRequestManager(context)
                .loadString(url)
                .apply(ImageOptions.centerCropOptions)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeResId)
                .error(errorResId)
                .into(imageView);
    }

    public static void loadRounded(@NonNull String url, @NonNull ImageView imageView, RoundedCornersTransformation transformation) {
        if (disabled) return;

        // A null transformation or a scaled radius of 0 or less skips the load entirely, leaving
        // whatever the view already shows.
        if (transformation == null || transformation.getRadius() <= 0)
            return;

        if (isContextDead(imageView.getContext()))
            return;

        // The array holds only the rounding step; no crop option is added here, unlike load and
        // loadFade.
        GlideHelper.getRequestManager(imageView)
                .loadString(url)
                .transform(new Transformation[]{transformation})
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadFade(@NonNull String url, @NonNull ImageView imageView) {
        if (disabled) return;

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        // Decodes at the view's current width and height, so the result depends on the view having
        // been laid out first; a failure shows the transparent color, and a success crossfades in
        // at low priority.
        GlideHelper.getRequestManager(context)
                .loadString(url)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.color.transparent)
                .priority(Priority.LOW)
                .override(imageView.getWidth(), imageView.getHeight()) // 按控件尺寸解码

                .into(imageView);
    }

    /**
     * 跳过内存缓存，不跳过硬盘缓存
     */
    @SuppressLint("CheckResult")
    public static void loadSkipMemory(@NonNull String url, @NonNull ImageView imageView) {
        if (disabled) return;

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        // The memory cache is neither read nor written for this request, so each call decodes
        // again from the disk cache or the network, at high priority and at the view's size.
        GlideHelper.getRequestManager(context)
                .loadString(url)
                .skipMemoryCache(true)  // 跳过内存缓存
                .priority(Priority.HIGH)
                .centerCrop()
                .override(imageView.getWidth(), imageView.getHeight())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    @SuppressLint("CheckResult")
    public static void loadHighPriority(@NonNull String url, @NonNull ImageView imageView) {
        if (disabled) return;

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        // skipMemoryCache(false) is Glide's default, so this differs from load mainly in its HIGH
        // priority.
        GlideHelper.getRequestManager(context)
                .loadString(url)
                .skipMemoryCache(false)  // 不跳过内存缓存
                .centerCrop()
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadScaled(@NonNull String url, @NonNull ImageView imageView) {
        if (disabled) return;

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        // Decodes at 1.5 times the view size, truncated to int: a 200x101 view requests 300x151,
        // since 151.5 is cut to 151.
        GlideHelper.getRequestManager(context)
                .loadString(url)
                .skipMemoryCache(false)  // 不跳过内存缓存
                .override((int) (imageView.getWidth() * 1.5f), (int) (imageView.getHeight() * 1.5f))
                .centerCrop()
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadGif(@NonNull String url, @NonNull ImageView imageView) {
        if (disabled) return;

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        // Uses fitCenter rather than center-crop so the whole image stays visible, at high
        // priority.
        GlideHelper.getRequestManager(context)
                .loadString(url)
                .fitCenter()
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadResourceId(int resourceId, @NonNull ImageView imageView) {
        if (disabled) return;

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        // Loads a resource id and keeps only the decoded result on disk; no crop is applied, so
        // the view's own scale type governs how it is shown.
        GlideHelper.getRequestManager(context)
                .loadResource(resourceId)
                .skipMemoryCache(false)  // 不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    public static void loadDrawable(Drawable drawable, ImageView imageView) {
        if (disabled) return;

        Context context = imageView.getContext();

        if (isContextDead(context)) {
            return;
        }

        GlideHelper.getRequestManager(context)
                .loadDrawable(drawable)
                .into(imageView);
    }

    /**
     * Forwards with no callback; default_net serves as placeholder and error when positive, and as
     * the whole image when url is null.
     */
    public static void loadBackground(String url, View imageView, int default_net) {
        loadBackgroundWithCallback(url, imageView, default_net, null);
    }

    /**
     * Hooks for loadBackgroundWithCallback: onStart and onFailure do nothing unless overridden,
     * onSuccess must be written, and each runs before the target sets the background.
     */
    public static abstract class ImageCallback {
        protected void onStart(@Nullable Drawable placeholder) {
        }

        protected void onFailure(@Nullable Drawable errorDrawable) {
        }

        protected abstract void onSuccess(@Nullable Drawable resource);
    }

    public static void loadBackgroundWithCallback(String url, final View imageView, final int default_net, final ImageCallback callback) {
        // Unlike the ImageView loaders, a null view is accepted here and returns quietly, and the
        // disabled flag is not consulted.
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (isContextDead(context)) {
            return;
        }

        // 在实际加载中，如果 url 为空，则直接展示默认图
        if (url == null) {
            // With no url, default_net is loaded as a resource and set through the older
            // setBackgroundDrawable; the callback is never invoked on this path.
            GlideHelper
                    .getRequestManager(context)
                    .loadResource(default_net)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setBackgroundDrawable(resource);
                        }
                    });
            return;
        }


        ImageRequestBuilder<Drawable> requestBuilder = GlideHelper
                .getRequestManager(context)
                .loadString(url);

        // Only a positive id becomes both placeholder and error, so with loadBackgroundDefault's 0
        // the background is set to null on start and on failure.
        if (default_net > 0) {
            requestBuilder = requestBuilder.placeholder(default_net).error(default_net);
        }

        requestBuilder
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        if (callback != null) {
                            callback.onStart(placeholder);
                        }
                        imageView.setBackground(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onFailure(errorDrawable);
                        }
                        imageView.setBackground(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                        imageView.setBackground(resource);
                    }
                });
    }

    /**
     * Passes 0 as default_net, so a non-null url loads with no placeholder or error drawable.
     */
    public static void loadBackgroundDefault(String url, final View imageView) {
        loadBackground(url, imageView, 0);
    }
}
