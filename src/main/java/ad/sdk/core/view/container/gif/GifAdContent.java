/*
 * Holds the GIF bytes of an ad placement and the pixel size of its first frame;
 * GifAdConverter.validateAd fills both, and GifAdPresenter reads the bytes.
 */
package ad.sdk.core.view.container.gif;

import android.support.annotation.NonNull;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;

public class GifAdContent extends AdContainer<AdPlacement> {
    /**
     * 自身的宽高
     */
    public int width, height;

    /**
     * Encoded GIF file data; when it is null, GifAdPresenter.bindGifAd downloads the media itself.
     */
    public byte[] gifBytes;

    public GifAdContent(@NonNull AdPlacement content) {
        super(content);
    }

    public void setGifBytes(byte[] gifBytes) {
        this.gifBytes = gifBytes;
    }

    public byte[] getGifBytes() {
        return gifBytes;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
