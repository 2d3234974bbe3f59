/*
 * Draws an album progress track with a draggable thumb that shows the current page, and lets the
 * user drag it to jump to another page. It registers itself as the AlbumView's animation listener.
 * onAnimationRunning feeds the fractional page offset into progress, and onAnimationEnd snaps
 * currentPage and updates the label. While the finger is down, onTouchEvent sets isMoving, so
 * onDraw places the thumb at the finger instead of at currentPage plus progress. On release the
 * chosen page is pushed back to the AlbumView and the OnMoveDoneListener is notified.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import com.raldevio.shop.R
import com.raldevio.shop.utils.RaldeVio

class AlbumViewIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle), AlbumView.AlbumAnimationListener {
    private var mAlbumView: AlbumView? = null
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mDest = Rect()
    private val blockWidth: Int
    private var currentPage = 0
    private var progress = 0f
    /**
     * Vertical lift of the thumb in px: 30dp after an accepted ACTION_DOWN, and 0 again after up
     * or cancel.
     */
    private var upOffset = 0
    private var thumbHeight: Int
    /**
     * When true, onDraw positions the thumb from moveX, the finger x minus half the thumb width,
     * instead of from the page position.
     */
    private var isMoving = false
    private var moveX = 0f
    private var text: String? = null
    private var moveDoneListener: OnMoveDoneListener? = null
    /**
     * Registering this view as the animation listener is what keeps currentPage, progress and text
     * in step with page turns.
     */
    fun setAlbumView(albumView: AlbumView?) {
        mAlbumView = albumView
        albumView?.setAnimationListener(this)
        postInvalidate()
    }

    fun setMoveDoneListener(moveDoneListener: OnMoveDoneListener?) {
        this.moveDoneListener = moveDoneListener
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until an AlbumView with at least one page is attached, which also keeps
        // the later page-count division non-zero.
        if ((mAlbumView?.getPageCount() ?: 0) < 1) return
        val drawable = context.resources.getDrawable(R.mipmap.bg_photo_album_progress)
        val drawable1 = context.resources.getDrawable(R.mipmap.icon_photo_album_progress_button)
        val leftOffset = paddingLeft
        val rightOffset = paddingRight
        mDest.left = leftOffset
        mDest.right = width - rightOffset
        // The track is a 2dp-high strip centred thumbHeight / 2 above the bottom edge.
        mDest.top = height - RaldeVio.dpToPx(context, 1f) - thumbHeight / 2
        mDest.bottom = height + RaldeVio.dpToPx(context, 1f) - thumbHeight / 2
        drawable.bounds = mDest
        drawable.draw(canvas)
        if (isMoving) {
            // Clamps the dragged thumb to [paddingLeft, width - paddingRight - blockWidth] so it
            // never leaves the padded area.
            if (moveX < leftOffset) {
                moveX = leftOffset.toFloat()
            } else if (moveX > (width - rightOffset - blockWidth)) {
                moveX = (width - rightOffset - blockWidth).toFloat()
            }
            mDest.left = moveX.toInt()
            mDest.right = mDest.left + blockWidth
            mDest.top = height - RaldeVio.dpToPx(context, 30f) - upOffset
            mDest.bottom = height + RaldeVio.dpToPx(context, 6f) - upOffset
            drawable1.bounds = mDest
            drawable1.draw(canvas)
            if (text != null && text!!.isNotEmpty()) {
                val left = mDest.left
                // getTextBounds overwrites mDest, so the thumb's left edge is saved first and used
                // to centre the text inside blockWidth.
                mPaint.getTextBounds(text!!, 0, text!!.length, mDest)
                val tx = left + (blockWidth - mDest.width()) / 2
                val ty = height - drawable1.intrinsicHeight / 2 + RaldeVio.dpToPx(context, 10f) - upOffset
                canvas.drawText(text!!, tx.toFloat(), ty.toFloat(), mPaint)
            }
        } else {
            val max = width - rightOffset - leftOffset - blockWidth
            val realMax = max + RaldeVio.dpToPx(context, 10f).toFloat()
            // Maps the page position onto the track. Example: width 1000, no padding, blockWidth
            // 255 and 10dp = 30: max is 745 and realMax is 775. With 10 pages, currentPage 3 and
            // progress 0.5, x = 77.5 * 3.5 = 271.
            val x = (realMax / mAlbumView!!.getPageCount() * (currentPage + progress)).toInt()
            val pos = if (x < leftOffset) {
                leftOffset
            } else if (x > (width - rightOffset - blockWidth)) {
                width - rightOffset - blockWidth
            } else {
                x
            }
            mDest.left = pos
            mDest.right = mDest.left + blockWidth
            mDest.top = height - RaldeVio.dpToPx(context, 30f) - upOffset
            mDest.bottom = height + RaldeVio.dpToPx(context, 6f) - upOffset
            drawable1.bounds = mDest
            drawable1.draw(canvas)
            if (text != null && text!!.isNotEmpty()) {
                val left = mDest.left
                mPaint.getTextBounds(text!!, 0, text!!.length, mDest)
                val tx = left + (blockWidth - mDest.width()) / 2
                val ty = height - drawable1.intrinsicHeight / 2 + RaldeVio.dpToPx(context, 10f) - upOffset
                canvas.drawText(text!!, tx.toFloat(), ty.toFloat(), mPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // If the base view already consumed the event, the drag logic is skipped.
        if (super.onTouchEvent(event)) {
            return true
        }
        val pageCount = mAlbumView?.getPageCount() ?: 0
        if (mAlbumView == null || pageCount == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // This is the approximate thumb x. A press more than height px away from it is
                // refused, so later move events are not delivered.
                val offset = width * ((currentPage + progress) / pageCount)
                // 点下去的位置偏离滑块太远
                return if (Math.abs((event.x - offset).toDouble()) > height) {
                    false
                } else {
                    upOffset = RaldeVio.dpToPx(context, 30f)
                    postInvalidate()
                    true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Example: no padding, width 1000, 10 pages, x = 450. This gives round(4.5) = 5,
                // so the label is 5*2-3 = "7/37" and currentPage becomes 4.
                val pageIndex = Math.round(event.x / (width - paddingLeft - paddingRight) * pageCount)
                isMoving = true
                moveX = event.x - blockWidth / 2f
                var page = pageIndex
                // Keeps page within [1, pageCount - 1]; the page - 1 stored below is what
                // ACTION_UP sends to the AlbumView.
                if (page > pageCount - 1) {
                    page = pageCount - 1
                } else if (page < 1) {
                    page = 1
                }
                progress = 0f
                text = if (page >= pageCount - 1) {
                    context.getString(R.string.photo_album_back_cover)
                } else if (page == 1) {
                    context.getString(R.string.photo_album_flyleaf_front)
                } else {
                    ((page * 2) - 3).toString() + "/37"
                }
                currentPage = page - 1
                postInvalidate()
                return true
            }

            // Commits the dragged page to the AlbumView, then returns the thumb to the resting,
            // page-driven position.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mAlbumView?.setCurrentIndex(currentPage)
                moveDoneListener?.moveDone()
                isMoving = false
                upOffset = 0
                postInvalidate()
                return true
            }

            else -> return true
        }
    }

    public override fun onAnimationStart() {
        super<AppCompatImageView>.onAnimationStart()
    }

    public override fun onAnimationEnd() {
        super<AppCompatImageView>.onAnimationEnd()
        // The label is chosen from the AlbumView's settled page. The last-page test comes before
        // the page 1 test, so with two pages page 1 shows the back-cover text.
        currentPage = mAlbumView!!.getCurrentPage()
        progress = 0f
        val pageCount = mAlbumView!!.getPageCount()
        text = if (currentPage == 0) {
            context.getString(R.string.photo_album_cover)
        } else if (currentPage >= pageCount - 1) {
            context.getString(R.string.photo_album_back_cover)
        } else if (currentPage == 1) {
            context.getString(R.string.photo_album_flyleaf_front)
        } else {
            ((currentPage * 2) - 3).toString() + "/37"
        }
        postInvalidate()
    }

    override fun onAnimationRunning() {
        // Fraction of the page turn in progress, added to currentPage in onDraw so the thumb
        // glides during the animation.
        progress = mAlbumView?.getPosOffset() ?: 0f
        postInvalidate()
    }

    /**
     * 拖动进度条时的监听器   抬起手指时回调
     */
    interface OnMoveDoneListener {
        fun moveDone()
    }

    /**
     * This runs after the property initialisers and before any drawing, so blockWidth and
     * thumbHeight are set in time. The label starts as the cover text.
     */
    init {
        mPaint.color = resources.getColor(R.color.deputy_text_color)
        mPaint.textSize = RaldeVio.dpToPx(context, 12f).toFloat()
        blockWidth = RaldeVio.dpToPx(context, 85f)
        thumbHeight = RaldeVio.dpToPx(context, 22f)
        text = context.getString(R.string.photo_album_cover)
    }
}
