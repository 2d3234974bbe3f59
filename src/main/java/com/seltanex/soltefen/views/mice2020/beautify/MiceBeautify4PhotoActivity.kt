package com.seltanex.soltefen.views.mice2020.beautify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.Beautify4PhotoBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.models.ShortVideoEditMeta
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean
import com.seltanex.soltefen.views.mice2020.camera.sticker.BBStickerView
import com.seltanex.soltefen.views.mice2020.camera.sticker.IBBStickerClickEvent
import com.seltanex.soltefen.views.mice2020.camera.sticker.StickerEditActivity
import com.seltanex.soltefen.views.mice2020.camera.sticker.StickerEditEnterBean
import com.seltanex.soltefen.views.mice2020.dialog.StickerDialog
import com.seltanex.soltefen.views.mice2020.dialog.VideoFilterDialog
import com.seltanex.soltefen.views.mice2020.events.ShowStickerColorMenu
import com.seltanex.soltefen.views.mice2020.utils.GLFilter
import com.seltanex.soltefen.views.mice2020.utils.VideoResourceHelper
import com.seltanex.soltefen.widgets.BBColorSelector
import com.seltanex.soltefen.widgets.CustomDrawView
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_camera.callback.BBC2PCallback

import java.util.UUID

import velvenor.freedom.os.io.FileUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Edits one photo of a moment: rotate, mirror, crop to 1:1, 4:3 or 16:9, a filter, stickers and a
 * drawing. Every edit is applied to the original photo again, so it can be undone by switching
 * it off. The result goes back to the caller (request 776) as PHOTO_PRINT (the edited file), id
 * (the moment id) and action (the edits as ShortVideoEditMeta JSON). With post, the edited photo
 * is also queued for upload as the moment's beauty picture; without it the edited moment comes
 * back as a sticky MiceBeauty4PhotoEnterBean.
 */
class MiceBeautify4PhotoActivity : BaseActivityV2() {
    private val binding: Beautify4PhotoBinding by lazy {
        Beautify4PhotoBinding.inflate(layoutInflater)
    }

    private var enterBean: MiceBeauty4PhotoEnterBean? = null

    // The photo as loaded, never changed; every edit starts from it.
    private var sourceBmp: Bitmap? = null
    // The rotated, mirrored, cropped and filtered photo currently shown.
    private var editedBmp: Bitmap? = null

    // Clockwise degrees: 0, 90, 180 or 270.
    private var rotate = 0
    private var flip = false
    // 0 keeps the whole photo; otherwise 1, 43 or 169, turned to 34 or 916 for a portrait photo.
    private var cropRatio = 0
    private var currentFilter: BBResServerBean? = null
    private var drawPaths: List<CustomDrawView.BBPath>? = null
    private var isOrigShowing = false
    private var colorSelector: BBColorSelector? = null

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // The moment travels as a sticky event, which is consumed here so a recreated activity
        // does not see it again.
        enterBean = EventBus.getDefault().removeStickyEvent(MiceBeauty4PhotoEnterBean::class.java) ?: return
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        setStatucBarColor(R.color.black)
        setStatusBarLightColor()
        setNavBarColor(Color.BLACK)

        binding.beauty4PhotoActionTitleTv.setText(R.string.beauty_photo)
        binding.beauty4PhotoCancelBtn.setOnClickListener { finish() }
        binding.beauty4PhotoSureBtn.setOnClickListener { saveAndFinish() }
        binding.beauty4PhotoSaveBtn.setOnClickListener { save2Gallery() }

        binding.beauty4PhotoRotateBtn.setOnClickListener {
            rotate = (rotate + 90) % 360
            refreshPhoto()
        }
        binding.beauty4PhotoFlipBtn.setOnClickListener {
            flip = !flip
            refreshPhoto()
        }
        binding.beauty4Photo11Btn.setOnClickListener { changeCropRatio(1) }
        binding.beauty4Photo43Btn.setOnClickListener { changeCropRatio(43) }
        binding.beauty4Photo169Btn.setOnClickListener { changeCropRatio(169) }
        binding.beauty4PhotoOrigBtn.setOnClickListener { showOriginal(!isOrigShowing) }

