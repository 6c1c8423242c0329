package app.cache;

import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;

import ad.model.AdContent;
import app.task.executor.Schedulers;
import app.util.Md5Hasher;
import request.FileDownloader;
import adsdk.util.Callback;

/**
 * The video ad cache: a finished video lies under its key (its md5, or its m3u8 url), a download
 * in progress under the hash of its url.
 */
public final class VideoCache {
    private static final String DIR = "ad_video";

    private VideoCache() {
    }

    private static File dir() {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getLocalPath(String key) {
        return new File(dir(), Md5Hasher.getInstance().md5String(String.valueOf(key))).getAbsolutePath();
    }

    public static String getHashedPath(String url) {
        return new File(dir(), Md5Hasher.getInstance().md5String(String.valueOf(url)) + ".tmp").getAbsolutePath();
    }

    /** Deletes the finished video and any partial download kept under this key. */
    public static void deleteVideo(String key) {
        new File(getLocalPath(key)).delete();
        new File(getHashedPath(key)).delete();
    }

    /** The url with a "sign" parameter: the md5 of the key and the url. */
    public static String signUrl(String url, String signKey) {
        String sign = Md5Hasher.getInstance().md5String(signKey + url);
        return url + (url.contains("?") ? "&" : "?") + "sign=" + sign;
    }

    public static void startDownload(boolean retry, AdContent content) {
        startDownload(retry, content, null);
    }

    public static void startDownload(boolean retry, AdContent content, Callback<String, String> callback) {
        Schedulers.NEW_THREAD.execute(new FileDownloader(retry, content, callback));
    }
}
