/*
 * Holds an image ad placement's first image as a bitmap, together with its size and the per-image
 * display interval. ImageAdConverter fills it, and ImageAdPresenter and ImageAdPageBinder read it.
 */
package ad.sdk.core.view.container.image;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;

public class ImageAdContent extends AdContainer<AdPlacement> {
    /**
     * 自身的宽高
     */
    public int width, height;
    /**
     * transient keeps the bitmap out of Java serialization. ImageAdConverter.setAd nulls this
     * field and then recycles the bitmap.
     */
    public transient Bitmap bitmap;
    /**
     * 每张图片的切显示图片的时间
     */
    public int slideInterval;

    public ImageAdContent(@NonNull AdPlacement content) {
        super(content);
    }

    /**
     * Set to the total seconds divided by the image count, using integer division: 10 seconds with
     * 3 images gives 3.
     */
    public void setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getSlideInterval() {
        return slideInterval;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