        binding.beauty4FilterBtn.setOnClickListener { showFilterDialog() }
        binding.beauty4StickerBtn.setOnClickListener { showStickerDialog(null) }
        binding.beauty4SignBtn.setOnClickListener { showStickerDialog("sign") }
        binding.beauty4DrawBtn.setOnClickListener { draw() }

        // The drawing is only shown here; it is edited in BeautyDrawActivity.
        binding.beauty4DrawResult.setCanEdit(false)
        binding.beauty4Sticker.mChangeContentListener = object : BBSimpleCallback<Boolean> {
            override fun onCallback(t: Boolean?) {
                if (isOrigShowing) showOriginal(false)
            }
        }
    }

    override fun loadDataOnCreate() {
        val moment = enterBean?.moment
        if (moment == null) {
            finish()
            return
        }
        EventBus.getDefault().register(this)
        THStatisticsUtils.recordEventOnlyToFB("Edit_photo_enter")

        binding.beauty4PhotoPb.visibility = View.VISIBLE
        // Edits always start from the original photo, never from an earlier beauty picture.
        moment.getBitmap(object : DataCallback<Bitmap> {
            override fun dataLoadSuccess(bmp: Bitmap?, vararg parameters: Any?) {
                binding.beauty4PhotoPb.visibility = View.GONE
                if (bmp == null || bmp.isRecycled) {
                    dataLoadFail()
                    return
                }
                sourceBmp = bmp
                restoreEdits(moment)
                refreshPhoto()
            }

            override fun dataLoadFail(vararg parameters: Any?) {
                binding.beauty4PhotoPb.visibility = View.GONE
                THToast.show(R.string.load_failed)
                finish()
            }
        })
    }

    /**
     * A moment shown in its beauty version keeps the rotation, mirroring, crop and drawing of its
     * last edit, so editing continues from there.
     */
    private fun restoreEdits(moment: NMoment) {
        if (enterBean?.isOrigShow == true) return
        val edits = moment.getEdits() ?: return
        rotate = ((edits.rotate % 360) + 360) % 360
        flip = edits.flip
        // The saved crop gives back its ratio's code: its longer side over its shorter one is
        // nearest 1, 4/3 or 16/9.
        val crop = edits.crop
        if (crop?.width != null && crop.height != null) {
            val longSide = Math.max(crop.width!! / crop.height!!, crop.height!! / crop.width!!)
            changeCropRatio(listOf(1 to 1f, 43 to 4f / 3, 169 to 16f / 9).minByOrNull { Math.abs(it.second - longSide) }!!.first)
        }
        if (edits.paths != null && edits.paths.isNotEmpty()) {
            binding.beauty4DrawResult.setPaths(edits.paths)
            drawPaths = binding.beauty4DrawResult.allPath
        }
    }

    private fun changeCropRatio(ratio: Int) {
        // Tapping the selected ratio again shows the whole photo.
        cropRatio = if (cropRatio == ratio) 0 else ratio
        binding.beauty4Photo11Btn.isSelected = cropRatio == 1
        binding.beauty4Photo11Tv.isSelected = cropRatio == 1
        binding.beauty4Photo43Btn.isSelected = cropRatio == 43
        binding.beauty4Photo43Tv.isSelected = cropRatio == 43
        binding.beauty4Photo169Btn.isSelected = cropRatio == 169
        binding.beauty4Photo169Tv.isSelected = cropRatio == 169
        refreshPhoto()
    }

    /**
     * The ratio code for the photo's orientation: 4:3 and 16:9 turn to 3:4 and 9:16 for a photo
     * taller than wide.
     */
    private fun orientedCropRatio(width: Int, height: Int): Int {
        if (height <= width) return cropRatio
        return when (cropRatio) {
            43 -> 34
            169 -> 916
            else -> cropRatio
        }
    }

    private fun transform(src: Bitmap): Bitmap {
        var bmp = src
        if (rotate != 0 || flip) {
            val matrix = Matrix()
            if (flip) matrix.postScale(-1f, 1f)
            if (rotate != 0) matrix.postRotate(rotate.toFloat())
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        }
        if (cropRatio != 0) {
            val crop = ShortVideoEditMeta.SizeAndPosition().crop(orientedCropRatio(bmp.width, bmp.height), bmp.width, bmp.height)
            // crop leaves its fields null when the photo already has the ratio.
            if (crop.width != null && crop.height != null) {
                bmp = Bitmap.createBitmap(bmp, crop.x!!.toInt(), crop.y!!.toInt(),
                        crop.width!!.toInt().coerceAtMost(bmp.width), crop.height!!.toInt().coerceAtMost(bmp.height))
            }
        }
        return bmp
    }

    /**
     * Applies rotation, mirroring and crop to the original, then the filter, and shows the result.
     */
    private fun refreshPhoto() {
        val src = sourceBmp ?: return
        if (isOrigShowing) showOriginal(false)
        val transformed = transform(src)
        val filter = currentFilter
        if (filter == null) {
            showEdited(transformed)
            return
        }
        binding.beauty4PhotoPb.visibility = View.VISIBLE
        GLFilter.filter(transformed, filter.getFinalLocalFilePath(), object : BBC2PCallback<String, Bitmap?>() {
            override fun onBBC2PCallback(filterDir: String?, result: Bitmap?) {
                binding.beauty4PhotoPb.visibility = View.GONE
                // A filter that was changed meanwhile is left to its own call.
                if (filter != currentFilter) return
                showEdited(if (result == null || result.isRecycled) transformed else result)
            }
        })
    }

    private fun showEdited(bmp: Bitmap) {
        editedBmp = bmp
        binding.beauty4PhotoIv.setImageBitmap(bmp)
        // The overlays need the photo's place on screen, known only after layout.
        if (binding.beauty4PhotoIv.width > 0 && binding.beauty4PhotoIv.height > 0) {
            layoutOverlays(bmp)
        } else {
            binding.beauty4PhotoIv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.beauty4PhotoIv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    layoutOverlays(bmp)
                }
            })
        }
    }

    /**
     * Lays the sticker and drawing layers exactly over the photo, which is fitted inside the
     * photo view and centred. The drawing layer keeps BeautyDrawActivity's size (screen width by
     * screen width / photo ratio) and is scaled to the photo.
     */
    private fun layoutOverlays(bmp: Bitmap) {
        val areaW = binding.beauty4PhotoIv.width
        val areaH = binding.beauty4PhotoIv.height
        if (areaW <= 0 || areaH <= 0) return
        val photoRatio = bmp.width / bmp.height.toFloat()
        val showW: Int
        val showH: Int
        if (areaW / areaH.toFloat() > photoRatio) {
            showH = areaH
            showW = (areaH * photoRatio).toInt()
        } else {
            showW = areaW
            showH = (areaW / photoRatio).toInt()
        }
        val left = binding.beauty4PhotoIv.x + (areaW - showW) / 2f
        val top = binding.beauty4PhotoIv.y + (areaH - showH) / 2f

        ViewHelper.resetLayoutParams(binding.beauty4Sticker).setWidth(showW).setHeight(showH).requestLayout()
        binding.beauty4Sticker.x = left
        binding.beauty4Sticker.y = top
        binding.beauty4Sticker.smartResetRatio(showW, showH)

        val drawW = DeviceUtils.screenWPixels
        ViewHelper.resetLayoutParams(binding.beauty4DrawResult)
                .setWidth(drawW)
                .setHeight((drawW / photoRatio).toInt())
                .requestLayout()
        binding.beauty4DrawResult.pivotX = 0f
        binding.beauty4DrawResult.pivotY = 0f
        binding.beauty4DrawResult.scaleX = showW / drawW.toFloat()
        binding.beauty4DrawResult.scaleY = showW / drawW.toFloat()
        binding.beauty4DrawResult.x = left
        binding.beauty4DrawResult.y = top
    }

    /**
     * While the original shows, the stickers and the drawing are hidden; any edit switches back.
     */
    private fun showOriginal(show: Boolean) {
        val src = sourceBmp ?: return
        isOrigShowing = show
        binding.beauty4PhotoOrigBtn.isSelected = show
        binding.beauty4PhotoOrigTv.isSelected = show
        binding.beauty4PhotoOrigTv.setText(if (show) R.string.original_photo else R.string.beauty_photo)
        binding.beauty4Sticker.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.beauty4DrawResult.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.beauty4PhotoIv.setImageBitmap(if (show) src else editedBmp ?: src)
    }

    private fun showFilterDialog() {
        VideoFilterDialog.showDialog(supportFragmentManager, currentFilter, object : BBSimpleCallback<BBResServerBean?> {
            override fun onCallback(t: BBResServerBean?) {
                // Null means no filter.
                currentFilter = t
                refreshPhoto()
            }
        })
    }

    private fun showStickerDialog(category: String?) {
        StickerDialog.show(this, false, null, null, category, null, object : BBSimpleCallback<BBStickerV2CoreBean?> {
            override fun onCallback(t: BBStickerV2CoreBean?) {
                addSticker(t)
            }
        }, null)
    }

    private fun addSticker(sticker: BBStickerV2CoreBean?) {
        sticker ?: return
        if (isOrigShowing) showOriginal(false)
        sticker.size?.fitToDevice(null)
        sticker.position?.fitToDevice(sticker.size)
        // A counter sticker is confirmed in StickerEditActivity first, which hands it back
        // through onActivityResult.
        if (sticker.isCounterSticker() && !sticker.l_count_sticker_confirm && !sticker.isFallInLoveSticker()) {
            StickerEditActivity.launchActivity(this, sticker)
            return
        }
        val event = object : IBBStickerClickEvent {
            override fun bbStickerClickEvent(v: View?, sticker: BBStickerView?) {
                if (v?.id == R.id.bb_sticker_close_btn) {
                    binding.beauty4Sticker.removeSticker(sticker)
                }
            }
        }
        binding.beauty4Sticker.addStickerView(BBStickerView(this, sticker, event), true)
    }

    private fun draw() {
        val bmp = editedBmp ?: return
        if (isOrigShowing) showOriginal(false)
        binding.beauty4Sticker.clearCurrentStickerForce()
        BeautyDrawActivity.launchActivity(this, BeautyDrawBean(drawPaths, bmp, true), bmp.width / bmp.height.toFloat())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowStickerColorMenu) {
        // The camera posts the same event; only this screen's stickers are handled here.
        if (event.context !== this) return
        if (event.flag) {
            if (colorSelector == null) {
                binding.bbcolorSelectorVs.inflate()
                colorSelector = findViewById(R.id.bbcolor_selector)
                colorSelector?.addSpecialColor("#FFFFFF")
                colorSelector?.setDefaultColor(event.defaultColor)
                colorSelector?.listener = object : BBColorSelector.BBColorSelectorListener {
                    override fun onColorSelected(color: String?) {
                        binding.beauty4Sticker.changeCurrentStickerColor(color)
                    }
                }
            }
            colorSelector?.show(event.defaultColor)
        } else {
            colorSelector?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // BeautyDrawActivity hands the drawing back as a sticky BeautyDrawBean.
            775 -> {
                val bean = EventBus.getDefault().removeStickyEvent(BeautyDrawBean::class.java) ?: return
                drawPaths = bean.path
                binding.beauty4DrawResult.allPath = drawPaths
            }
            // A counter sticker confirmed in StickerEditActivity.
            776 -> {
                val bean = EventBus.getDefault().removeStickyEvent(StickerEditEnterBean::class.java) ?: return
                addSticker(bean.sticker)
            }
        }
    }

    /**
     * The shown photo with the stickers and the drawing stretched over it, or null before the
     * photo is loaded.
     */
    private fun composeOutput(): Bitmap? {
        val bmp = editedBmp ?: return null
        val out = bmp.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        val dest = Rect(0, 0, out.width, out.height)
        if (binding.beauty4Sticker.hasSticker()) {
            binding.beauty4Sticker.clearCurrentStickerForce()
            // The snapshot is null while the layer has no size yet.
            val stickers: Bitmap? = binding.beauty4Sticker.getStickerSnapshot()
            if (stickers != null) {
                canvas.drawBitmap(stickers, null, dest, null)
                stickers.recycle()
            }
        }
        if (binding.beauty4DrawResult.canRevoke()) {
            val drawing: Bitmap? = binding.beauty4DrawResult.output
            if (drawing != null) {
                canvas.drawBitmap(drawing, null, dest, null)
                drawing.recycle()
            }
        }
        return out
    }

    private fun save2Gallery() {
        val out = composeOutput() ?: return
        binding.beauty4PhotoPb.visibility = View.VISIBLE
        ThreadHelper.runOnIO {
            val path = VideoResourceHelper.getTakePhotoDir() + "BBCP_" + System.currentTimeMillis() + ".jpg"
            val saved = PhotoTools.saveBitmapToFile(path, out, 90)
            out.recycle()
            if (saved) {
                val galleryPath = FileUtils.getSystemCameraTakePhotoFilePath() + "/" +
                        Global.getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".jpg"
                FileUtils.copyMediaFile(this, path, galleryPath, false)
                ImageHelper.updateGallery(galleryPath)
            }
            ThreadHelper.runOnUI {
                binding.beauty4PhotoPb.visibility = View.GONE
                THToast.show(if (saved) R.string.save_success else R.string.save_failed)
            }
        }
    }

    private fun saveAndFinish() {
        val moment = enterBean?.moment ?: return
        val out = composeOutput() ?: return
        binding.beauty4PhotoPb.visibility = View.VISIBLE
        val src = sourceBmp!!
        val meta = ShortVideoEditMeta(src.width, src.height, rotate, flip,
                if (currentFilter != null) ShortVideoEditMeta.Filter(currentFilter) else null,
                if (cropRatio != 0) ShortVideoEditMeta.SizeAndPosition().crop(orientedCropRatio(src.width, src.height), src.width, src.height) else null,
                binding.beauty4Sticker.getAllStickers4Edit())
        meta.paths = binding.beauty4DrawResult.getPathEditInfo()
        val width = out.width
        val height = out.height
        ThreadHelper.runOnIO {
            val path = VideoResourceHelper.getTakePhotoDir() + "BBCP_" + System.currentTimeMillis() + ".jpg"
            val saved = PhotoTools.saveBitmapToFile(path, out, 90)
            out.recycle()
            if (saved && enterBean?.post == true) {
                post(moment, path, width, height, meta)
            }
            ThreadHelper.runOnUI {
                binding.beauty4PhotoPb.visibility = View.GONE
                if (!saved) {
                    THToast.show(R.string.save_failed)
                    return@runOnUI
                }
                moment.l_beauty_picture = path
                moment.edits = null
                moment.edits_str = meta.toString()
                if (enterBean?.post != true) {
                    EventBus.getDefault().postSticky(MiceBeauty4PhotoEnterBean(moment, false, false))
                }
                setResult(Activity.RESULT_OK, Intent()
                        .putExtra("PHOTO_PRINT", path)
                        .putExtra("id", moment.id)
                        .putExtra("action", moment.edits_str))
                finish()
            }
        }
    }

    /**
     * The edited photo is uploaded as a hidden moment whose parent is the edited one; once
     * uploaded, the upload task makes it the parent's beauty picture and deletes the hidden moment.
     */
    private fun post(moment: NMoment, path: String, width: Int, height: Int, meta: ShortVideoEditMeta) {
        val hidden = NMoment(moment)
        hidden.id = UUID.randomUUID().toString()
        hidden.client_id = hidden.id
        hidden.parentId = moment.client_id ?: moment.id
        hidden.l_hidden = true
        hidden.isLocal = true
        hidden.setPicture(null)
        hidden.beauty_picture = null
        hidden.l_beauty_picture = null
        hidden.local_res_path = path
        hidden.picture_width = width
        hidden.picture_height = height
        hidden.edits = null
        hidden.edits_str = meta.toString()
        NMomentFactory.getInstance().addOrUpdateData(hidden)
        THUploadTaskManager.getInstance().addMomentTask(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        fun launchActivity(context: Context, moment: NMoment?, isOrigShow: Boolean, post: Boolean) {
            moment ?: return
            // The moment travels as a sticky event; the result comes back with request 776.
            EventBus.getDefault().postSticky(MiceBeauty4PhotoEnterBean(moment, isOrigShow, post))
            val intent = Intent(context, MiceBeautify4PhotoActivity::class.java)
            if (context is Activity) {
                context.startActivityForResult(intent, 776)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Returns no layout id, because the content view is set from binding in initActivityBaseView.
     */
    override fun onCreateBase(): Int {
        return 0
    }
}
