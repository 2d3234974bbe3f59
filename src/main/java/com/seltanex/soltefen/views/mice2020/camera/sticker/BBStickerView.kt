/*
 * Shows one sticker, either as a PNG in an ImageView or as an SVG rendered in a WebView, along
 * with close, edit and scale controls that onDraw shows only while editing. Construction inflates
 * the layout, clears stored layout values unless the sticker is being restored, installs a WebView
 * client and calls load. For SVGs the progress view stays up until onPageFinished replaces it with
 * the WebView and reapplies the default color. dispatchTouchEvent handles close and edit taps
 * itself and otherwise returns false, so the parent gets the gesture. Geometry is read from and
 * written back to the shared sticker bean: getPositionRect, getScaleBtnRect and resetPosition
 * convert its values for an aspect-rate code into rects and layout params.
 */
package com.seltanex.soltefen.views.mice2020.camera.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean
import com.seltanex.soltefen.views.mice2020.utils.StickerConfigBean

class BBStickerView(context: Context, sticker: BBStickerV2CoreBean, clickEventCallback: IBBStickerClickEvent) : FrameLayout(context) {
    private val clickEventCallback: IBBStickerClickEvent
    var sticker: BBStickerV2CoreBean

    var bb_sticker_close_btn: View

    var bb_sticker_edit_btn: View

    var bb_sticker_scale_btn: View

    var bb_sticker_view_iv: ImageView

    var bb_sticker_view_pb: View

    var bb_sticker_view_web: WebView
    /**
     * Toggled only through setEditState; it decides which controls onDraw shows and whether
     * dispatchTouchEvent reacts to the close and edit areas.
     */
    private var isEditing = false
    private var dynamicLatestFrame: StickerConfigBean.Frame? = null
    private var dynamicLatestFrameTime: Long = 0
    private var displayBmp: Bitmap? = null
    /**
     * Set on every ACTION_DOWN so that a later ACTION_UP can be tested against the 100 ms tap
     * window.
     */
    private var touchDownTime: Long = 0
    /**
     * 50dp in pixels, assigned at the end of init. It is the side of the square returned by
     * getScaleBtnRect, and half of it is the padding added around the button hit areas.
     */
    val scaleBtnWidth: Int
    /**
     * A single instance that getPositionRect overwrites and returns on every call, so a caller
     * that keeps the result sees it change on the next call.
     */
    private val positionRect: Rect
    /**
     * Never calls super, so child views never receive touches. Returning false leaves the gesture
     * to the parent, and only a touch in the close area while editing returns true.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis()
        }
        val location = IntArray(2)
        bb_sticker_close_btn.getLocationInWindow(location)
        // The close button's window position, widened by scaleBtnWidth/2 on each side and compared
        // with the event's raw coordinates. For a 40px button with scaleBtnWidth 150, the hit box
        // is 190px square.
        var rect = Rect(
                location[0] - scaleBtnWidth / 2,
                location[1] - scaleBtnWidth / 2,
                location[0] + bb_sticker_close_btn.width + scaleBtnWidth / 2,
                location[1] + bb_sticker_close_btn.height + scaleBtnWidth / 2)
        //点击关闭区域
        if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            if (isEditing) {
                // A close counts as a tap only when ACTION_UP comes less than 100 ms after the
                // last ACTION_DOWN, and only then is the callback told. Every other action in the
                // area is still consumed.
                if (ev.action == MotionEvent.ACTION_UP && System.currentTimeMillis() - touchDownTime < 100) {
                    clickEventCallback.bbStickerClickEvent(bb_sticker_close_btn, this)
                }
                return true
            }
        } else if (sticker.isEditable() && isEditing) {
            bb_sticker_edit_btn.getLocationInWindow(location)
            // The box is anchored at the edit button but sized from the close button's width and
            // height, then shifted 10dp right and 10dp up.
            rect = Rect(
                    location[0] - scaleBtnWidth / 2 + DeviceUtils.dpToPx(10.0),
                    location[1] - scaleBtnWidth / 2 - DeviceUtils.dpToPx(10.0),
                    location[0] + bb_sticker_close_btn.width + scaleBtnWidth / 2 + DeviceUtils.dpToPx(10.0),
                    location[1] + bb_sticker_close_btn.height + scaleBtnWidth / 2 - DeviceUtils.dpToPx(10.0))
            if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                StickerEditActivity.launchActivity(context, sticker)
            }
        }
        return false
    }

    /**
     * A PNG is shown at once and both the progress view and the WebView are hidden. An SVG only
     * starts loading here, and the WebView client's onPageFinished finishes the swap.
     */
    fun load() {
        if (sticker.isPNG()) {
            ImageLoaderHelper.getInstance().showNoCache(
                    sticker.getPNGUrl(sticker.l_default_date_ms), bb_sticker_view_iv)
            bb_sticker_view_pb.visibility = GONE
            bb_sticker_view_web.visibility = GONE
            if (!TextUtils.isEmpty(sticker.default_color) && sticker.can_change_color) {
                // Tinting is applied only when a default color exists and the sticker allows color
                // changes.
                changeColor(sticker.default_color!!)
            }
        } else {
            val url = sticker.getSVGUri(sticker.l_default_date_ms)
            bb_sticker_view_web.loadUrl(url!!)
            // Only remote SVG URIs start an asynchronous save of the SVG cache for the default
            // date.
            if (url.startsWith("http")) {
                sticker.asyncSaveSVGCache(sticker.l_default_date_ms, null)
            }
        }
    }

