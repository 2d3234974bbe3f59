package com.soltefen.th_base.media.photos.oss

import com.bumptech.glide.load.model.GlideUrl

/**
 * A url of a signed OSS object. Its query (expiry and signature) changes with every signing, so
 * it is left out of the cache key: one object is cached once.
 */
class OSSGlideUrl(url: String?) : GlideUrl(url) {
    override fun getCacheKey(): String {
        val url = toStringUrl()
        val queryStart = url.indexOf('?')
        return if (queryStart >= 0) url.substring(0, queryStart) else url
    }
}
