/*
 * Shows a member's QR code with avatar, name and age, and lets the user share it, save it to the
 * gallery, or copy part of the identifier. The member comes from the "id" extra, or the currently
 * selected member if that lookup fails; the screen closes when neither exists. The QR image
 * encodes the member's baby identifier. Both share and download snapshot the whole code view as a
 * bitmap, not just the QR image. Share goes through a per-member cache file, and download writes
 * to the gallery on an IO thread.
 */
package com.seltanex.soltefen.views.baby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.king.zxing.util.CodeUtils
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.MemberQrcodeActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.event.ShareEvent
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.pig2019.chat.share.THNewShareHelper
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import velvenor.freedom.os.io.IOHelper
import org.greenrobot.eventbus.EventBus

class MemberQRCodeActivity : BaseActivityV2() {

    /**
     * Filled in getIntentDataInActivityBase; loadDataOnCreate finishes the screen while it is
     * still null, and later code uses member!! on that basis.
     */
    private var member: IMember? = null
    private val binding: MemberQrcodeActivityBinding by lazy { MemberQrcodeActivityBinding.inflate(layoutInflater) }
    /**
     * Comes from the "flag" extra with a default of true and decides whether the options menu is
     * inflated.
     */
    private var showScanMenu = true

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        member = MemberProvider.getInstance().getMemberById(intent.getStringExtra("id"))
        if (member == null) {
            member = MemberProvider.getInstance().currentSelectedMember
        }
        showScanMenu = intent.getBooleanExtra("flag", true)
    }

    /**
     * Returns 0 because the view comes from the view binding, set in initActivityBaseView.
     */
    override fun onCreateBase(): Int {
        return 0
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        setNavBarColorRes(R.color.th_pageBG)
    }

    override fun loadDataOnCreate() {
        if (member == null) {
            finish()
            return
        }
        THStatisticsUtils.recordEventOnlyToFB("baby_qrcode_enter", "from", intent.getStringExtra("from"))
        member?.showMemberAvatar(binding.memberQrcodeIv)
        member?.showMemberAvatar(binding.memberQrcodeIvS)
        binding.memberQrcodeName.text = member?.mDisplayName
        binding.memberQrcodeAge.text = member?.mDisplayBirthdayAge
        binding.memberQrcodeShare.setOnClickListener {
            share()
        }
        binding.memberQrcodeDownload.setOnClickListener {
            download()
        }
        // A long press copies the second part of the identifier split on "-", so "a-b-c" copies
        // "b". An identifier with no hyphen throws, and the Throwable is swallowed, so nothing is
        // copied.
        binding.memberQrcodeCodeView.setOnLongClickListener {
            try {
                val identifier = member!!.baby.identifier
                DeviceUtils.copy2Clipboard(identifier.split("-")[1])
            } catch (ignored: Throwable) {
            }
            true
        }
        // The QR image is made a square of screen width minus 98dp. On a 1080 px wide screen where
        // 98dp is 294 px, the square is 786 px per side.
        ViewHelper.resetLayoutParams(binding.memberQrcodeCode)
            .setWidth(DeviceUtils.screenWPixels - DeviceUtils.dpToPx(98.0))
            .setHeight(DeviceUtils.screenWPixels - DeviceUtils.dpToPx(98.0))
            .requestLayout()
        try {
            // The bitmap is generated at 220dp and then scaled into that square. A null bitmap
            // shows a toast and closes the screen, while an exception is ignored and leaves the
            // image empty.
            val bitmap = CodeUtils.createQRCode(member!!.baby.identifier, (DeviceUtils.dpToPx(220.0)))
            if (bitmap == null) {
                THToast.show(R.string.getQRCodeFail)
                finish()
            } else {
                binding.memberQrcodeCode.setImageBitmap(bitmap)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only when showScanMenu is true.
        if (showScanMenu){
            menuInflater.inflate(R.menu.member_qrcode_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu item opens the invitation scanner with "baby_qrcode" as its source.
        if (item.itemId == R.id.menu_qrcode) {
            DealInvitationsQRCodeActivity.launchActivity(this, "baby_qrcode")
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A ShareEvent is posted before the file is prepared. Sharing goes ahead only when save2Cache
     * returns a path to an existing file.
     */
    private fun share() {
        THStatisticsUtils.recordEventOnlyToFB("qrcode_share_click")
        EventBus.getDefault().post(ShareEvent("qrcode_download"))
        val path = save2Cache()
        if (path != null) {
            THNewShareHelper.shareSinglePhoto(this, "SHARE_SYSTEM", path).share()
        }
    }

    private fun download() {
        THStatisticsUtils.recordEventOnlyToFB("qrcode_download")
        // The bitmap is captured on the calling thread; only the save and the existence check run
        // on the IO thread.
        val bitmap = ViewHelper.loadBitmapFromView(binding.memberQrcodeCodeView)
        if (bitmap != null && !bitmap.isRecycled) {
            ThreadHelper.runOnIO {
                val path = ImageHelper.saveBitmapToDCIM(bitmap)
                // Success is judged by whether the saved file exists, and only then is the media
                // notified.
                if (PhotoTools.checkPhotoExistsBG(path)) {
                    IOHelper.notifyByDownloadMedia(path, false, "", 0L)
                    THToast.show(R.string.save_to_device)
                } else {
                    THToast.show(R.string.fail)
                }
            }
        }
    }

    /**
     * The cached file name depends only on the member id, so an existing file is reused and not
     * redrawn. Null is returned when no file exists after the attempt, such as when the view
     * bitmap is null or recycled.
     */
    private fun save2Cache(): String? {
        var path = externalCacheDir!!.absolutePath
        path = "${path}/qr_${member!!.mId}.jpg"
        if (!PhotoTools.checkPhotoExistsBG(path)) {
            val bitmap = ViewHelper.loadBitmapFromView(binding.memberQrcodeCodeView)
            if (bitmap != null && !bitmap.isRecycled) {
                ImageHelper.saveBitmapToFile(bitmap, path)
            }
        }
        return if (PhotoTools.checkPhotoExistsBG(path)) path else null
    }

    companion object {

        fun launchActivity(context: Context, memberId: String?, showScanMenu: Boolean, from: String) {
            val intent = Intent(context, MemberQRCodeActivity::class.java)
            // The "id" extra is left out for an empty memberId, so the screen falls back to the
            // currently selected member.
            if (!TextUtils.isEmpty(memberId)) {
                intent.putExtra("id", memberId)
            }
            intent.putExtra("flag", showScanMenu)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