    /**
     * Shows the progress view and hides the WebView before calling load. For an SVG the WebView
     * stays hidden until the page finishes; for a PNG, load hides the progress view again.
     */
    fun reload() {
        bb_sticker_view_pb.visibility = View.VISIBLE
        if (bb_sticker_view_web.visibility == View.VISIBLE) {
            bb_sticker_view_web.visibility = View.GONE
        }
        load()
    }

    /**
     * Control visibility is set here instead of in setEditState, so a change takes effect on the
     * next draw pass. That is why init calls setWillNotDraw(false).
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isEditing) {
            bb_sticker_view_iv.setBackgroundResource(R.drawable.bb_sticker_view_edit_bg)
            bb_sticker_close_btn.visibility = View.VISIBLE
            bb_sticker_scale_btn.visibility = View.VISIBLE
            if (sticker.isEditable()) {
                bb_sticker_edit_btn.visibility = View.VISIBLE
            } else {
                bb_sticker_edit_btn.visibility = View.INVISIBLE
            }
        } else {
            bb_sticker_view_iv.background = null
            bb_sticker_close_btn.visibility = View.INVISIBLE
            bb_sticker_scale_btn.visibility = View.INVISIBLE
            bb_sticker_edit_btn.visibility = View.INVISIBLE
        }
    }

    /**
     * Decodes image0.png from the sticker's local directory for the default date on first access
     * and keeps it. If decoding returns null, the next access tries again.
     */
    private val displayBitmap: Bitmap?
        private get() {
            if (displayBmp == null) {
                displayBmp = BitmapFactory.decodeFile(sticker.getLocalDirPath(sticker.l_default_date_ms) + "/image0.png")
            }
            return displayBmp
        }

    fun setEditState(isEdit: Boolean) {
        isEditing = isEdit
        // postInvalidate schedules onDraw from any thread, which then updates the controls and the
        // edit background.
        postInvalidate()
    }

