/*
 * Carries an ad placement for video ads, plus the cover bitmap that the converter loads and later
 * clears and recycles.
 */
package app.video.ad;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;

public class VideoAdData extends AdContainer<AdPlacement> {
  public Bitmap bitmap;

  public VideoAdData(@NonNull AdPlacement model) {
    super(model);
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
