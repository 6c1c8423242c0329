/*
 * Shows an image ad inside the splash ad view. Each constructor runs init, which adds a full-size
 * ImageView stretched with FIT_XY on a black background before the base init runs. setBitmap
 * forwards to that view, and unlike GifAdView it passes null through.
 */
package ad.sdk.core.view.container.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.splash.ad.SplashAdView;

public class ImageAdView extends SplashAdView {

    public ImageView imageView;

    public ImageAdView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public final void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(0xFF000000);
        imageView.setTag("ad_image");
        imageView.setLayoutParams(createLayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image view is added before super.init, so any child the base init adds comes after
        // it in child order and is drawn over it.
        addView(imageView);
        super.init(context);
    }

    public void setBitmap(Bitmap bitmap) {
        if (imageView != null) {
            // A null bitmap clears the displayed image; resetImageAd depends on this.
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the view created in init.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public ImageAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