    /**
     * Centers a scaleBtnWidth square on the position rect's bottom-right corner. When the sticker
     * is rotated, that corner is first turned about the rect's center.
     */
    fun getScaleBtnRect(viewRate: Int?): Rect {
        val position = getPositionRect(viewRate)
        val center = Point(position.right, position.bottom)
        val rect = Rect(
                center.x - scaleBtnWidth / 2, center.y - scaleBtnWidth / 2,
                center.x + scaleBtnWidth / 2, center.y + scaleBtnWidth / 2)
        if (sticker.getRotate(null) != 0) {
            val cen = Point(
                    position.centerX(),
                    position.centerY())
            // This is -rotate in radians, so the two lines below rotate the corner by +rotate
            // degrees. For rect (0,0,100,50) and 90 degrees, the corner (100,50) about center
            // (50,25) maps to (25,75).
            val rotate = -Math.PI / (180.0 / sticker.getRotate(null))
            val x = (center.x - cen.x) * Math.cos(rotate) + (center.y - cen.y) * Math.sin(rotate) + cen.x
            val y = -(center.x - cen.x) * Math.sin(rotate) + (center.y - cen.y) * Math.cos(
                    rotate) + cen.y
            rect.set((x - scaleBtnWidth / 2).toInt(), (y - scaleBtnWidth / 2).toInt(), (x + scaleBtnWidth / 2).toInt(), (y + scaleBtnWidth / 2).toInt())
        }
        return rect
    }

    fun setSale(scaleRate: Float) {
        // A zero or negative rate falls back to 1. The layout params are then rebuilt from the
        // sticker's null-rate size and position.
        sticker.l_scale = if (scaleRate <= 0) 1f else scaleRate
        ViewHelper.resetLayoutParams(this)
                .setWidth(sticker.getWidth(null).toInt())
                .setHeight(sticker.getHeight(null).toInt())
                .setLeftMargin(sticker.getX(null).toInt())
                .setTopMargin(sticker.getY(null).toInt())
                .requestLayout()
    }

    fun setRotate(rotate: Float) {
        // The float is truncated, so 45.9 degrees is stored as 45.
        sticker.setRotate(rotate.toInt())
    }

    val rotate: Int
        get() = sticker.getRotate(null)

    val countNum: String?
        get() = sticker.count_num

    /**
     * Left and top are the sticker's x and y for the given rate, and right and bottom add its
     * width and height. The result is the shared positionRect.
     */
    fun getPositionRect(viewRate: Int?): Rect {
        positionRect[sticker.getX(viewRate).toInt(), sticker.getY(viewRate).toInt(), sticker.getX(viewRate).toInt() + sticker.getWidth(viewRate).toInt()] = sticker.getY(
                viewRate).toInt() + sticker.getHeight(viewRate).toInt()
        return positionRect
    }

    /**
     * The sticker's edges as fractions of the parent's size. The parent must be a ViewGroup, and a
     * parent with zero width or height yields infinite or NaN values.
     */
    val positionAndSizeRate: RectF
        get() {
            val rect = RectF()
            val pw = (parent as ViewGroup).width.toFloat()
            val ph = (parent as ViewGroup).height.toFloat()
            rect[sticker.getX(null) / pw, sticker.getY(null) / ph, (sticker.getX(
                    null) + sticker.getWidth(null)) / pw] = (sticker.getY(null) + sticker.getHeight(
                    null)) / ph
            return rect
        }

    /**
     * Converts pixel positions into sticker units by dividing by the parent scale.
     */
    fun setStickerPosition(positionX: Int, positionY: Int) {
        sticker.l_x = positionX / sticker.getParentScale()
        sticker.l_y = positionY / sticker.getParentScale()
    }

