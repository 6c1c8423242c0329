/*
 * Binds an ImageAdContent to an ImageAdView. It shows the bitmap the converter loaded, may also
 * set the thumbnail depending on the app icon switch, and enables skip for a positive skip time.
 * For the screen-saver position it starts the image and the logo fully transparent. A bind
 * succeeds only when a non-recycled bitmap reaches the image view. onBind releases the view and
 * clears its bitmap.
 */
package ad.sdk.core.view.container.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import ad.model.AdDisplayInfo;
import app.binding.BaseAdBinder;
import app.ad.holder.AdContainer;

public class ImageAdPresenter extends BaseAdBinder {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return super.onKey(v, keyCode, event);
    }

    @Nullable
    @Override
    public View createView(@NonNull Context upsetContext) {
        return createImageAdView(upsetContext);
    }

    @Nullable
    public ImageAdView createImageAdView(@NonNull Context context) {
        return new ImageAdView(context);
    }

    @Override
    public void onBind(View view) throws Throwable {
        resetImageAd(((ImageAdView) view));
    }

    @Override
    public boolean canBind(View view, AdContainer ad) throws Throwable {
        // The casts expect the view from createView and the container from ImageAdConverter; any
        // other type throws ClassCastException.
        return bindImageAd(((ImageAdView) view), (ImageAdContent) ad);
    }

    public boolean bindImageAd(ImageAdView adImageView, ImageAdContent ad) throws Throwable {
        if (ad == null || adImageView == null) {
            return false;
        }
        AdDisplayInfo adDisplayInfo = ad.getContent().getAdvertisement();
        if (adDisplayInfo == null) {
            return false;
        }
        // Each position id is compared once. Both video-pause and screen-saver pass true to
        // setAdImage, but only screen-saver changes alpha.
        boolean videoPause = adDisplayInfo.getAdPositionOrDefault() == AdPosition.VIDEO_PAUSE.getId();
        boolean screenSaver = adDisplayInfo.getAdPositionOrDefault() == AdPosition.SCREEN_SAVER.getId();
        boolean videoFloat = adDisplayInfo.getAdPositionOrDefault() == AdPosition.VIDEO_FLOAT.getId();

        Bitmap originPicture = ad.getBitmap();
        Bitmap blurPicture = ad.getThumbnail();

        ImageView imageView = adImageView.getImageView();
        ImageView logoView = adImageView.getAppIcon();

        if (blurPicture != null && !blurPicture.isRecycled()) {
            Integer showType = ad.getContent().getAppIconSwitch() == null ? null : Integer.valueOf(ad.getContent().getAppIconSwitch());
            // The thumbnail is applied only when the app icon switch is non-null and non-zero.
            if (showType != null && showType != 0) {
                adImageView.setAdImage(blurPicture, videoPause || screenSaver);
                if (screenSaver && logoView != null) {
                    logoView.setAlpha(0.0f);
                }
            }
        }


        adImageView.setSkipEnabled(adDisplayInfo.getSkipTimeOrDefault(0) > 0);

        // The result depends only on the main bitmap; skip and the thumbnail have already been
        // applied either way.
        if (imageView != null && originPicture != null && !originPicture.isRecycled()) {
            imageView.setImageBitmap(originPicture);
            if (screenSaver) {
                imageView.setAlpha(0.0f);
            }
            return true;
        } else {
            return false;
        }
    }

    public void resetImageAd(ImageAdView adImageView) throws Throwable {
        if (adImageView != null) {
            adImageView.release();
            // Passing null clears the image view's drawable, as setImageBitmap(null) does.
            adImageView.setBitmap(null);
        }
    }
}
