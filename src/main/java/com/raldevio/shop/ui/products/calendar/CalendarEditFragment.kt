/*
 * Shows one calendar page for editing. It reads the page number, page size, calendar info and
 * template from its arguments, sizes the page and the photo frame from the placeholder fractions,
 * and loads the photo and background images. Each zoom or drag of the photo recomputes a position
 * holder and stores it in the hosting PMCalendarEditActivity under the page number. When the photo
 * finishes loading, that stored holder is read back to rebuild the display matrix. The host must
 * be a PMCalendarEditActivity, and num, width, height and the placeholder must be present before
 * loadDataOnCreate runs.
 */
package com.raldevio.shop.ui.products.calendar

import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import coil.target.ViewTarget
import com.github.chrisbanes.photoview.PhotoView
import com.raldevio.shop.base.PMBaseFragment
import com.raldevio.shop.beans.PMAlbumTemplate
import com.raldevio.shop.beans.PMCalendarInfo
import com.raldevio.shop.beans.PMPosHolder
import com.raldevio.shop.databinding.ShopCalendarFragmentBinding
import com.raldevio.shop.events.PMSelectImgsEvent
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.PMStrUtils
import com.raldevio.shop.utils.RaldeVio
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class CalendarEditFragment : PMBaseFragment<ShopCalendarFragmentBinding>(ShopCalendarFragmentBinding::inflate) {
    private var mNum: Int? = null
    private var mWidth: Int? = null
    private var mHeight: Int? = null
    private var mCalendarInfo: PMCalendarInfo? = null

    private var mTemplate: PMAlbumTemplate? = null

    override fun getIntentDataInActivityBase(bundle: Bundle?) {
        super.getIntentDataInActivityBase(bundle)
        // getInt returns 0 for a missing key, so these three are null only when the bundle itself
        // is null.
        mNum = bundle?.getInt("num")
        mWidth = bundle?.getInt("width")
        mHeight = bundle?.getInt("height")
        mCalendarInfo = if (bundle != null) {
            // Above S_V2 the typed getSerializable overload is used, and older versions use the
            // untyped call with a cast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                bundle.getSerializable(
                        "info",
                        PMCalendarInfo::class.java
                )
            } else {
                bundle.getSerializable("info") as PMCalendarInfo?
            }
        } else null
        mTemplate = if (bundle != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                bundle.getSerializable(
                        "template",
                        PMAlbumTemplate::class.java
                )
            } else {
                bundle.getSerializable("template") as PMAlbumTemplate?
            }
        } else null
    }

    override fun loadDataOnCreate() {
        // Missing dimensions fall back to 0 here, but the next block throws on them.
        RaldeVio.resetLayoutParams(binding.calendarRoot).setHeight(mHeight ?: 0).setWidth(mWidth ?: 0).requestLayout()
        // Placeholder x, y, w and h are fractions of the page. For example, a width of 1000 with w
        // 0.8 gives an 800 px frame, and x 0.1 gives a 100 px left margin.
        RaldeVio.resetLayoutParams(binding.calendarPhotoLayout)
            .setWidth((mWidth!! * mCalendarInfo!!.placeholder!!.w).toInt())
            .setHeight((mHeight!! * mCalendarInfo!!.placeholder!!.h).toInt())
            .setLeftMargin((mWidth!! * mCalendarInfo!!.placeholder!!.x).toInt())
            .setTopMargin((mHeight!! * mCalendarInfo!!.placeholder!!.y).toInt())
            .requestLayout()
        binding.photoView.apply {
            isZoomable = true
            setAllowParentInterceptOnEdge(false)
            maximumScale = 2f
            // Scale and drag both recompute the holder, so the activity always keeps this page's
            // latest offset and zoom.
            setOnScaleChangeListener { scaleFactor, focusedPointX, focusedPointY ->
                refreshPositions()
            }
            setOnViewDragListener { dx, dy ->
                refreshPositions()
            }
            setOnViewTapListener { view, x, y ->
                pickPhotos()
            }
        }
        binding.btnCalendarPickPhoto.setOnClickListener {
            pickPhotos()
        }
        // The photo layout is raised above the background for "calendar_normal", for a template
        // with an empty name, and when there is no template. Other templates keep the default
        // stacking.
        mTemplate?.let {
            when (it.name) {
                "calendar_normal" -> {
                    binding.calendarPhotoLayout.bringToFront()
                }

                else -> {
                    if (TextUtils.isEmpty(mTemplate!!.name)) {
                        binding.calendarPhotoLayout.bringToFront()
                    }
                }
            }
        } ?: binding.calendarPhotoLayout.bringToFront()
        loadImage()
    }

    private fun loadImage() {
        val photoUrl = mCalendarInfo?.photo?.picture?.let { RaldeVio.getUrl(it, "large") }
        // A custom target lets the loaded drawable be shown and then repositioned from the saved
        // holder.
        val referenceView = object : ViewTarget<PhotoView> {
            override val view: PhotoView
                get() = binding.photoView

            override fun onSuccess(result: Drawable) {
                super.onSuccess(result)

                view.setImageDrawable(result)
                // Overflow is the display rect scaled by the saved zoom, minus the view size, and
                // the saved fraction picks the offset inside it. Example: view 500, rect 600, zoom
                // 1.5 gives 900, overflow 400, x 0.5, so the translate is -(200 + left*1.5).
                val resetDisplayMatrix: () -> Unit = block@{
                    val posHolder: PMPosHolder = posHolder
                    val zoom = posHolder.zoom
                    // The work is posted so that the view size and the display rect are available
                    // after the drawable is set. It stops if there is no rect.
                    view.post {
                        val vWidth = view.width
                        val vHeight = view.height
                        val rectF: RectF = view.displayRect ?: return@post
                        val dWidth: Float = rectF.width() * zoom
                        val dHeight: Float = rectF.height() * zoom
                        val scaledXOverflow = dWidth - vWidth
                        val scaledYOverflow = dHeight - vHeight
                        val postTransX = scaledXOverflow * posHolder.x
                        val postTransY = scaledYOverflow * posHolder.y

                        val matrix = Matrix()
                        view.getDisplayMatrix(matrix)
                        view.setImageDrawable(result)
                        // setScale overwrites the fetched matrix, so only the saved zoom and
                        // translation remain.
                        matrix.setScale(zoom, zoom)
                        matrix.postTranslate(
                                -(postTransX + rectF.left * zoom),
                                -(postTransY + rectF.top * zoom)
                        )
                        view.setDisplayMatrix(matrix)
                    }
                }
                resetDisplayMatrix.invoke()
            }
        }


        PMImgUtils.load(binding.photoView, photoUrl, target = referenceView)

        val backgroundUrl = mCalendarInfo?.url
        val id = (activity as PMCalendarEditActivity).mBabyId
        // The cache key joins the baby id with an md5 of the URL query. With no query, the key is
        // null and the template inserts "null".
        val key = Uri.parse(backgroundUrl).query?.let { PMStrUtils.md5(it) }
        val cacheKey = "Calendar_$id" + "_$key"
        // A cached custom background is preferred over the remote URL.
        if (PMImgUtils.isCacheExists(cacheKey)) {
            PMImgUtils.load(binding.calendarBackground, PMImgUtils.getCustomKey(cacheKey))
        } else PMImgUtils.load(binding.calendarBackground, backgroundUrl)

    }

    /**
     * Throws if mNum is null. The holder is stored under the page number.
     */
    private fun refreshPositions() {
        (activity as PMCalendarEditActivity).setPosHolder(mNum!!, createPosHolder())
    }

    // Stores the photo offset as a fraction of the scrollable overflow, plus the current zoom
    private fun createPosHolder(): PMPosHolder {
        // An axis whose rect matches the view has no overflow and gets 0 to avoid dividing by
        // zero. Example: rect 900, view 500, left -200 gives 200/400 = 0.5. Without a rect, x and
        // y keep PMPosHolder defaults.
        val vWidth = binding.photoView.width
        val vHeight = binding.photoView.height
        val rectF: RectF? = binding.photoView.displayRect
        val holder = PMPosHolder()
        if (rectF != null) {
            if (rectF.width() == vWidth.toFloat()) {
                holder.x = 0f
            } else {
                holder.x = abs(rectF.left / (rectF.width() - vWidth))
            }
            if (rectF.height() == vHeight.toFloat()) {
                holder.y = 0f
            } else {
                holder.y = abs(rectF.top / (rectF.height() - vHeight))
            }
        }
        // This scale is reapplied as the matrix scale in loadImage.
        holder.zoom = binding.photoView.scale
        return holder
    }

    /**
     * Fetched from the activity on every access, so it always reflects what refreshPositions last
     * stored.
     */
    private val posHolder: PMPosHolder
        get() = (activity as PMCalendarEditActivity).getPosHolder(mNum!!)

    /**
     * The event carries this class name as its source and the baby id as a Long, or null if the id
     * is not numeric.
     */
    private fun pickPhotos() {
        EventBus.getDefault()
            .post(
                PMSelectImgsEvent(
                    CalendarEditFragment::class.java.name, null, 0, 0,
                    (activity as PMCalendarEditActivity).mBabyId.toLongOrNull()
                )
            )
    }

    companion object {
        /**
         * Arguments use the keys that getIntentDataInActivityBase reads back.
         */
        fun newInstance(
            num: Int, width: Int, height: Int,
            calendarInfo: PMCalendarInfo?,
            template: PMAlbumTemplate?,
        ): CalendarEditFragment {
            return CalendarEditFragment().apply {
                arguments = Bundle().apply {
                    putInt("num", num)
                    putInt("width", width)
                    putInt("height", height)
                    putSerializable("info", calendarInfo)
                    putSerializable("template", template)
                }
            }
        }
    }
}
