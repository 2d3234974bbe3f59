/*
 * Builds ExoPlayer cache keys: an explicit DataSpec key wins, otherwise the URI with its query
 * string cut off.
 */
package com.h3c.video.cache

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory

class CacheKeyProvider: CacheKeyFactory {

    override fun buildCacheKey(dataSpec: DataSpec): String {
        return dataSpec.key ?: generateKey(dataSpec.uri)
    }

    private fun generateKey(uri: Uri): String {
        val fixUri = uri.toString().split("\\?".toRegex()).toTypedArray()[0]
        // For content URIs on Samsung a timestamp is appended, so each call yields a new key.
        if (VideoUtil.isSamsung() && uri.scheme.equals("content")) {
            return fixUri + "-" + System.currentTimeMillis()
        }
        return fixUri
    }

}
