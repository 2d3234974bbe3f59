/*
 * Shares text, links, pictures or video through a single target, with each subclass supplying the
 * availability check and the actual picture send. Every share first runs checkShareTypeCanUsable.
 * For an http photoUrl, sharePicture looks for a local copy in three places: the image loader's
 * cache, then a cache-folder file named after the URL's last segment, then a background download.
 * It writes the local path back into shareBean.photoUrl before calling reallySharePicture, so the
 * shared builder holds a local path afterwards.
 */
package com.seltanex.soltefen.views.pig2019.chat.share

import android.text.TextUtils
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import java.io.File
import velvenor.freedom.os.io.FileUtils
import velvenor.freedom.os.io.IOHelper

abstract class ITHNewShare {
    val shareBean: THNewShareHelper.Builder
    constructor(shareBean: THNewShareHelper.Builder) {
        this.shareBean = shareBean
    }

    abstract fun checkShareTypeCanUsable(): Boolean
    abstract fun reallySharePicture()

    /**
     * Text goes through shareUrl, so a subclass that overrides only shareUrl handles both.
     */
    open fun shareText(): Boolean {
        return shareUrl()
    }
    open fun shareUrl(): Boolean {
        return checkShareTypeCanUsable()
    }
    /**
     * Video is unsupported unless overridden, and returns false without running the availability
     * check.
     */
    open fun shareVideo(): Boolean {
        return false
    }

    /**
     * Returns true once a share is started or scheduled, not when it completes; for remote URLs
     * the send happens later in the callback, and if no step finds an existing file nothing is
     * sent and the caller is not told.
     */
    fun sharePicture(): Boolean {
        if (!checkShareTypeCanUsable()) {
            return false
        }
        // Any value starting with "http" (https too) takes the cache/download route; local paths
        // and content URIs go straight to reallySharePicture.
        if (!TextUtils.isEmpty(shareBean.photoUrl) && shareBean.photoUrl!!.startsWith("http")) {
            getPictureFromCache(shareBean.photoUrl, object : BBSimpleCallback<File?> {
                override fun onCallback(data: File?) {
                    if(PhotoTools.checkPhotoExistsBG(data?.absolutePath)){
                        shareBean.photoUrl = data!!.absolutePath
                        reallySharePicture()
                    }else{
                        val cacheFileName = IOHelper.getCacheFolder() + shareBean.photoUrl?.let { it.substring(it.lastIndexOf("/") + 1) }
                        if (PhotoTools.checkPhotoExistsBG(cacheFileName)) {
                            shareBean.photoUrl = cacheFileName
                            reallySharePicture()
                        }else{
                            // Not cached anywhere: download it in the background, then share on the UI thread
                            ThreadHelper.runOnIO {
                                val file = FileUtils.downloadFileV2(shareBean.photoUrl, cacheFileName)
                                if (PhotoTools.checkPhotoExistsBG(file.absolutePath)) {
                                    shareBean.photoUrl = file.absolutePath
                                    // The download ran on an IO thread, so reallySharePicture,
                                    // which starts an activity, is moved back to the UI thread.
                                    ThreadHelper.runOnUI {
                                        reallySharePicture()
                                    }
                                }
                            }
                        }
                    }
                }
            })
            return true
        }
        reallySharePicture()
        return true
    }

    /**
     * Empty input, a cache miss and a load failure all report null, which sharePicture treats as
     * not cached.
     */
    fun getPictureFromCache(uri: String?, callback: BBSimpleCallback<File?>?) {
        if (TextUtils.isEmpty(uri)) {
            if (callback != null) {
                callback.onCallback(null)
            }
            return
        }
        ImageLoaderHelper.getInstance().getBmpFileInCache(uri, object : DataCallback<File?> {
            override fun dataLoadSuccess(data: File?, vararg info: Any?) {
                callback?.onCallback(data)
            }

            override fun dataLoadFail(vararg info: Any?) {
                callback?.onCallback(null)
            }
        })
    }
}
