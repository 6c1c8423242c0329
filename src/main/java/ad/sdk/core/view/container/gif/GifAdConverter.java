/*
 * Turns an ad placement into a GifAdContent. It takes the media URL of the first content entry and
 * gets the bytes from the AdImageLoader cache, or else downloads them on the calling thread. A
 * throwaway GifImageView then decodes the first frame to find the size, and the extras are
 * applied. An empty content list, a failed download and an undecodable frame each end in an
 * AdException. display forwards the container to setAd, which has no body.
 */
package ad.sdk.core.view.container.gif;

import android.graphics.Bitmap;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import ad.model.AdContent;
import ad.model.AdPlacement;
import app.task.executor.TaskExecutor;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import adsdk.load.AdLoadTask;
import adsdk.bitmap.AdImageLoader;
import ad.sdk.core.view.splash.widget.GifImageView;

public class GifAdConverter extends AdLoadTask {

    public static final String TAG = "b";

    public GifAdConverter(TaskExecutor executor) {
        super(executor);
    }

    @Override
    public AdContainer parseAd(AdPlacement data) throws Throwable {
        //验证广告位
        return validateAd(data);
    }

    public GifAdContent validateAd(AdPlacement adPosition) throws Throwable {
        List<AdContent> adContentList = adPosition.getAdvertisement().getContents();
        if (adContentList == null || adContentList.isEmpty()) {
            throw new AdException("[GifImageAdConverter]AdContentList is empty");
        }
        final GifAdContent imageAdContent = new GifAdContent(adPosition);
        // Only the first content entry is used; any later entries are ignored.
        AdContent adContent = adContentList.get(0);
        final String url = adContent.getAdMediaUrl();

        // The cache lookup is keyed by the media URL, and a hit skips the network entirely.
        byte[] bytes = AdImageLoader.getInstance().getCachedBytes(url);
        if (bytes == null) {
            // This call blocks until the whole body is read. It returns null on read errors, but a
            // malformed URL throws MalformedURLException out of this method.
            bytes = downloadBytes(url);
            if (bytes == null) {
                throw new AdException("[GifImageAdConverter] download failed");
            }
        }

        imageAdContent.setGifBytes(bytes);
        // The temporary view exists only to decode the first frame. It is recycled straight away,
        // and the check below rejects a frame that is null or already recycled.
        GifImageView temp = new GifImageView(DalsariaAdManager.getInstance().getApplicationContext());
        temp.setData(bytes);
        Bitmap bitmap = temp.getFirstFrame();
        temp.recycle();

        // The size comes from the first frame: for example, a 320x240 GIF gives width 320 and
        // height 240.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageAdContent.setWidth(bitmap.getWidth());
            imageAdContent.setHeight(bitmap.getHeight());
            applyAdExtras(imageAdContent, adPosition.getAppInfo());
            return imageAdContent;
        } else {
            throw new AdException("[GifImageAdConverter] bitmap is null");
        }
    }

    @Override
    public void display(AdContainer data) {
        setAd((GifAdContent) data);
    }

    public void setAd(GifAdContent data) {
    }

    /**
     * Reads the whole response into memory in 1 KB chunks. A malformed URL throws. Read errors are
     * logged, and null is returned.
     */
    public static <T> byte[] downloadBytes(String urlStr) throws MalformedURLException {
        // The URL is built before the try block, so a malformed URL propagates instead of being
        // turned into a null result.
        URL url = new URL(urlStr);

        InputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            in = new BufferedInputStream(url.openStream());
            out = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int temp;
            // read returns -1 at end of stream. Each pass copies only the temp bytes actually
            // read, which may be fewer than 1024.
            while ((temp = in.read(buffer)) != -1) {
                out.write(buffer, 0, temp);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        // This is reached only after the read loop completes, so out is non-null here.
        return out.toByteArray();
    }

}
