/*
 * Looks up a tag entity for a baby by tag name, but only when the running app's package name
 * matches the one in USE_IT. getTagEntityWithString first checks tagCache under the key
 * "tagName_babyId" and otherwise asks ImageTagServiceFactory synchronously.
 */
package com.seltanex.soltefen.views.ImageTag.upload

import android.graphics.Bitmap
import android.text.TextUtils
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity

class AutoImgTagHelper {
    companion object {
        /**
         * Evaluated once, when the companion object is first used; when false,
         * getTagEntityWithString always returns null.
         */
        private val USE_IT = "com.seltanex.soltefen.bbmemo".equals(SolteFenApplication.getInstance().getPackageName())
        private val tagCache = HashMap<String, TagEntity>()

        fun asyncQuery4Single(path: String, callback: DataCallback<String>) {
        }

        /**
         * Returns null when gated off or when tagName is null or empty. For tagName "cat" and
         * babyId 42 the cache key is "cat_42". A null from createTagSync throws at the !!
         * operator.
         */
        fun getTagEntityWithString(babyId: Long, tagName: String?) : TagEntity? {
            if (!USE_IT) return null
            if (TextUtils.isEmpty(tagName)) return null
            if (tagCache["${tagName}_${babyId}"] != null) {
                return tagCache.get("${tagName}_${babyId}")
            }
            return ImageTagServiceFactory.createTagSync(babyId, tagName)!!.tag
        }

        fun asyncQuery(path: String, callback: DataCallback<List<String>>) {
        }

        fun asyncQuery(bmp: Bitmap, callback: DataCallback<List<String>>) {
        }

        fun asyncQuery4Debug(path: String) {
        }
    }
}