    /**
     * With no existing params, it resets rotation and builds params from the sticker for viewRate.
     * With existing params, it keeps the sticker's vertical anchor (top, middle or bottom) when
     * moving to the layout for viewRate, storing the anchor once it is derived.
     */
    fun resetPosition(viewWidth: Int, viewHeight: Int, viewRate: Int, lp: FrameLayout.LayoutParams?): FrameLayout.LayoutParams {
        var viewWidth = viewWidth
        var viewHeight = viewHeight
        var lp = lp
        if (lp == null) {
            sticker.setRotate(getOriginalRotate(viewRate))
            if (viewWidth > DeviceUtils.screenWPixels) {
                // Stored x and y are taken from the 169 rate and multiplied by the ratio of view
                // width to screen width. For example, a 2160px view on a 1080px screen doubles
                // them and sets scale 2.
                run {
                    //等比缩放
                    val scaleRate = viewWidth / DeviceUtils.screenWPixels.toFloat()
                    sticker.l_x = sticker.getX(169) * scaleRate
                    sticker.l_y = sticker.getY(169) * scaleRate
                    sticker.l_scale = scaleRate
                }
            }
            lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.width = sticker.getWidth(viewRate).toInt()
            lp.height = sticker.getHeight(viewRate).toInt()
            lp.leftMargin = sticker.getX(viewRate).toInt()
            lp.topMargin = sticker.getY(viewRate).toInt()
        } else {
            var posY = lp.topMargin
            var posH = lp.height
            if (viewWidth > DeviceUtils.screenWPixels) {
                // If the sticker restores its saved state, the stored width, height, x and y
                // replace the params and no re-anchoring is done.
                if (sticker.restoreState()) {
                    lp.width = sticker.l_width!!.toInt()
                    lp.height = sticker.l_height!!.toInt()
                    lp.leftMargin = sticker.l_x!!.toInt()
                    lp.topMargin = sticker.l_y!!.toInt()
                    return lp
                } else {
                    // Without a restore, the view is treated as screen width by 9/16 of it, and
                    // the top, height, width and left margin are all scaled by 9/16.
                    viewWidth = DeviceUtils.screenWPixels
                    viewHeight = DeviceUtils.screenWPixels * 9 / 16
                    posY = (posY * 9 / 16f).toInt()
                    posH = (posH * 9 / 16f).toInt()
                    lp.width = (lp.width * 9 / 16f).toInt()
                    lp.height = posH
                    lp.leftMargin = (lp.leftMargin * 9 / 16f).toInt()
                    lp.topMargin = posY

                    sticker.l_x = lp.leftMargin.toFloat()
                    sticker.l_y = lp.topMargin.toFloat()
                }
            }
            // The converted value is used below as the new vertical extent that topMargin is
            // centered or bottom-aligned against. For example, 1080 with rate 169 becomes 607. Any
            // other rate code leaves it unchanged.
            when (viewRate) {
                34 -> viewWidth = viewWidth * 4 / 3
                43 -> viewWidth = viewWidth * 3 / 4
                169 -> viewWidth = viewWidth * 9 / 16
                916 -> viewWidth = viewWidth * 16 / 9
            }
            val posIndex = sticker.l_sticker_position_4_v2v
            // The gap under the sticker in the old layout. A bottom-anchored sticker keeps this
            // gap in the new one.
            val bottomOffset = viewHeight - (posY + posH)
            var newIndex = -1
            // A stored index of -1 means top, so topMargin is left alone. 0 means centered and 1
            // means bottom. A null or any other value means the anchor is derived below from
            // thirds of viewHeight.
            if (null == posIndex || posIndex != -1) {
                if (null == posIndex || posIndex != 0) {
                    if (null == posIndex || posIndex != 1) {
                        // For viewHeight 1920, posY 1500 and posH 200, midY is 1600, which is past
                        // 1280, so the sticker goes to the bottom. bottomOffset is 220, so with
                        // extent 607 topMargin becomes 187.
                        val midY = posY + posH / 2
                        if (midY < viewHeight / 3) {
                            //放在顶部，不修改topMargin
                        } else if (midY < viewHeight * 2 / 3) { //放在中部
                            lp.topMargin = (viewWidth - posH) / 2
                            sticker.l_y = lp.topMargin / sticker.getParentScale()
                            newIndex = 0
                        } else { //放在底部
                            lp.topMargin = viewWidth - posH - bottomOffset
                            sticker.l_y = lp.topMargin / sticker.getParentScale()
                            newIndex = 1
                        }
                        // Saves the derived anchor, so later calls take a fixed branch. The top
                        // case saves -1.
                        sticker.saveV2VPosition(newIndex)
                    } else { //底部
                        lp.topMargin = viewWidth - posH - bottomOffset
                        sticker.l_y = lp.topMargin / sticker.getParentScale()
                    }
                } else { //中部
                    lp.topMargin = (viewWidth - posH) / 2
                    sticker.l_y = lp.topMargin / sticker.getParentScale()
                }
            }
        }
        return lp
    }

