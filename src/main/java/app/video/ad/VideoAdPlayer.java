/*
 * Binds video ad data to a video container and drives playback. bindAd picks a cache key and plays
 * the cached file if one exists; otherwise it starts a download with this object as the callback.
 * When the download finishes, apply re-runs playback on the main thread. The MediaPlayer listener
 * methods report completion and errors through the shared callback, retry once from a second
 * cached path, and clear the cover after playback starts. releasePlayer detaches the listeners and
 * drops the view references.
 */
package app.video.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ad.model.AdContent;
import ad.model.AdDisplayInfo;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import app.binding.BaseAdBinder;
import app.binding.BindCallback;
import app.cache.VideoCache;
import app.splash.ad.VideoView;
import app.task.executor.Schedulers;
import adsdk.util.Callback;

public class VideoAdPlayer extends BaseAdBinder
    implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener, Callback<String, String> {

  public static final String TAG7 = "a";

  public ImageView coverImage;
  /**
   * Makes sure onError retries playback at most once for this player.
   */
  public boolean errorHandled;
  public VideoView videoView;

  public int adPosition;
  public AdContent adContent;
  public VideoAdContainer container;
  public VideoAdData adData;

  /**
   * Set only when the cache file was missing at bind time. It stays 0 when the file existed, and
   * apply treats 0 as a timeout.
   */
  public long startTime;

  @Override public void onCompletion(MediaPlayer mediaPlayer) {
    if (null != callback) {
      callback.onMessage("video onCompleted.");
    }
    if (null != videoView) {
      videoView.release(true);
    }
    if (container != null) {
      container.release();
    }
  }

  /**
   * On the first error, playback restarts from the local path cached under the m3u8 URL, and true
   * marks the error as handled. If that retry throws, or on any later error, the handling falls
   * through: splash ads drop their cached video by hash, the callback gets an AdException, and the
   * presenter is told.
   */
  @Override public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

    if (!errorHandled) {
      errorHandled = true;
      try {
        mediaPlayer.release();
        videoView.setVideoPath(
            VideoCache.getLocalPath(adContent.getM3u8Url()));
        videoView.start();
        return true;
      } catch (Exception e) {
        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      }
    }

    if (adPosition == AdPosition.SPLASH.getId()) {
      VideoCache.deleteVideo(adContent.getMd5());
    }
    if (callback != null) {
      callback.onError(new AdException("media player error=" + i + ",i1=" + i1));
    }
    DalsariaAdManager.getInstance().getDalsariaAdPresenter().onVideoPlayError(adContent);
    return false;
  }

  /**
   * The cover stays visible for 200 ms after start, then its bitmap is cleared so the video shows
   * through. Failures from start go to the callback.
   */
  @Override public void onPrepared(MediaPlayer mediaPlayer) {
    try {
      mediaPlayer.start();
      coverImage.postDelayed(new Runnable() {
        @Override public void run() {
          try {
            if (coverImage != null) {
              coverImage.setImageBitmap(null);
            }
          } catch (Exception e) {
          }
        }
      }, 200);
    } catch (Throwable e) {
      if (callback != null) {
        callback.onError(e);
      }
    }
  }

  @Override public boolean canBind(View view, AdContainer adData) throws Throwable {
    return bindAd((VideoAdContainer) view, (VideoAdData) adData);
  }

  /**
   * Routes to releasePlayer, so this step tears down the player for the given container.
   */
  @Override public void onBind(View container) throws Throwable {
    releasePlayer((VideoAdContainer) container);
  }

  /**
   * Returns true only when the file exists and a video view is bound, in which case this object is
   * registered as all three listeners before start. A missing file only stamps startTime and
   * returns false.
   */
  private boolean playFile(String cachePath) {
    final File file = new File(cachePath);
    if (file.exists()) {
      if (videoView != null) {
        videoView.setVideoPath(cachePath);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.start();
        return true;
      }
      return false;
    } else {
      startTime = System.currentTimeMillis();
    }
    return false;
  }

  @Nullable
  @Override
  public View createView(@NonNull Context context) {
    return newContainer(context);
  }

  @Nullable public VideoAdContainer newContainer(@NonNull Context context) {
    return new VideoAdContainer(context);
  }

  /**
   * Returns whether playback started from a cached file. Splash ads look up the cache by content
   * hash, and other positions look up the m3u8 URL. A miss starts a download that later calls
   * apply. The cover bitmap and the ad text flag are set either way.
   */
  public boolean bindAd(final VideoAdContainer container, VideoAdData adData)
      throws Throwable {
    this.container = container;
    this.adData = adData;
    boolean isCached;
    adContent =
        (AdContent) adData.getContent().getAdvertisement().getContents().get(0);
    videoView = container.getVideoView();
    adPosition = adData.getContent().getAdvertisement().getAdPositionOrDefault();
    adContent.setUuid(
        String.valueOf(adData.getContent().getPlacementId()));

    if (adPosition == AdPosition.SPLASH.getId()) { //开屏
      if (playFile(
          VideoCache.getLocalPath(adContent.getMd5()))) {
        isCached = true;
      } else {
        VideoCache.startDownload(true, adContent, this);
        isCached = false;
      }
    } else {
      if (playFile(
          VideoCache.getLocalPath(adContent.getM3u8Url()))) {
        isCached = true;
      } else {
        VideoCache.startDownload(true, adContent, this);
        isCached = false;
      }
    }

    coverImage = container.getCoverImage();
    if (adData.getBitmap() != null) {
      coverImage.setImageBitmap(adData.getBitmap());
    }
    AdDisplayInfo displayInfo = null;
    Bitmap logo = adData.getThumbnail();
    // The logo is shown only when the thumbnail is present and not recycled, and the ad type is
    // non-null and non-zero. It is flagged when the position is video pause.
    if (logo != null && !logo.isRecycled()) {
      Integer adType = adData.getContent().getAdvertisement().getAdType();
      displayInfo = adData.getContent().getAdvertisement();
      if (null != adType && adType != 0) {
        container.setAdImage(logo,
            displayInfo.getAdPositionOrDefault() == AdPosition.VIDEO_PAUSE.getId());
      }
    }
    container.setAdTextShown(adData.getContent().getAdvertisement().getShowAdOrDefault(0) == 1);
    // displayInfo is assigned only inside the logo branch, so the skip setting is left untouched
    // when there is no usable thumbnail.
    if (displayInfo != null) {
      container.setSkipEnabled(displayInfo.getSkipTimeOrDefault(0) > 0);
    }
    return isCached;
  }

  /**
   * Does nothing when no video view is bound, so a second call neither releases nor touches the
   * container again.
   */
  public void releasePlayer(VideoAdContainer container) throws Throwable {
    if (videoView != null) {
      videoView.release(true);
      videoView.setOnErrorListener(null);
      videoView.setOnPreparedListener(null);
      videoView.setOnCompletionListener(null);
      videoView = null;
      coverImage = null;
      container.release();
    }
  }

  /**
   * Download callback: an empty URL means failure. The work is posted to the main thread because
   * it touches views. The return value is always null.
   */
  public String apply(final String url) {

    Schedulers.MAIN_THREAD.execute(new Runnable() {
      @Override public void run() {
        if (TextUtils.isEmpty(url)) {
          BindCallback<VideoAdContainer, VideoAdData> callback = getCallback();
          if (null != callback) {
            callback.onError(new AdException("video download fail"));
          }
        } else {
          // The downloaded video is only played if it arrived within 5 seconds.
          if (startTime > 0
              && System.currentTimeMillis() - startTime <= TimeUnit.SECONDS.toMillis(5)) {
            if (playFile(url)) {
              bindSafe(container, adData);
            } else {
              BindCallback<VideoAdContainer, VideoAdData> callback = getCallback();
              if (null != callback) {
                callback.onError(new AdException("play video error"));
              }
            }
          } else {
            BindCallback<VideoAdContainer, VideoAdData> callback = getCallback();
            if (null != callback) {
              callback.onError(new AdException("download video time out"));
            }
          }
        }
      }
    });

    return null;
  }
}
