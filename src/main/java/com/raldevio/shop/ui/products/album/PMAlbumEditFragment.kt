/*
 * Shows one page of a photo album editor: up to three photo slots, a caption and, for album type
 * 4, date labels with a date icon. All positions come from the page format's fractional
 * coordinates scaled by the screen height. Page data lives in the shared
 * PhotoAlbumDataHelper.gAlbumData. Every user action (tap to replace, add, pan, drag to swap or
 * delete) writes there first and then calls refresh, which rebuilds the views from it. Taps post a
 * PMSelectImgsEvent and the picked photos come back through addPhotos, which relies on
 * isReplaceImg set beforehand. Bitmaps load on the IO dispatcher and are shown on the main thread,
 * with a counter for each slot so an older load cannot overwrite a newer one.
 */
package com.raldevio.shop.ui.products.album

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.DragEvent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.raldevio.shop.R
import com.raldevio.shop.base.PMBaseFragment
import com.raldevio.shop.beans.PMPhoto
import com.raldevio.shop.beans.PMPosHolder
import com.raldevio.shop.databinding.FragmentShopAlbumEditBinding
import com.raldevio.shop.events.PMSelectImgsEvent
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumMaskPhotoView
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.Random
import kotlin.math.abs

/**
 * Several callbacks cast activity to PMAlbumEditActivity without a check, so this fragment must be
 * hosted by that activity or those callbacks throw ClassCastException.
 */