    fun getOriginalWidth(viewRate: Int): Int {
        return sticker.getOWidth(viewRate).toInt()
    }

    fun getOriginalHeight(viewRate: Int): Int {
        return sticker.getOHeight(viewRate).toInt()
    }

    fun getOriginalRotate(viewRate: Int): Int {
        return sticker.getRotate(viewRate)
    }

    /**
     * The ImageView tint uses SRC_IN, so the image's alpha shape is filled with the color.
     * default_color is updated only when parseColor accepts the '#'-prefixed string.
     */
    fun changeColor(color: String) {
        var hexColor = color
        if (!color.startsWith("#")) {
            hexColor = "#$color"
        }
        try {
            bb_sticker_view_iv.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_IN)
            sticker.default_color = hexColor
        } catch (throwable: Throwable) {
            // possible exception when the string is not a valid color.
        }
        // WebView中的SVG单独修改颜色
        if (bb_sticker_view_web != null && bb_sticker_view_web.visibility == View.VISIBLE) {
            // The SVG branch receives the color string exactly as passed in, without the added
            // '#'.
            ViewHelper.svgRenderChangeColor(bb_sticker_view_web, color)
        }
    }

    init {
        this.sticker = sticker
        this.clickEventCallback = clickEventCallback
        // The layout is inflated straight into this FrameLayout, so the lookups below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.bb_sticker_view, this)
        bb_sticker_close_btn = findViewById(R.id.bb_sticker_close_btn)
        bb_sticker_edit_btn = findViewById(R.id.bb_sticker_edit_btn)
        bb_sticker_scale_btn = findViewById(R.id.bb_sticker_scale_btn)
        bb_sticker_view_iv = findViewById(R.id.bb_sticker_view_iv)
        bb_sticker_view_pb = findViewById(R.id.bb_sticker_view_pb)
        bb_sticker_view_web = findViewById(R.id.bb_sticker_view_web)
        // These let the controls draw past this view's bounds.
        clipChildren = false
        clipToPadding = false
        //非恢复状态时清除本地保存的位置和尺寸
        if (!sticker.l_4_restore) {
            if (sticker.position != null) {
                sticker.l_x = null
                sticker.l_y = null
            }
            if (sticker.size != null) {
                sticker.l_width = null
                sticker.l_height = null
            }
        }
        ViewHelper.setSVGRenderSetting(bb_sticker_view_web, null)
        bb_sticker_view_web.setWebViewClient(object : WebViewClient() {
            override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
                val status = webResourceResponse?.statusCode
                if (status != null) {
                    when (status) {
                        404 -> {
                        }
                        500 -> {
                        }
                    }
                }
            }

            // The color must be reapplied here because changeColor only reaches the WebView while
            // it is visible, and it becomes visible only at this point.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                bb_sticker_view_pb.visibility = View.GONE
                bb_sticker_view_web.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(this@BBStickerView.sticker.default_color) && this@BBStickerView.sticker.can_change_color) {
                    changeColor(this@BBStickerView.sticker.default_color!!)
                }
            }
        })
        // ViewGroups skip onDraw by default, and onDraw is what applies the edit-state visibility.
        setWillNotDraw(false)
        load()
        scaleBtnWidth = DeviceUtils.dpToPx(50.0)
        positionRect = Rect()
    }
}
