/*
 * A Glide RequestManager subclass whose request builders are ImageRequestBuilder instances, so
 * callers get the project's builder type without casting. It does this by overriding as(), which
 * the inherited asBitmap, asDrawable, asGif, asFile, load and download paths route through, and
 * then narrowing each inherited return type with a cast. setRequestOptions likewise converts any
 * options it receives into ImageRequestOptions before storing them.
 */
package com.dalsaria.colorado.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {

    /**
     * asType later reads the parent's glide and context fields set by this constructor.
     */
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // 让父类内部创建的请求也使用 ImageRequestBuilder
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return asType(resourceClass);
    }

    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    public ImageRequestManager applyDefaultOptions(@NonNull RequestOptions requestOptions) {
        // Merges the given options into the current defaults; the cast holds because the parent
        // returns this manager.
        return (ImageRequestManager)super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public ImageRequestManager applyOptions(@NonNull RequestOptions requestOptions) {
        // Replaces the current defaults outright instead of merging into them; the cast holds for
        // the same reason as above.
        return (ImageRequestManager)super.setDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast is sound only because super.asBitmap obtains its builder from the overridden
        // as, which returns an ImageRequestBuilder.
        return (ImageRequestBuilder<Bitmap>)super.asBitmap();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>)super.asGif();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>)super.asDrawable();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>)super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>)super.load(drawable);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadString(@Nullable String string) {
        // Each load variant reaches the parent's load, which starts from asDrawable and so from
        // the overridden as, making the Drawable builder cast hold.
        return (ImageRequestBuilder<Drawable>)super.load(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>)super.load(uri);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadFile(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>)super.load(file);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The Integer goes to Glide's load(Integer) overload, which treats it as a resource id.
        return (ImageRequestBuilder<Drawable>)super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    public ImageRequestBuilder<Drawable> loadUrl(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>)super.load(url);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBytes(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>)super.load(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadObject(@Nullable Object model) {
        // Object models go to Glide's generic load, which picks a loader from the model's runtime
        // type.
        return (ImageRequestBuilder<Drawable>)super.load(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>)super.asFile();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadObject(@Nullable Object model) {
        // download goes through downloadOnly, so the result is the cached source File rather than
        // a decoded image.
        return (ImageRequestBuilder<File>)super.download(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> asDownloadOnly() {
        return (ImageRequestBuilder<File>)super.downloadOnly();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are already ImageRequestOptions are stored as given; any other instance is
        // copied into a fresh ImageRequestOptions via apply, so the stored options always have
        // that type.
        if (!(options instanceof ImageRequestOptions)) {
            options = new ImageRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }
}