class PMAlbumEditFragment
    : PMBaseFragment<FragmentShopAlbumEditBinding>(FragmentShopAlbumEditBinding::inflate), View.OnDragListener {

    companion object {
        /**
         * Stores the page index under "PAGE". getIntentDataInActivityBase reads it back into
         * mPage, which becomes 0 when the arguments or the key are missing.
         */
        fun newInstance(page: Int) : PMAlbumEditFragment {
            val fragment = PMAlbumEditFragment()
            val bundle = Bundle()
            bundle.putInt("PAGE", page)
            fragment.arguments = bundle
            return fragment
        }
    }
    // The three photo slots. Slot i shows photo i of the page, and every per-slot callback and
    // array lookup uses this order.
    private lateinit var mImages: Array<PhotoAlbumMaskPhotoView>
    // Date label containers, one per slot. refresh reads child 0 of each as the age TextView and
    // child 1 as the date TextView.
    private lateinit var mDateLayouts: Array<ViewGroup>
    // Separators used only in the horizontal date layout. Separator j-1 sits before label j, so
    // three labels need two separators.
    private lateinit var mDateSplits: Array<View>
    private var mPage = 0
    // Page side length in pixels, taken from the screen height
    private var mSideLength = 0
    // Holds the slot to replace, or -1 to append. photoTap sets it and the add button resets it.
    // addPhotos only reads it.
    private var isReplaceImg = -1//判断添加图片的动作是否为替换图片
    // Latest refresh load per slot; only that load may display its bitmap.
    private val mLoadGenerations = IntArray(3)

    /**
     * Reads the page index from the arguments.
     */
    override fun getIntentDataInActivityBase(arguments: Bundle?) {
        super.getIntentDataInActivityBase(arguments)
        mPage = arguments?.getInt("PAGE") ?: 0
    }
    // Assigns the lateinit slot arrays and wires each slot's gestures, then draws the page once.
    // The arrays must exist before refresh or any listener runs.
    override fun loadDataOnCreate() {
        val currentDisplay = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(currentDisplay)
        // The height is the unit for every position. For example, a format x of 0.25 on a
        // 1920-pixel-high screen gives a 480-pixel margin.
        mSideLength = currentDisplay.heightPixels
        mImages = arrayOf(
            binding.photoAlbumImage0,
            binding.photoAlbumImage1,
            binding.photoAlbumImage2
        )
        mDateLayouts = arrayOf(
            binding.photoAlbumDateLayout1,
            binding.photoAlbumDateLayout2,
            binding.photoAlbumDateLayout3
        )
        mDateSplits = arrayOf(
            binding.photoAlbumDateSplit1,
            binding.photoAlbumDateSplit2
        )
        var imageIndex = 0
        for (image in mImages) {
            // Copies the counter so each listener captures its own slot number. Capturing the var
            // itself would give every listener its final value, 3.
            val index = imageIndex
            // Narrows the zoom range to a sliver around 1, so a photo can be panned inside its
            // slot but not visibly zoomed.
            image.setScaleLevels(0.99f, 1f, 1.0000001f)
            // A confirmed single tap opens the picker to replace this slot. Returning true from
            // both double-tap callbacks consumes double taps.
            image.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    photoTap(index)
                    return false
                }
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    return true
                }
                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return true
                }
            })
            // Stops a parent from taking over drags that reach the image edge, so panning stays
            // inside this slot.
            image.setAllowParentInterceptOnEdge(false)
            // After each pan, saves this slot's relative offset and zoom. displayPhoto uses them
            // to restore the same crop after any refresh. The page is then marked as edited.
            image.setOnViewDragListener { _, _ ->
                val posHolder = getPosHolder(index)
                PhotoAlbumDataHelper.gAlbumData?.setPosHolder(mPage, index, posHolder)
                (activity as PMAlbumEditActivity).markCurrentPageAsEdited()
            }
            // Starts a swap or delete drag. Drag listeners are added to the three slots only now
            // and are removed on ACTION_DRAG_ENDED. The dragged view travels as local state so
            // onDrag can find the source slot.
            image.setOnLongClickListener { view: View? ->
                for (image2 in mImages) {
                    image2.setOnDragListener(this)
                }
                view!!.startDrag(
                    null,
                    PhotoDragShadowBuilder(view),
                    view,
                    0
                )
                // Blanks the source slot while its shadow is dragged. A failed drop reloads that
                // slot's bitmap in onDrag.
                if (view is ImageView) {
                    view.setImageDrawable(resources.getDrawable(R.color.divider))
                }
                (activity as PMAlbumEditActivity).dragStart()
                true
            }
            // Taps on the photo area also open the picker for this slot.
            image.setOnPhotoTapListener { view, x, y -> photoTap(index) }
            imageIndex++
        }
        // The add button is visible only on an empty page. It clears replace mode and posts the
        // same event as photoTap, but with 3 in place of 1.
        binding.photoAlbumAddPhoto.setOnClickListener {
            isReplaceImg = -1
            EventBus.getDefault().post(
                PMSelectImgsEvent(PMAlbumEditActivity::class.java.name,
                PhotoAlbumDataHelper.gAlbumData?.getSelectedPhotoIDs(), 1,
                    3,PhotoAlbumDataHelper.gAlbumData?.babyId?.toLongOrNull())

            )
        }
        refresh()
    }

    // Records which slot to replace and asks for a picker. The result arrives in addPhotos, where
    // isReplaceImg chooses between changePhoto and addPhotos.
    private fun photoTap(imageIndex: Int) {
        isReplaceImg = imageIndex
        EventBus.getDefault().post(
            PMSelectImgsEvent(PMAlbumEditActivity::class.java.name,
                PhotoAlbumDataHelper.gAlbumData?.getSelectedPhotoIDs(), 1,
                1,PhotoAlbumDataHelper.gAlbumData?.babyId?.toLongOrNull())

        )
    }

    private fun hideViews(views: Array<out View>) {
        for (view in views) {
            view.visibility = View.GONE
        }
    }

    // An empty array changes nothing. In replace mode only the first photo is used, placed in the
    // slot recorded by the last tap; otherwise all photos are appended to the page. isReplaceImg
    // is not reset here.
    fun addPhotos(photos: Array<PMPhoto>) {
        if (photos.isEmpty()) {
            return
        }
        if (isReplaceImg>=0){
            PhotoAlbumDataHelper.gAlbumData?.changePhoto(mPage,isReplaceImg,photos?.first())
        }else {
            PhotoAlbumDataHelper.gAlbumData?.addPhotos(mPage, photos)
        }
        refresh()
    }

    // Rebuilds the page in three passes: hide everything and lay out the slots, then place and
    // fill the caption, then, for type 4, place the date icon and labels. hasDateIcon carries a
    // result from the first pass to the third.
    fun refresh() {
        var hasDateIcon = false
        // run gives a labelled block, so an empty page can leave slot layout with return@run while
        // the later passes still make their own checks.
        run {
            hideViews(mImages)
            hideViews(mDateLayouts)
            hideViews(mDateSplits)
            binding.photoAlbumDateIcon.visibility = View.GONE
            binding.photoAlbumText.visibility = View.GONE
            binding.photoAlbumText.text = null
            val photos: List<PMPhoto>? = PhotoAlbumDataHelper.gAlbumData?.photosOfPage(mPage)
            val photoAlbumFormatInfo = PhotoAlbumDataHelper.gAlbumData?.formatInfoOfPage(mPage)
            // With no photos only the add button shows, and both later passes are skipped by their
            // size checks.
            if (photos == null || photos.isEmpty()) {
                binding.photoAlbumAddPhoto.visibility = View.VISIBLE
                return@run
            }
            binding.photoAlbumAddPhoto.visibility = View.GONE
            for (j in photos.indices) {
                val photo = photos[j]
                // Photos beyond the format's image count are not shown. For example, four photos
                // on a two-image format fill only slots 0 and 1.
                if (j >= (photoAlbumFormatInfo?.images?.size?:0) || photoAlbumFormatInfo == null) {
                    break
                }
                val photoImage = photoAlbumFormatInfo.images?.get(j)?: continue
                val lp = mImages[j].layoutParams as RelativeLayout.LayoutParams
                // Sizes and margins are fractions of mSideLength, truncated toward zero. For
                // example, a w of 0.5 with a 1080-pixel side gives a slot 540 pixels wide.
                lp.width = (photoImage.w * mSideLength).toInt()
                lp.height = (photoImage.h * mSideLength).toInt()
                lp.leftMargin = (photoImage.x * mSideLength).toInt()
                lp.topMargin = (photoImage.y * mSideLength).toInt()
                mImages[j].visibility = View.VISIBLE
                // Shows the placeholder at once, so the previous bitmap does not linger while the
                // new one loads.
                displayPhoto(null, j)
                val index = j
                // Bumping the slot's counter invalidates any load still running from an earlier
                // refresh. Only the load that holds the latest value is displayed.
                val generation = ++mLoadGenerations[index]
                lifecycleScope.launch(Dispatchers.IO) {
                    // The URL is built only when picture is set; otherwise null is passed to the
                    // loader.
                    val source = photo.picture?.let { RaldeVio.getUrl(it, "large") }
                    val bmp = PMImgUtils.fastLoad4Album(source)
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (generation == mLoadGenerations[index]) {
                            displayPhoto(bmp, index)
                        }
                    }
                }
                // For type 4, each slot's label shows the age from the baby's birthday to the
                // taken date, plus a formatted taken date.
                if (PhotoAlbumDataHelper.gAlbumData?.type == 4) {
                    val childs = mDateLayouts[j]
                    val tvAge = childs.getChildAt(0) as TextView
                    val tvDate = childs.getChildAt(1) as TextView
                    // taken_at_gmt is used as epoch milliseconds, which is what Date(long)
                    // expects.
                    val takenDate = Date(photo.taken_at_gmt)
                    tvAge.text = PhotoAlbumDataHelper.gAlbumData?.getAge(
                        PhotoAlbumDataHelper.gAlbumData?.mBaby?.getBirthday_2(),
                        takenDate
                    )
                    tvDate.text = PhotoAlbumDataHelper.prettifyDateForAlbum(takenDate)
                    // Once compareByYMD returns true for any photo against the birthday, the cake
                    // icon is used. A null birthday never sets this flag.
                    if (!hasDateIcon
                        && PhotoAlbumDataHelper.gAlbumData?.mBaby?.getBirthday_2()?.let {
                            PhotoAlbumDataHelper.compareByYMD(
                                takenDate,
                                it
                            )
                        } == true
                    ) {
                        hasDateIcon = true
                    }
                }
            }
        }
        if ((PhotoAlbumDataHelper.gAlbumData?.photosOfPage(mPage)?.size?:0) > 0) {
            val lp = binding.photoAlbumText.layoutParams as RelativeLayout.LayoutParams
            val text = PhotoAlbumDataHelper.gAlbumData?.textOfPage(mPage)
            val photoAlbumFormatInfo = PhotoAlbumDataHelper.gAlbumData?.formatInfoOfPage(mPage)
            // The caption box is chosen in this order: the format's own text box if its width is
            // positive; fake box 0 for formats "20301" and "30101"; otherwise fake box 0 on even
            // pages and fake box 1 on odd pages. For example, page 3 uses box 1.
            if ((photoAlbumFormatInfo?.text?.w ?: 0f) > 0) {
                lp.width = (photoAlbumFormatInfo!!.text!!.w * mSideLength).toInt()
                lp.height = (photoAlbumFormatInfo.text!!.h * mSideLength).toInt()
                lp.leftMargin = (photoAlbumFormatInfo.text!!.x * mSideLength).toInt()
                lp.topMargin = (photoAlbumFormatInfo.text!!.y * mSideLength).toInt()
            } else if (photoAlbumFormatInfo?.name == "20301"
                || photoAlbumFormatInfo?.name == "30101"
            ) {
                lp.width = (photoAlbumFormatInfo!!.fake_texts!![0].w * mSideLength).toInt()
                lp.height = (photoAlbumFormatInfo.fake_texts!![0].h * mSideLength).toInt()
                lp.leftMargin = (photoAlbumFormatInfo.fake_texts!![0].x * mSideLength).toInt()
                lp.topMargin = (photoAlbumFormatInfo.fake_texts!![0].y * mSideLength).toInt()
            } else {
                if (mPage % 2 == 0) {
                    lp.width = (photoAlbumFormatInfo!!.fake_texts!![0].w * mSideLength).toInt()
                    lp.height = (photoAlbumFormatInfo.fake_texts!![0].h * mSideLength).toInt()
                    lp.leftMargin = (photoAlbumFormatInfo.fake_texts!![0].x * mSideLength).toInt()
                    lp.topMargin = (photoAlbumFormatInfo.fake_texts!![0].y * mSideLength).toInt()
                } else {
                    lp.width = (photoAlbumFormatInfo!!.fake_texts!![1].w * mSideLength).toInt()
                    lp.height = (photoAlbumFormatInfo.fake_texts!![1].h * mSideLength).toInt()
                    lp.leftMargin = (photoAlbumFormatInfo.fake_texts!![1].x * mSideLength).toInt()
                    lp.topMargin = (photoAlbumFormatInfo.fake_texts!![1].y * mSideLength).toInt()
                }
            }
            // The caption is single-line unless the format's text entry says otherwise, and a
            // missing text entry also means single-line.
            binding.photoAlbumText.isSingleLine = photoAlbumFormatInfo!!.text?.single_line ?: true
            binding.photoAlbumText.setOnClickListener { (activity as PMAlbumEditActivity).editText() }
            // An empty caption shows a 12sp hint that still opens editText when tapped. A real
            // caption gets a dimen-based size that depends on album type.
            if (TextUtils.isEmpty(text)) {
                binding.photoAlbumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.photoAlbumText.setTextColor(resources.getColor(R.color.deputy_text_color))
                binding.photoAlbumText.setText(R.string.photo_album_editor_hint_4)
            } else {
                if (PhotoAlbumDataHelper.gAlbumData?.type == 4) {
                    binding.photoAlbumText.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        PhotoAlbumDataHelper.getFloatValue(
                            context?.resources,
                            R.dimen.album_font_high_standard
                        )
                    )
                } else {
                    binding.photoAlbumText.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        PhotoAlbumDataHelper.getFloatValue(
                            context?.resources,
                            R.dimen.album_font_high_small
                        )
                    )
                }
                binding.photoAlbumText.setTextColor(resources.getColor(R.color.deputy_text_color))
                binding.photoAlbumText.setText(text)
            }
            binding.photoAlbumText.visibility = View.VISIBLE
        }
        if (PhotoAlbumDataHelper.gAlbumData?.type == 4 && (PhotoAlbumDataHelper.gAlbumData?.photosOfPage(mPage)?.size?:0) > 0) {
            val lp = binding.photoAlbumDateIcon.layoutParams as RelativeLayout.LayoutParams
            val photoAlbumFormatInfo = PhotoAlbumDataHelper.gAlbumData?.formatInfoOfPage(mPage)
            // Icon margins come from the format's date box. The horizontal layout shifts the icon
            // 2dp left here. The vertical layout shifts it only after the labels, so vertical
            // labels copy the unshifted left margin.
            lp.leftMargin = (photoAlbumFormatInfo?.date!!.x * mSideLength).toInt()
            lp.topMargin = (photoAlbumFormatInfo!!.date!!.y * mSideLength).toInt()

            if (photoAlbumFormatInfo!!.date!!.orientation == "horizontal") {
                lp.leftMargin = lp.leftMargin - (context?.let { RaldeVio.dpToPx(it, 2f) } ?: 0)
            }
            if (hasDateIcon) {
                binding.photoAlbumDateIcon.setImageResource(R.mipmap.icon_photo_album_date_cake)
            } else {
                // Without a birthday match, one of DATE_ICONS 0 to 2 is picked at random, so this
                // icon can change on every refresh.
                val i = Random().nextInt(3)
                binding.photoAlbumDateIcon.setImageResource(PhotoAlbumDataHelper.DATE_ICONS[i])
            }
            val photos = PhotoAlbumDataHelper.gAlbumData?.photosOfPage(mPage)
            for (j in photos!!.indices) {
                // A label is placed only for slots that exist both in mDateLayouts and in the
                // format's images.
                if (j < mDateLayouts.size && j < (photoAlbumFormatInfo?.images?.size ?: 0)) {
                    val lp2 = mDateLayouts[j].layoutParams as RelativeLayout.LayoutParams
                    // Horizontal layout makes one row. Label 0 sits right of the icon with a 9dp
                    // (4 + 5) margin. Label j sits right of separator j-1, which sits right of
                    // label j-1, 4dp from it and 1dp lower than the icon.
                    if (photoAlbumFormatInfo!!.date!!.orientation == "horizontal") {
                        lp2.leftMargin = (context?.let { RaldeVio.dpToPx(it, 4f) } ?: 0) +
                                (context?.let { RaldeVio.dpToPx(it, 5f) } ?: 0)
                        lp2.topMargin = lp.topMargin
                        if (j == 0) {
                            lp2.addRule(RelativeLayout.RIGHT_OF, binding.photoAlbumDateIcon.id)
                        } else {
                            val split = mDateSplits[j - 1]
                            val lpSplit = split.layoutParams as RelativeLayout.LayoutParams
                            lpSplit.addRule(RelativeLayout.RIGHT_OF, mDateLayouts[j - 1].id)
                            lpSplit.leftMargin = context?.let { RaldeVio.dpToPx(it, 4f) } ?: 0
                            lpSplit.topMargin = lp.topMargin + (context?.let { RaldeVio.dpToPx(it, 1f) } ?: 0)
                            lp2.addRule(RelativeLayout.RIGHT_OF, split.id)
                            split.visibility = View.VISIBLE
                        }
                    } else {
                        // Vertical layout aligns each label with the icon's left edge, 5dp below
                        // its slot's top. RIGHT_OF with 0 clears an anchor left by a horizontal
                        // layout. Label 0 gets another 13.5dp, and in format "304" label 2 gets
                        // another 15dp.
                        lp2.leftMargin = lp.leftMargin
                        lp2.topMargin = (photoAlbumFormatInfo!!.images!![j].y * mSideLength).toInt() +
                                (context?.let { RaldeVio.dpToPx(it, 5f) } ?: 0)
                        lp2.addRule(RelativeLayout.RIGHT_OF, 0)
                        if (j == 0) {
                            lp2.topMargin = lp2.topMargin + (context?.let { RaldeVio.dpToPx(it, 13.5f) } ?: 0)
                        }
                        if ("304" == photoAlbumFormatInfo!!.name && j == 2) {
                            lp2.topMargin = lp2.topMargin + (context?.let { RaldeVio.dpToPx(it, 15f) } ?: 0)
                        }
                    }
                    mDateLayouts[j].visibility = View.VISIBLE
                }
            }
            if (photoAlbumFormatInfo!!.date?.orientation == "vertical") {
                lp.leftMargin = lp.leftMargin - (context?.let { RaldeVio.dpToPx(it, 2f) } ?: 0)
            }
            binding.photoAlbumDateIcon.visibility = View.VISIBLE
        }
    }

    // A null or recycled bitmap shows the placeholder. A real bitmap is shown and, once the view
    // has a size, offset by the saved PMPosHolder so the user's panned crop returns. An unmeasured
    // view keeps the bitmap without that offset.
    fun displayPhoto(bmp: Bitmap?, i: Int) {
        if (bmp == null || bmp.isRecycled) {
            mImages[i].setImageDrawable(resources.getDrawable(R.color.divider))
            return
        }
        val imageView = mImages[i]
        imageView!!.setImageBitmap(bmp)
        if (imageView.width == 0 || imageView.height == 0) {
            return
        }
        if (PhotoAlbumDataHelper.gAlbumData != null) {
            val posHolderList = PhotoAlbumDataHelper.gAlbumData?.posHoldersOfPage(mPage)?: return
            val posHolder = posHolderList.get(i) ?: return
            val centerCropSize = getCenterCropSize(imageView, bmp)
            val matrix = Matrix()
            // offsetX is how far the center-cropped image overhangs the view. For example, a
            // 300-pixel overhang translates by +150 at x 0, by 0 at x 0.5 and by -150 at x 1.
            val offsetX = centerCropSize.width() - imageView.width
            val offsetY = centerCropSize.height() - imageView.height
            matrix.postTranslate(
                offsetX / 2 - offsetX * posHolder.x,
                offsetY / 2 - offsetY * posHolder.y
            )
            imageView.setDisplayMatrix(matrix)
            imageView.requestLayout()
        }
    }

    // Returns the size the bitmap would have when scaled to cover the container while keeping its
    // aspect ratio. For example, a 400x400 view and an 800x400 bitmap have ratios 1 and 2, so the
    // height stays 400 and the width becomes 800.
    fun getCenterCropSize(container: View, bmp: Bitmap): Rect {
        var resW = container.width
        var resH = container.height
        val innerW = bmp.width
        val innerH = bmp.height
        val indexWidth = container.width.toFloat() / container!!.height.toFloat()
        val srcWidth = innerW.toFloat()
        val srcHeight = innerH.toFloat()
        if (indexWidth > srcWidth / srcHeight) {
            resH = (resW / srcWidth * srcHeight).toInt()
        } else {
            resW = (resH / srcHeight * srcWidth).toInt()
        }
        return Rect(0, 0, resW, resH)
    }

    // Returns -1 when item is not in items.
    private fun getViewIndex(items: Array<out View>, item: View): Int {
        for (i in items.indices) {
            if (items[i] == item) {
                return i
            }
        }
        return -1
    }

    /**
     * Relative pan position and zoom of the image at [index] within its view.
     */
    private fun getPosHolder(index: Int): PMPosHolder {
        val imageView = mImages[index]
        val width = imageView.width
        val height = imageView.height
        val rectF = imageView.displayRect
        val posHolder = PMPosHolder()
        // x is how far the display rect has moved across its overhang, from 0 to 1. For example, a
        // rect 1300 wide in a 1000-pixel view with left -150 gives 0.5. With no overhang the
        // division is skipped and x is 0.
        posHolder.x = if (rectF.width() != width.toFloat()) abs(rectF.left / (rectF.width() - width)) else 0f
        posHolder.y = if (rectF.height() != height.toFloat()) abs(rectF.top / (rectF.height() - height)) else 0f
        posHolder.zoom = imageView.scale
        return posHolder
    }

    // Serves the three slots and the view with id delete. The local state must be the dragged
    // ImageView passed in by the long-click handler. Returning true makes each view accept the
    // drag and keep receiving its events.
    override fun onDrag(view: View?, event: DragEvent): Boolean {
        val localView = event.localState as ImageView
        var deleteAction = false
        when (event.action) {
            // A drop on another slot swaps the two photos, a drop on the same slot changes
            // nothing, and a drop on delete removes the source photo. In every case the page is
            // rebuilt and the activity learns whether a delete happened.
            DragEvent.ACTION_DROP -> {
                if (view is PhotoAlbumMaskPhotoView) {
                    if (view != localView) {
                        val fromPos = getViewIndex(mImages, localView)
                        val toPos = getViewIndex(mImages, view)
                        PhotoAlbumDataHelper.gAlbumData?.swapPhotos(mPage, fromPos, toPos)
                    }
                }else if (view!!.getId() == R.id.delete){
                    deleteAction = true
                    val imageFromPos = getViewIndex(mImages, localView)
                    PhotoAlbumDataHelper.gAlbumData?.deletePhoto(mPage, imageFromPos)
                }
                refresh()
                (activity as PMAlbumEditActivity).dragEnd(deleteAction)
            }
            // Darkens a hovered target slot, or switches the delete view to its focus background.
            // The source slot itself is never tinted.
            DragEvent.ACTION_DRAG_ENTERED -> if (view != localView && view is PhotoAlbumMaskPhotoView) {
                view.setColorFilter(resources.getColor(R.color.black_30))
                view.invalidate()
            }else if(view!!.getId() == R.id.delete){
                (view as ImageView).setBackgroundResource(R.mipmap.bg_photo_album_delete_focus)
            }
            DragEvent.ACTION_DRAG_EXITED -> if (view != localView && view is PhotoAlbumMaskPhotoView) {
                view.clearColorFilter()
                view.invalidate()
            }else if (view!!.getId() == R.id.delete){
                (view as ImageView).setBackgroundResource(R.mipmap.bg_photo_album_delete_normal)
            }
            // Detaches the slot listeners, which the next long-press adds again. If no drop
            // succeeded, the source slot's bitmap is reloaded to replace the drag-start
            // placeholder, and dragEnd is called with false.
            DragEvent.ACTION_DRAG_ENDED -> {
                mImages[0].setOnDragListener(null)
                mImages[1].setOnDragListener(null)
                mImages[2].setOnDragListener(null)
                if (!event.result) {
                    val imageFromPos = getViewIndex(mImages, localView)
                    val photo = PhotoAlbumDataHelper.gAlbumData?.photosOfPage(mPage)?.get(imageFromPos)
                    lifecycleScope.launch(Dispatchers.IO) {
                        val source = photo?.picture?.let { RaldeVio.getUrl(it, "large") }
                        val bmp = PMImgUtils.fastLoad4Album(source)
                        lifecycleScope.launch(Dispatchers.Main) {
                            displayPhoto(bmp, imageFromPos)
                        }
                    }
                    // Posting defers dragEnd until this event's dispatch has finished.
                    view!!.post { (activity as PMAlbumEditActivity).dragEnd(deleteAction) }
                }
            }
        }
        return true
    }

    /**
     * 添加拖拽阴影view
     */
    private inner class PhotoDragShadowBuilder(draggedView: View) : View.DragShadowBuilder(draggedView) {
        /**
         * The shadow is two thirds of the dragged view and is held at its centre. For example, a
         * 300x450 view gives a 200x300 shadow touched at 100,150.
         */
        private val width: Int = draggedView.width * 2 / 3
        private val height: Int = draggedView.height * 2 / 3
        override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
            outShadowSize.set(width, height)
            outShadowTouchPoint.set(width / 2, height / 2)
        }

    }
}
