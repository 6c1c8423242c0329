/*
 * Turns an ad placement into video ad data and rejects placements that cannot be shown. parseAd
 * runs validateAd, which checks the content list, the duration and, for pre-roll ads, the network
 * state. It then fetches the first content's cover bitmap and applies the app extras. display
 * later detaches that bitmap from the data and recycles it.
 */
package app.video.ad;

import android.graphics.Bitmap;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.util.List;

import ad.model.AdContent;
import ad.model.AdDisplayInfo;
import ad.model.AdPlacement;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import app.task.executor.TaskExecutor;
import app.util.DeviceInfo;
import app.util.IoUtil;
import adsdk.load.AdLoadTask;
import adsdk.bitmap.AdImageLoader;

public class VideoAdConverter extends AdLoadTask {

  public VideoAdConverter(TaskExecutor taskExecutor) {
    super(taskExecutor);
  }

  @Override public AdContainer parseAd(AdPlacement adPlacement)
      throws Throwable {
    return validateAd(adPlacement);
  }

  @Override public void display(AdContainer adData) {
    setAd((VideoAdData) adData);
  }

  /**
   * The reference is cleared before recycling so the data object never hands out a recycled
   * bitmap.
   */
  public void setAd(VideoAdData adData) {
    Bitmap bitmap = adData.getBitmap();
    adData.setBitmap(null);
    IoUtil.recycleBitmap(bitmap);
  }

  /**
   * Throws AdException on an empty or null content list, a missing or non-positive duration (the
   * default of 0 fails too), or a pre-roll ad while offline. Only the first content entry is used
   * for the cover.
   */
  public VideoAdData validateAd(AdPlacement ad) throws Throwable {

    VideoAdData media = new VideoAdData(ad);
    AdDisplayInfo displayInfo = ad.getAdvertisement();

    List<AdContent> contentList = displayInfo.getContents();

    if (null == contentList || contentList.isEmpty()) {
      throw new AdException("[VideoAdConverter]AdContentList is empty");
    }

    if (displayInfo.getSecondsOrDefault(0) <= 0) {
      throw new AdException("VideoAdConverter second can not less then 0");
    }

    int position = displayInfo.getAdPositionOrDefault();

    if (position == AdPosition.VIDEO_PRE.getId() && !DeviceInfo.isNetworkConnected()) {
      throw new AdException("VideoPreAd need online to play , Internet is disconnect");
    }

    AdContent adContent = contentList.get(0);
    final Bitmap bitmap = getBitmap(adContent);

    media.setBitmap(bitmap);

    applyAdExtras(media, ad.getAppInfo());

    return media;
  }

  /**
   * A cache hit is returned directly. On a miss the image loader fetches the cover URL with the
   * application context. If it times out, the callback starts a resource download keyed by the
   * content's hash and throws AdException so the ad is skipped.
   */
  private Bitmap getBitmap(final AdContent content) {

    Bitmap bitmap = AdImageLoader.getInstance().getCachedBitmap(content.getConverUrl());
    if (bitmap != null) {
      return bitmap;
    } else {
      final String converUrl = content.getConverUrl();
      return AdImageLoader.getInstance().loadBitmap(converUrl,
              DalsariaAdManager.getInstance().getApplicationContext(),
          new AdImageLoader.ImageLoadCallback() {
            @Override public void onTimeout() {
              downloadResource(content.getConverMd5(), converUrl);
              throw new AdException("download image over time and skip ad!!!");
            }
          });
    }
  }
}
