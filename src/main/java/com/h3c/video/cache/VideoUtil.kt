/*
 * Lazily builds one caching data source factory for video playback and keeps it in the object. The
 * first call picks an unlocked folder under the external cache directory and opens a size-capped
 * cache there. Later calls return that same factory, whatever context they pass.
 */
package com.h3c.video.cache

import android.content.Context
import android.os.Build
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object VideoUtil {
    private var cacheFactory: DataSource.Factory? = null

    fun getCacheFactory(ctx: Context): DataSource.Factory {
        if (cacheFactory == null) {
            // Skip cache folders already locked by another SimpleCache instance
            var i = 0
            var cacheDir = File(ctx.externalCacheDir, "videos_cache_$i")
            // The loop tries videos_cache_0, then videos_cache_1 and so on. If folder 0 is locked,
            // the cache lands in videos_cache_1.
            while (SimpleCache.isCacheFolderLocked(cacheDir)) {
                i++
                cacheDir = File(ctx.externalCacheDir, "videos_cache_$i")
            }
            // Least recently used content is evicted once the cache passes 512 MiB (536,870,912
            // bytes).
            val cache = SimpleCache(
                cacheDir,
                LeastRecentlyUsedCacheEvictor(512 * 1024 * 1024.toLong()),
                StandaloneDatabaseProvider(ctx)
            )
            cacheFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(ctx))
                .setCacheKeyFactory(CacheKeyProvider())
        }
        return cacheFactory!!
    }

    fun isSamsung(): Boolean {
        // The comparison ignores case, so "Samsung" also matches.
        return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    }
}
