/*
 * Shows a GIF ad inside the splash ad view. Each constructor runs init, which adds a full-size
 * GifImageView before the base init runs. setGifBytes loads the data into that view and starts
 * playback; null input does nothing.
 */
package ad.sdk.core.view.container.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.splash.ad.SplashAdView;
import ad.sdk.core.view.splash.widget.GifImageView;

/**
 * Full-screen GIF ad: a single GifImageView view stretched with FIT_XY on a black background.
 */
public class GifAdView extends SplashAdView {

    public GifImageView gifView;

    public GifAdView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public final void init(Context context) {
        gifView = new GifImageView(context);
        gifView.setTag("ad_gif");
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setBackgroundColor(0xFF000000);
        gifView.setLayoutParams(createLayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The GIF view is added before super.init, so any child the base init adds comes after it
        // in child order and is drawn over it.
        addView(gifView);
        super.init(context);
    }

    public void setGifBytes(byte[] bitmap) {
        // A null array is a no-op, so clearing leaves the current frames in place. Every non-null
        // call replaces the data and restarts playback.
        if (gifView != null && bitmap != null) {
            gifView.setData(bitmap);
            gifView.start();
        }
    }

    /**
     * Returns the view created in init.
     */
    public GifImageView getGifView() {
        return gifView;
    }

    public GifAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GifAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GifAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
