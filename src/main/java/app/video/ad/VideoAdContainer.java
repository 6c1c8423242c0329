/*
 * Builds the on-screen holder for a video ad: a full-size video view with a full-size cover image
 * stacked above it, layered on the splash ad view. Each constructor calls init after the parent
 * constructor returns. The player later reads both children through the getters, showing the cover
 * bitmap until playback begins.
 */
package app.video.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.splash.ad.SplashAdView;
import app.splash.ad.VideoView;

public class VideoAdContainer extends SplashAdView {

  public VideoView videoView;

  public ImageView coverImage;

  public VideoAdContainer(Context context) {
    super(context);
    init(context);
  }

  /**
   * The null checks make repeated calls safe: a second call creates and adds no new children, and
   * only re-applies the layout params, the transparent video background and the parent's init.
   */
  @Override public final void init(Context context) {
    if (null == videoView) {
      videoView = new VideoView(context);
      addView(videoView);
      videoView.setTag("ad_video");
    }
    // The cover is added after the video view, so under the default child drawing order it is
    // drawn over the video. Its transparent background lets the video show through once its bitmap
    // is cleared.
    if (null == coverImage) {
      coverImage = new ImageView(context);
      coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
      coverImage.setBackgroundColor(0);
      addView(coverImage);
    }
    coverImage.setLayoutParams(createLayoutParams(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    videoView.setLayoutParams(createLayoutParams(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    videoView.setBackgroundColor(0);
    super.init(context);
  }

  public ImageView getCoverImage() {
    return coverImage;
  }

  public VideoView getVideoView() {
    return videoView;
  }

  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  public VideoAdContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public VideoAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public VideoAdContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }
}
