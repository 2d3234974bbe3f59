package com.seltanex.soltefen.views.pig2019.chat.share

import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.SystemShareBroadcastReceiver
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.media.photos.PhotoTools
import java.io.File
import velvenor.freedom.os.io.FileUtils

/**
 * Shares through the system chooser rather than a fixed app, so the availability check always
 * passes. Pictures and videos both go through shareMedia, which checks that the path exists,
 * resolves content URIs to a file path and copies pictures that are not PNG or JPEG to a
 * timestamped .jpg. It then sends the file as a stream with its detected MIME type. Links are sent
 * as one plain-text string, and launchShare wraps every intent in a chooser that reports the pick
 * to SystemShareBroadcastReceiver.
 */
class NSystemShare : ITHNewShare{
    constructor(shareBean: THNewShareHelper.Builder) : super(shareBean)

    override fun checkShareTypeCanUsable(): Boolean {
        return true
    }

    override fun reallySharePicture() {
        shareMedia(false, shareBean.photoUrl)
    }

    override fun shareVideo(): Boolean {
        // The base call always returns false, so its result is ignored.
        super.shareVideo()
        return shareMedia(true, shareBean.videoUrl)
    }

    fun shareMedia(isVideo: Boolean, localPath: String?): Boolean {
        if(!PhotoTools.checkPhotoExistsBG(localPath)) {
            THToast.show(R.string.prompt_share_failed)
            return false
        }
        var filePath = localPath
        // Only filePath is converted; the extension check below still reads the original
        // localPath.
        if(localPath?.startsWith("content")==true) {
            filePath = FileUtils.getDirectFilePathWithQ(localPath)
        }
        if(!isVideo) {
            if(!localPath!!.endsWith(".png", true)
                && !localPath!!.endsWith(".jpeg", true)
                && !localPath!!.endsWith(".jpg", true)){//如果是webp或者其他的文件需要转一下
                // Named by the current time in milliseconds under the app's external cache
                // directory, so each share creates a new file.
                val cacheFile = File(SolteFenApplication.getInstance().externalCacheDir, "${System.currentTimeMillis()}" + ".jpg")
                FileUtils.copyFile(File(filePath), cacheFile)
                filePath = cacheFile.absolutePath
            }
        }
        val shareUri = FileUtils.getFileUri(filePath)
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, shareUri)
            var mimeType = FileUtils.getMimeType(filePath)
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = if (isVideo) "video/*" else "image/*"
            }
            type = mimeType
        }
        launchShare(intent)
        return true
    }

    override fun shareUrl(): Boolean {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            (shareBean.title ?: "") + (shareBean.content ?: "") + shareBean.webUrl
        )
        launchShare(shareIntent)
        return true
    }

    private fun launchShare(shareIntent: Intent) {
        try {
            // Request code 20 with FLAG_UPDATE_CURRENT reuses one PendingIntent across shares, and
            // the chooser fires it when the user picks a target.
            val piShare = PendingIntent.getBroadcast(
                shareBean.activity,
                20,
                Intent(shareBean.activity, SystemShareBroadcastReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, Global.getString(R.string.app_name))
            shareBean.activity.startActivityForResult(
                Intent.createChooser(shareIntent, Global.getString(R.string.label_share), piShare.intentSender),
                20
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
