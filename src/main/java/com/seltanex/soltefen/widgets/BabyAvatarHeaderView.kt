/*
 * Shows a header of moment photos either as a crossfading carousel of two stacked image views with
 * a slow zoom, or as a PAG animation whose photo layers are filled with moment images. setMoments
 * filters the list and then routes to showEmptyState, showCarousel or showPagTemplate depending on
 * usePagTemplate; attaching replays the same choice, and detaching stops the timer and playback.
 * The carousel advances through switchRunnable, loading the next image into the back view and
 * fading it over the front one. PAG rendering fills a copy of a cached template on an IO thread
 * and applies it on the UI thread only if pagRenderGeneration has not changed, so renders from
 * earlier calls are dropped. Every header change reports age and date text through
 * onHeaderTextChanged.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.ViewBabyAvatarHeaderBinding
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.views.mv.helper.MVHelper
import com.seltanex.soltefen.views.mv.helper.zoomScale
import com.soltefen.th_base.thread.ThreadHelper
import java.util.Date
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView

class BabyAvatarHeaderView constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    companion object {
        private const val PAG_ASSET_NAME = "magic_avatars_v1.pag"
    }

    private val binding by lazy { ViewBabyAvatarHeaderBinding.inflate(LayoutInflater.from(context), this) }
    private val moments = mutableListOf<NMoment>()
    /**
     * -1 means nothing has been shown yet; showNext then starts at 0 and showMomentAt takes the
     * immediate path.
     */
    private var currentIndex = -1
    /**
     * Set while a crossfade or its image load is pending, so showNext skips a tick instead of
     * starting a second fade; cleared by the fade's end action or a failed load.
     */
    private var animating = false
    /**
     * A switch every 6000 ms lets the 5200 ms zoom finish 800 ms before the next crossfade starts.
     */
    private val switchDelayMs = 6000L
    private val zoomDurationMs = 5200L
    private val fadeDurationMs = 1200L
    private val zoomScale = 1.2f

    var onHeaderTextChanged: ((ageText: String, dateText: String) -> Unit)? = null
    private var usePagTemplate = false
    private var pagTemplate: PAGFile? = null
    /**
     * Incremented by setMoments, setUsePagTemplate, detach and each showPagTemplate; background
     * PAG work compares its captured value against this to tell whether it has been superseded.
     */
    private var pagRenderGeneration = 0
    private val pagView: PAGView by lazy { binding.pagView }

    init {
        setBackgroundResource(R.color.grey_31)
    }

    fun setHeaderTextVisible(visible: Boolean) {
        binding.loHeaderText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMoments(list: List<NMoment>?) {
        // Bumping the generation first makes any PAG render still running on the IO thread stop at
        // its next layer check.
        pagRenderGeneration++
        moments.clear()
        // Keeps only moments that have an avatar photo or a picture; e.g. three moments where one
        // has neither leave two, which still enables auto-switching.
        moments.addAll(
            list.orEmpty().filter { moment ->
                !moment.avatarPhoto.isNullOrEmpty() || !moment.getPicture(false, ImageLoaderHelper.IMG_WIDTH_BIG).isNullOrEmpty()
            }
        )
        removeCallbacks(switchRunnable)
        currentIndex = -1
        animating = false
        if (moments.isEmpty()) {
            showEmptyState()
            return
        }
        if (usePagTemplate) {
            showPagTemplate()
        } else {
            showCarousel(immediate = true)
        }
    }

    fun setUsePagTemplate(value: Boolean) {
        // Returning on an unchanged value avoids restarting the carousel or re-rendering the PAG
        // template.
        if (usePagTemplate == value) return
        usePagTemplate = value
        pagRenderGeneration++
        if (moments.isEmpty()) {
            showEmptyState()
            return
        }
        if (value) showPagTemplate() else showCarousel(immediate = true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detach removed the timer and stopped the PAG view, so re-attaching restarts the current
        // mode from the first moment.
        if (moments.isEmpty()) return
        if (usePagTemplate) showPagTemplate() else showCarousel(immediate = true)
    }

    override fun onDetachedFromWindow() {
        pagRenderGeneration++
        removeCallbacks(switchRunnable)
        pagView.stop()
        super.onDetachedFromWindow()
    }

    /**
     * Cancels both animations, clears both images and leaves the front opaque and the back
     * transparent, matching the layout state that showMomentAt expects.
     */
    private fun showEmptyState() {
        currentIndex = -1
        animating = false
        binding.ivFront.animate().cancel()
        binding.ivBack.animate().cancel()
        pagView.stop()

        binding.ivFront.setImageDrawable(null)
        binding.ivBack.setImageDrawable(null)
        binding.ivFront.alpha = 1f
        binding.ivBack.alpha = 0f
        binding.ivFront.visibility = View.VISIBLE
        binding.ivBack.visibility = View.VISIBLE
        pagView.visibility = View.GONE

        binding.tvHeaderAge.text = ""
        binding.tvHeaderDate.text = ""
        onHeaderTextChanged?.invoke("", "")
    }

    /**
     * Reschedules itself after each switch; once it returns early (detached, PAG mode, or one
     * moment or fewer), the chain ends and only showCarousel starts it again.
     */
    private val switchRunnable = object : Runnable {
        override fun run() {
            if (!isAttachedToWindow || usePagTemplate || moments.size <= 1) return
            showNext()
            postDelayed(this, switchDelayMs)
        }
    }

    private fun showNext() {
        if (animating || moments.isEmpty() || usePagTemplate) return
        // Wraps around, e.g. currentIndex 2 with 3 moments gives 0; with one moment the next index
        // equals the current one and nothing happens.
        val nextIndex = if (currentIndex < 0) 0 else (currentIndex + 1) % moments.size
        if (nextIndex == currentIndex) return
        showMomentAt(nextIndex, immediate = false)
    }

    /**
     * Always restarts at index 0; with immediate set, the first image appears without a crossfade.
     */
    private fun showCarousel(immediate: Boolean) {
        animating = false
        binding.ivFront.animate().cancel()
        binding.ivBack.animate().cancel()
        pagView.stop()
        pagView.visibility = View.GONE
        binding.ivFront.visibility = View.VISIBLE
        binding.ivBack.visibility = View.VISIBLE
        showMomentAt(0, immediate = immediate)
        if (moments.size > 1) {
            removeCallbacks(switchRunnable)
            postDelayed(switchRunnable, switchDelayMs)
        }
    }

    private fun showPagTemplate() {
        animating = false
        removeCallbacks(switchRunnable)
        // The header text in PAG mode always comes from the first moment.
        val current = moments.firstOrNull() ?: run {
            showEmptyState()
            return
        }
        updateHeaderText(current)
        binding.ivFront.animate().cancel()
        binding.ivBack.animate().cancel()
        binding.ivFront.visibility = View.GONE
        binding.ivBack.visibility = View.GONE
        pagView.visibility = View.VISIBLE
        // The generation is captured after incrementing, so this render is the only one that can
        // still apply its result.
        val generation = ++pagRenderGeneration
        pagView.stop()
        ThreadHelper.runOnIO {
            // Works on a copy from copyOriginal so the cached template is never modified by image
            // replacement.
            val pagFile = loadPagTemplateBase().copyOriginal()
            val snapshotMoments = moments.toList()
            // False means a newer call superseded this render, so nothing is posted to the UI
            // thread.
            if (!replacePagImages(pagFile, snapshotMoments, generation)) return@runOnIO
            ThreadHelper.runOnUI {
                // Checked again because state can change between posting and running on the UI
                // thread.
                if (generation != pagRenderGeneration || !usePagTemplate) return@runOnUI
                pagView.stop()
                // A repeat count of 0 makes PAGView loop the composition.
                pagView.setRepeatCount(0)
                pagView.setComposition(pagFile)
                pagView.setProgress(0.0)
                pagView.play()
            }
        }
    }

    /**
     * On the immediate path, currentIndex is set before the image finishes loading; on the
     * crossfade path it is set only in the success callback, so a failed load leaves it unchanged
     * and the next tick retries the same index.
     */
    private fun showMomentAt(index: Int, immediate: Boolean) {
        val moment = moments.getOrNull(index) ?: return
        val thumbUrl = resolveThumb(moment)
        val fullUrl = resolveFull(moment)
        // resolveFull can return a null or empty picture even though the moment passed the filter
        // in setMoments.
        if (thumbUrl.isNullOrEmpty() || fullUrl.isNullOrEmpty()) return
        updateHeaderText(moment)

        if (immediate || currentIndex < 0) {
            binding.ivFront.alpha = 0f
            loadIntoFull(binding.ivFront, fullUrl) {
                binding.ivFront.alpha = 1f
                startSlowZoom(binding.ivFront)
            }
            binding.ivBack.alpha = 0f
            currentIndex = index
            return
        }

        animating = true
        binding.ivBack.alpha = 0f
        binding.ivBack.scaleX = 1f
        binding.ivBack.scaleY = 1f
        loadInto(binding.ivBack, thumbUrl, fullUrl) {
            binding.ivBack.animate().cancel()
            binding.ivBack.animate()
                .alpha(1f)
                .setDuration(fadeDurationMs)
                .start()
            binding.ivFront.animate().cancel()
            binding.ivFront.animate()
                .alpha(0f)
                .setDuration(fadeDurationMs)
                .withEndAction {
                    // Moving the back drawable to the front after the fade keeps the front as the
                    // visible image and frees the back view for the next load.
                    binding.ivFront.setImageDrawable(binding.ivBack.drawable)
                    binding.ivFront.alpha = 1f
                    binding.ivBack.alpha = 0f
                    binding.ivFront.scaleX = 1f
                    binding.ivFront.scaleY = 1f
                    binding.ivBack.scaleX = 1f
                    binding.ivBack.scaleY = 1f
                    animating = false
                    startSlowZoom(binding.ivFront)
                }
                .start()
            currentIndex = index
        }
    }

    /**
     * Loaded from assets once and cached; a missing asset throws instead of returning null.
     */
    private fun loadPagTemplateBase(): PAGFile {
        pagTemplate?.let { return it }
        val file = PAGFile.Load(context.assets, PAG_ASSET_NAME)
            ?: error("Missing PAG asset: $PAG_ASSET_NAME")
        pagTemplate = file
        return file
    }

    /**
     * Returns false only when superseded mid-loop; layers without a matching moment or bitmap are
     * skipped but still count as success.
     */
    private fun replacePagImages(pagFile: PAGFile, sourceMoments: List<NMoment>, generation: Int): Boolean {
        val imageCount: Int = pagFile.numImages()
        for (editableIndex: Int in 0 until imageCount) {
            if (generation != pagRenderGeneration || !usePagTemplate) return false
            // 5 is the image layer type
            val layer = pagFile.getLayersByEditableIndex(editableIndex, 5).firstOrNull() ?: continue
            val layerName = layer.layerName()
            if (!layerName.startsWith("photo_")) continue
            // Layers named photo_N use the N-th moment (1-based); otherwise the editable index is used
            val momentIndex = layerName.substringAfter("photo_").substringBefore("_").toIntOrNull()?.minus(1) ?: editableIndex
            // An out-of-range index falls back to the last moment, so with two moments and layers
            // photo_1 to photo_4, layers 3 and 4 both show the second moment.
            val moment = sourceMoments.getOrNull(momentIndex) ?: sourceMoments.lastOrNull() ?: continue
            val entryUrl = moment.avatarPhotoEncrypted
            // The bitmap is loaded synchronously on the IO thread from the encrypted avatar URL,
            // not the URLs the carousel uses; a null bitmap leaves the template's own image in
            // place.
            val loadedBitmap = ImageLoaderHelper.getInstance().syncGetBmp(entryUrl)
            
            if (loadedBitmap != null) {
                // Face-based cropping is tried first; a null result or an exception falls back to
                // a centred crop.
                val srcBitmap = try {
                    MVHelper.cropByFace(loadedBitmap, layer.bounds)
                        ?: cropToTargetRatio(loadedBitmap, layer.bounds)
                } catch (e: Exception) {
                    cropToTargetRatio(loadedBitmap, layer.bounds)
                }
                
                val pagImage = PAGImage.FromBitmap(srcBitmap)
                
                pagFile.replaceImage(editableIndex, pagImage.zoomScale())
            }
        }
        return true
    }

    /**
     * Centre-crops to the target rectangle's aspect ratio; e.g. a 1000x500 bitmap for a 100x100
     * target gives newWidth 500 and offsetX 250, keeping columns 250 to 750 at full height.
     */
    private fun cropToTargetRatio(bitmap: Bitmap, targetRect: RectF): Bitmap {
        val srcWidth = bitmap.width
        val srcHeight = bitmap.height
        val targetRatio = targetRect.width() / targetRect.height()
        val srcRatio = srcWidth.toFloat() / srcHeight.toFloat()
        
        return if (srcRatio > targetRatio) {
            val newWidth = (srcHeight * targetRatio).toInt()
            val offsetX = ((srcWidth - newWidth) / 2).coerceAtLeast(0)
            Bitmap.createBitmap(bitmap, offsetX, 0, newWidth.coerceAtMost(srcWidth - offsetX), srcHeight)
        } else {
            // E.g. a 500x1000 bitmap for a 200x100 target has ratio 0.5 below 2, so newHeight is
            // 250 and offsetY 375.
            val newHeight = (srcWidth / targetRatio).toInt()
            val offsetY = ((srcHeight - newHeight) / 2).coerceAtLeast(0)
            Bitmap.createBitmap(bitmap, 0, offsetY, srcWidth, newHeight.coerceAtMost(srcHeight - offsetY))
        }
    }

    /**
     * Resets the scale to 1 before animating to zoomScale, so each new image zooms from its
     * natural size.
     */
    private fun startSlowZoom(iv: RoundImageView) {
        iv.animate().cancel()
        iv.scaleX = 1f
        iv.scaleY = 1f
        iv.animate()
            .scaleX(zoomScale)
            .scaleY(zoomScale)
            .setDuration(zoomDurationMs)
            .start()
    }

    /**
     * Passes both the thumbnail and the full URL; a failure clears animating so the next timer
     * tick can try again.
     */
    private fun loadInto(iv: RoundImageView, thumbUrl: String, fullUrl: String, onLoaded: Runnable) {
        ImageLoaderHelper.getInstance().show(thumbUrl, fullUrl, iv, 0, true, object : ImageLoaderListener {
            override fun OnImageLoaderSuccess(imgUrl: String?, bmp: Bitmap?) {
                onLoaded.run()
            }

            override fun OnImageLoaderFail(imgUrl: String?, errorCode: Int) {
                animating = false
            }
        })
    }

    private fun loadIntoFull(iv: RoundImageView, fullUrl: String, onLoaded: Runnable) {
        ImageLoaderHelper.getInstance().show(fullUrl, iv, 0, true, object : ImageLoaderListener {
            override fun OnImageLoaderSuccess(imgUrl: String?, bmp: Bitmap?) {
                onLoaded.run()
            }

            override fun OnImageLoaderFail(imgUrl: String?, errorCode: Int) {
                animating = false
            }
        })
    }

    /**
     * Prefers the avatar photo and falls back to the picture, adding the !xlthumb suffix to
     * either; returns null when the picture is null.
     */
    private fun resolveThumb(moment: NMoment): String? {
        val avatarPhoto = moment.avatarPhoto
        if (!avatarPhoto.isNullOrEmpty()) return "$avatarPhoto!xlthumb"
        val picture = moment.getPicture(false, ImageLoaderHelper.IMG_WIDTH_BIG)
        return if (picture != null) "$picture!xlthumb" else null
    }

    /**
     * Only the avatar photo gets the !fhd suffix; the picture URL is returned unchanged.
     */
    private fun resolveFull(moment: NMoment): String? {
        val avatarPhoto = moment.avatarPhoto
        return when {
            !avatarPhoto.isNullOrEmpty() -> "$avatarPhoto!fhd"
            else -> moment.getPicture(false, ImageLoaderHelper.IMG_WIDTH_BIG)
        }
    }

    private fun updateHeaderText(moment: NMoment) {
        // Months are split into years and remaining months, e.g. 27 months gives 2 years and 3
        // months, plus the days field.
        val age = LocalizationUtils.getAgeStrYMD(
            moment.months / 12,
            moment.months % 12,
            moment.days,
            true,
        )
        // taken_at_gmt is passed to Date as epoch milliseconds; a null formatting result becomes
        // an empty date text.
        val date = DateHelper.formatYMDDate(Date(moment.taken_at_gmt)) ?: ""
        binding.tvHeaderAge.text = age
        binding.tvHeaderDate.text = date
        onHeaderTextChanged?.invoke(age, date)
    }
}
