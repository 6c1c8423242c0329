/*
 * Validates an image ad placement and loads its first image. It needs a non-empty content list, a
 * positive total display time, and no more images than seconds. The first bitmap is loaded through
 * AdImageLoader with a timeout callback, and its size, the per-image interval and the extras are
 * recorded. display releases the bitmap held by the container.
 */
package ad.sdk.core.view.container.image;

import android.graphics.Bitmap;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.List;

import ad.model.AdContent;
import ad.model.AdPlacement;
import app.task.executor.TaskExecutor;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import adsdk.load.AdLoadTask;
import app.util.IoUtil;
import adsdk.bitmap.AdImageLoader;

public class ImageAdConverter extends AdLoadTask {

    public static final String TAG = "synchronized.synchronized.synchronized.volatile.strictfp.interface.c";

    public ImageAdConverter(TaskExecutor executor) {
        super(executor);
    }

    @Override
    public AdContainer parseAd(AdPlacement data) throws Throwable {
        //验证广告位
        return validateAd(data);
    }

    public ImageAdContent validateAd(AdPlacement adPosition) throws Throwable {
        List<AdContent> adContentList = adPosition.getAdvertisement().getContents();
        if (adContentList == null || adContentList.isEmpty()) {
            throw new AdException("[ImageAdConverter]AdContentList is empty");
        }
        int adSeconds = adPosition.getAdvertisement().getSecondsOrDefault(0);
        // A zero or negative duration rejects the ad, and so does a missing one, which defaults to
        // 0.
        if (adSeconds <= 0) {
            throw new AdException("second can not less then 0");
        }
        // Each image needs at least one whole second: 3 images over 2 seconds fail, while 3 images
        // over 3 seconds pass with an interval of 1.
        if (adContentList.size() > adSeconds) {
            throw new AdException("image show time must more than 1 second");
        }

        final ImageAdContent imageAdContent = new ImageAdContent(adPosition);
        AdContent adContent = adContentList.get(0);
        final String url = adContent.getAdMediaUrl();
        final String md5 = adContent.getMd5();
        // Only the first image is loaded here; ImageAdPageBinder loads the rest by URL while the
        // ad runs.
        Bitmap bitmap = AdImageLoader.getInstance().loadBitmap(url, DalsariaAdManager.getInstance().getApplicationContext(), new AdImageLoader.TimeoutCallback() {
            @Override
            public void onTimeout() {
                // On timeout, downloadResource is started with the same md5 and URL, and the
                // callback then throws an AdException.
                onDownloadTimeout(ImageAdConverter.this, md5, url);
                throw new AdException("download image over time and skip ad!!!");
            }
        });

        if (bitmap != null) {
            imageAdContent.setBitmap(bitmap);
            imageAdContent.setWidth(bitmap.getWidth());
            imageAdContent.setHeight(bitmap.getHeight());
            // The interval is at least 1 thanks to the check above, and the remainder is dropped:
            // 7 seconds with 2 images gives 3.
            imageAdContent.setSlideInterval(adSeconds / adContentList.size());
            applyAdExtras(imageAdContent, adPosition.getAppInfo());
            return imageAdContent;
        } else {
            throw new AdException("[ImageAdConverter]bitmap is null");
        }
    }

    @Override
    public void display(AdContainer data) {
        setAd((ImageAdContent) data);
    }

    /**
     * The container drops its reference before the bitmap is recycled, so it never points at a
     * recycled bitmap.
     */
    public void setAd(ImageAdContent data) {
        Bitmap fakeBlurImage = data.getBitmap();
        data.setBitmap(null);
        IoUtil.recycle(fakeBlurImage);
    }

    public static void onDownloadTimeout(ImageAdConverter converter, String md5, String url) {
        converter.downloadResource(md5, url);
    }

}
