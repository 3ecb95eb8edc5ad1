/*
 * Configures Glide once for the app. applyOptions sets a 500 MiB disk cache in a glide folder
 * under the cache dir, enlarges the memory caches and sets default placeholder and error images.
 * registerComponents swaps in a GlideUrl loader built on the HTTP client held by EasyConfig, so
 * image loads share that client.
 */
package com.hjq.demo.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.demo.R;
import com.hjq.http.EasyConfig;

import java.io.File;
import java.io.InputStream;

@GlideModule
public final class GlideConfig extends AppGlideModule {

    /**
     * 500 * 1024 * 1024 is 524,288,000 bytes, which still fits in an int.
     */
    private static final int DISK_CACHE_SIZE = 500 * 1024 * 1024;

    /**
     * 设置全局缓存参数
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        File diskCacheDir = new File(context.getCacheDir(), "glide");
        // A plain file at the cache path would block mkdirs, so it is removed first. The results
        // of delete and mkdirs are not checked.
        if (diskCacheDir.exists() && diskCacheDir.isFile()) {
            diskCacheDir.delete();
        }
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }

        builder.setDiskCache(() -> DiskLruCacheWrapper.create(diskCacheDir, DISK_CACHE_SIZE));
        MemorySizeCalculator memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
        int defaultMemoryCacheSize = memorySizeCalculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = memorySizeCalculator.getBitmapPoolSize();
        // Both defaults are scaled by 1.2 and truncated by the cast, so a default of 20,000,001
        // bytes becomes 24,000,001.
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        builder.setDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.image_loading_ic)
                .error(R.drawable.image_error_ic));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 注册 GlideUrl 的网络加载器
        registry.replace(GlideUrl.class, InputStream.class, new GlideUrlLoader.Factory(EasyConfig.getInstance().getClient()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for modules, so only this
        // annotated module applies.
        return false;
    }
}
