package adsdk.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.LruCache;
import android.widget.ImageView;

import adsdk.core.impl.util.net.download.Downloader;
import app.task.ThreadPools;

/**
 * Loads ad images: the bytes of each url are kept in a memory cache, and a url not cached yet is
 * downloaded.
 */
public class AdImageLoader {

    /** Told when a load has finished. */
    public interface Callback {
        void onComplete();
    }

    /** Told when an image could not be had in time; it may throw to abort the ad. */
    public interface TimeoutCallback {
        void onTimeout();
    }

    public interface ImageLoadCallback extends TimeoutCallback {
    }

    private static final AdImageLoader INSTANCE = new AdImageLoader();

    private final LruCache<String, byte[]> cache = new LruCache<String, byte[]>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdImageLoader getInstance() {
        return INSTANCE;
    }

    public LruCache<String, byte[]> getCache() {
        return cache;
    }

    @Nullable
    public byte[] getCachedBytes(String url) {
        return url == null ? null : cache.get(url);
    }

    @Nullable
    public byte[] getFromCache(String url) {
        return getCachedBytes(url);
    }

    @Nullable
    public Bitmap getCachedBitmap(String url) {
        return decode(getCachedBytes(url));
    }

    /** The image of the url, from the cache or downloaded now; on failure the callback is told. */
    @Nullable
    public Bitmap loadBitmap(String url, Context context, TimeoutCallback callback) {
        Bitmap bitmap = decode(fetch(url));
        if (bitmap == null && callback != null) {
            callback.onTimeout();
        }
        return bitmap;
    }

    /** The image of the url, from the cache or downloaded now; the callback is told when done. */
    @Nullable
    public Bitmap load(String url, Context context, Callback callback) {
        Bitmap bitmap = decode(fetch(url));
        if (callback != null) {
            callback.onComplete();
        }
        return bitmap;
    }

    /** Shows the image of the url in the view, downloading it off the main thread if needed. */
    public void load(final ImageView view, final String url) {
        Bitmap cached = getCachedBitmap(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        ThreadPools.netExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(fetch(url));
                if (bitmap != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    @Nullable
    private byte[] fetch(String url) {
        if (url == null) {
            return null;
        }
        byte[] bytes = cache.get(url);
        if (bytes == null) {
            bytes = new Downloader().download(url, null);
            if (bytes != null && bytes.length > 0) {
                cache.put(url, bytes);
            }
        }
        return bytes;
    }

    @Nullable
    private static Bitmap decode(@Nullable byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
