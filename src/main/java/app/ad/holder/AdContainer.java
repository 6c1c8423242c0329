/*
 * Serializable wrapper around an ad placement that also holds its position, an optional thumbnail
 * and the AdDisplayState that tracks its display. The thumbnail is transient, so it is dropped on
 * serialization.
 */
package app.ad.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.io.Serializable;

import ad.model.AdPlacement;
import app.ad.state.AdDisplayState;

public class AdContainer<T extends AdPlacement> implements Serializable {
    /**
     * Stays -1 until setIndex is called.
     */
    public int index = -1;
    public T content;
    public transient Bitmap thumbnail;
    public AdDisplayState parent;

    public AdContainer(@NonNull T ad) {
        this.content = ad;
    }

    @NonNull
    public T getContent() {
        return content;
    }

    public void setParent(AdDisplayState parent) {
        this.parent = parent;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public AdDisplayState getParent() {
        return parent;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setThumbnail(Bitmap thumb) {
        // A null bitmap is ignored, so the previous thumbnail is kept.
        if (null != thumb) {
            this.thumbnail = thumb;
        }
    }
}
