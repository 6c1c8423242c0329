/*
 * Turns an ad placement into an AdListHolder. For each app it loads a bitmap, then reorders the
 * list so that apps not yet installed come before installed ones. parseAd only delegates to
 * validateAd. display does not show anything; it empties the holder's list.
 */
package app.ad.popup;

import android.graphics.Bitmap;
import android.util.Log;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.ArrayList;
import java.util.List;

import app.ad.holder.AdContainer;
import app.ad.exception.AdException;
import adsdk.load.AdLoadTask;
import ad.model.AdPlacement;
import app.task.executor.TaskExecutor;
import app.util.PackageChecker;
import adsdk.bitmap.AdImageLoader;

public class AdLoader extends AdLoadTask {

    public AdLoader(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    /**
     * Empties the holder's list in place, so anything still holding that list sees it empty.
     */
    public void clearCache(AdListHolder adListHolder) {
        adListHolder.getAdList().clear();

    }

    @Override
    public AdContainer parseAd(AdPlacement adPlacement) throws Throwable {
        return validateAd(adPlacement);
    }

    @Override
    public void display(AdContainer t) {
        clearCache((AdListHolder) t);
    }

    public AdListHolder validateAd(AdPlacement advert) throws Throwable {
        // A null placement gives a null holder instead of an exception.
        if (advert == null) {
            return null;
        }
        AdListHolder adListHolder = new AdListHolder(advert);
        List<AdInfo> adList = advert.getAdvertisement().getAppData();

        List<AdInfo> list = new ArrayList<>();
        //未安装的APP排在前面，已安装的排在后面
        for (int i = 0; i < adList.size(); i++) {

            AdInfo adItem = adList.get(i);
            Log.d("当前数据", adItem.getPackageName());
            // The bitmap is fetched from the item's click URL, not its image URL; the timeout
            // callback throws AdException.
            Bitmap bitmap = AdImageLoader.getInstance().loadBitmap(adItem.getClickUrl(),
                    DalsariaAdManager.getInstance().getApplicationContext(),
                    new AdImageLoader.TimeoutCallback() {
                        @Override
                        public void onTimeout() {
                            throw new AdException("download image over time and skip ad!!!");
                        }
                    });
            // A null bitmap leaves any existing image on the item as it is.
            if (bitmap != null) {

                adItem.setImage(bitmap);
            }

            // Uninstalled apps are collected in their original order.
            if (!PackageChecker.isInstalled(DalsariaAdManager.getInstance().getApplicationContext(),
                    adItem.getPackageName())) {
                list.add(adItem);
            }
        }

        // removeAll changes the placement's own list. For example, if A and C are installed and B
        // and D are not, list becomes [B, D], adList becomes [A, C], and the result is [B, D, A,
        // C].
        adList.removeAll(list);
        list.addAll(adList);
        adListHolder.setAdList(list);

        for (AdInfo adItem : list) {
            Log.d("真实数据", adItem.getPackageName() + "----" + adItem.getAppName());
        }

        return adListHolder;
    }
}
