/*
 * Sets Glide's app-wide defaults: a 5 MiB memory cache and bitmap pool, RGB_565 decoding,
 * automatic disk caching with the memory cache left on, and no manifest scan for modules.
 */
package com.dalsaria.colorado.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * 配置GLIDE的全局参数
 */
public class CacheGlideModule extends AppGlideModule {


    /**
     * 5 * 1024 * 1024 is 5,242,880 bytes, used for both the resource cache and the bitmap pool, so
     * each has that cap on its own. PREFER_RGB_565 asks for 2-byte pixels rather than 4-byte
     * ARGB_8888 and gives up alpha.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        /*
         * 全局缓存配置
         */

        /*********** 内存缓存的配置  **********/
        //内存缓存 5M
        long memoryCacheSize = 5 * 1024 * 1024;

        //使用LruResourceCache运行时内存缓存
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        //设置内存 bitmap 池的大小
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));

        /**
         * 解码多媒体文件的格式，
         * RGB_565与ARGB_8888
         */
        builder.setDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false));

    }

    /**
     * 防止触发清单分析
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading module declarations from the manifest.
        return false;
    }
}
