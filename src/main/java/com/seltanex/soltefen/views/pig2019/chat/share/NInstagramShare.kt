/*
 * Targets the Instagram package with ACTION_SEND intents for a picture or plain text, and shows a
 * toast and gives up when the app is missing.
 */
package com.seltanex.soltefen.views.pig2019.chat.share

import android.content.Intent
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.widgets.THToast
import velvenor.freedom.os.io.FileUtils

class NInstagramShare(shareBean: THNewShareHelper.Builder) : ITHNewShare(shareBean){
    override fun checkShareTypeCanUsable(): Boolean {
        if(DeviceUtils.isInstagramInstalled()){
            return true
        }
        THToast.show(R.string.prompt_exception_Instagram)
        return false
    }

    override fun reallySharePicture() {
        val share = Intent();
        share.action = Intent.ACTION_SEND;
        share.setPackage(DeviceUtils.getInstagramPackageName())
        share.putExtra(Intent.EXTRA_TEXT, shareBean.shareDesc);
        // Expects photoUrl to be a local path, because remote URLs were resolved to files by
        // sharePicture first.
        share.putExtra(Intent.EXTRA_STREAM, FileUtils.getFileUri(shareBean.photoUrl));
        share.type = "image/jpeg"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareBean.activity.startActivity(share)
    }

    /**
     * shareText also lands here through the base class; only shareDesc is sent, and the method
     * returns false without an intent when the check fails.
     */
    override fun shareUrl(): Boolean {
        if(super.shareUrl()){
            val share = Intent();
            share.action = Intent.ACTION_SEND;
            share.setPackage(DeviceUtils.getInstagramPackageName())
            share.putExtra(Intent.EXTRA_TEXT, shareBean.shareDesc);
            share.type = "text/plain"
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareBean.activity.startActivity(share)
            return true
        }
        return false
    }
}
