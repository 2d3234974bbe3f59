/*
 * Binds one sticker cell: it sizes the cell by mode, then shows a PNG sticker through the image
 * loader or an SVG sticker in a WebView that is created on first use and layered over the cover.
 * The cell is marked selected when its id matches the adapter's current item. Taps on the cover,
 * and single taps forwarded from the WebView, record the selection on the adapter, notify the
 * listener and report the choice to the server; a long press deletes the local cache first. The
 * WebView tag holds the last requested URI, so page callbacks for an older URI are ignored after
 * the holder is recycled.
 */
package com.seltanex.soltefen.views.mice2020.adapters

import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.base.DebugUtils
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

import java.util.Calendar
import java.util.Date

import velvenor.freedom.os.io.FileUtils

/**
 * PNG 结尾为静态图，其他为 SVG 图
 */
class BBStickerVH(item: View) : BaseViewHolder<BBStickerV2CoreBean>(item) {

    /**
     * Passed to the bean's PNG URL, local cache path and cache save; null makes bindData derive
     * the SVG day from the current time.
     */
    var defaultTimeMS: Long? = null
    /**
     * Created on the first SVG bind and kept for the holder's lifetime, so later binds reuse the
     * same WebView.
     */
    var webView: WebView? = null
    var listener: BBStickerSelectedListener? = null
    var adapter: BBStickerAdapter? = null

    init {
        itemView.findViewById<ImageView>(R.id.ivCover).setOnClickListener {
            // The progress view is hidden only after a PNG is handed to the loader or an SVG page
            // finishes (or fails with 500), so clicks while loading, or in layouts without this
            // view, are ignored.
            if(itemView.findViewById<View>(R.id.theme_dialog_item_pb) == null
                || itemView.findViewById<View>(R.id.theme_dialog_item_pb).visibility != View.GONE) return@setOnClickListener
            itemView?.findViewById<View>(R.id.filter_item_pb)?.visibility = View.VISIBLE
            adapter?.currentRes = mData
            listener?.onThemeSelected(mData, itemView)
            // Throws if no member is currently selected, because of the !!.
            MediaProcessFactory.callServerUsedMarkSticker(MemberProvider.getInstance().currentSelectedMember!!.babyId, mData, "choose")
        }
        itemView.findViewById<ImageView>(R.id.ivCover).setOnLongClickListener {
            // 删除本地缓存后重新选中
            FileUtils.delete(mData.getLocalDirPath(defaultTimeMS))
            itemView.findViewById<ImageView>(R.id.ivCover).performClick()
            true
        }
    }

    /**
     * data must be non-null, since the PNG check dereferences it with !!; adapter supplies
     * currentRes for the selected frame and receives the selection on click.
     */
    fun bindData(specialMode: Int, defaultTimeMS: Long?, data: BBStickerV2CoreBean?, l: BBStickerSelectedListener?, adapter: BBStickerAdapter) {
        super.bindData(data)

        this.defaultTimeMS = defaultTimeMS
        this.listener = l
        this.adapter = adapter
        itemView.findViewById<View?>(R.id.theme_dialog_item_pb)?.visibility = View.VISIBLE
        // Cell sizes come from screen width: at 1080 px, mode 1 gives 540 wide by 360 tall, mode 2
        // gives 360 tall and 360 px minus 2dp wide with 5dp cover margins, and any other mode
        // gives 360 by 360.
        when(specialMode) {
            1
            -> ViewHelper.resetLayoutParams(itemView.findViewById<View>(R.id.sticker_dialog_item)).setHeight(DeviceUtils.screenWPixels / 3).setWidth(DeviceUtils.screenWPixels / 2).requestLayout()
            2
            -> {
                ViewHelper.resetLayoutParams(itemView.findViewById<View>(R.id.sticker_dialog_item)).setHeight(DeviceUtils.screenWPixels / 3).setWidth(DeviceUtils.screenWPixels / 3 - DeviceUtils.dpToPx(2.0)).requestLayout()
                ViewHelper.resetLayoutParams(itemView?.findViewById<View>(R.id.ivCover)).setLeftMargin(DeviceUtils.dpToPx(5.0)).setRightMargin(DeviceUtils.dpToPx(5.0)).requestLayout()
            }
            else
            -> ViewHelper.resetLayoutParams(itemView.findViewById<View>(R.id.sticker_dialog_item)).setHeight(DeviceUtils.screenWPixels / 3).setWidth(DeviceUtils.screenWPixels / 3).requestLayout()
        }

        // 取当天零点的时间
        val custom = Calendar.getInstance().apply {
            // Only hour, minute and second are cleared; this value feeds only the SVG URI, while
            // the PNG URL and cache calls use defaultTimeMS itself.
            time = if(defaultTimeMS != null) Date(defaultTimeMS!!) else Date()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.time.time

        val svgUri = data?.getSVGUri(custom)
        if(data!!.isPNG()) {
            // Clearing the tag makes a late onPageFinished from an earlier SVG fail its tag check,
            // so the hidden WebView stays hidden.
            webView?.tag = null
            webView?.visibility = View.GONE
            val rmUri = data.getPNGUrl(defaultTimeMS)
            ImageLoaderHelper.getInstance().showNoCache(rmUri, itemView.findViewById(R.id.ivCover))
            itemView.findViewById<View?>(R.id.theme_dialog_item_pb)?.visibility = View.GONE
            if(DebugUtils.SUPER_ADMIN_MODE()) itemView.findViewById<ImageView>(R.id.ivCover).setBackgroundColor(Color.GREEN)
        } else {
            // Drops the image and background left by a recycled PNG bind, including the admin-mode
            // green, before the SVG renders on top.
            itemView?.findViewById<ImageView?>(R.id.ivCover)
                .also {
                    it?.setImageBitmap(null)
                    it?.background = null
                }
            var isWebRender = false
            try {
                if(webView == null) {
                    val onGestureListener = object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            itemView.findViewById<ImageView>(R.id.ivCover).performClick()
                            return super.onSingleTapConfirmed(e)
                        }
                    }
                    val gestureDetector = GestureDetector(itemView.context, onGestureListener)
                    // Returning true consumes every touch on the WebView; only confirmed single
                    // taps reach the cover's click listener, via the gesture detector.
                    webView = ViewHelper.getSVGRender(itemView.context,  { _v: View?, _e: MotionEvent ->
                        gestureDetector.onTouchEvent(_e)
                        true
                    })
                    webView!!.id = View.generateViewId()
                    // A square two ninths of screen width, e.g. 240 px on a 1080 px screen,
                    // centred by the four edge constraints below.
                    val webWidth = (DeviceUtils.screenWPixels * 2) / 9
                    (itemView as ConstraintLayout).addView(webView, ViewGroup.LayoutParams(webWidth, webWidth))
                    val set = ConstraintSet()
                    set.clone(itemView as ConstraintLayout)
                    set.connect(webView!!.id, ConstraintSet.TOP, itemView.id, ConstraintSet.TOP, 0)
                    set.connect(webView!!.id, ConstraintSet.START, itemView.id, ConstraintSet.START, 0)
                    set.connect(webView!!.id, ConstraintSet.END, itemView.id, ConstraintSet.END, 0)
                    set.connect(webView!!.id, ConstraintSet.BOTTOM, itemView.id, ConstraintSet.BOTTOM, 0)
                    set.applyTo(itemView as ConstraintLayout)
                }
                // A new URI hides the view until its own page finishes; rebinding the same URI
                // keeps the current rendering visible.
                if(svgUri != webView?.tag) {
                    webView?.visibility = View.GONE
                }
                // Only URIs starting with http lead to the cache save below.
                isWebRender = svgUri!!.startsWith("http").also {
                    if(DebugUtils.SUPER_ADMIN_MODE() && it) {
                        webView?.setBackgroundColor(Color.RED)
                    }
                }
                // The tag is set before loading so onPageFinished can match it against the
                // finished URL.
                webView?.tag = svgUri
                webView?.loadUrl(svgUri)
                webView?.webViewClient = object : WebViewClient() {
                    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                        super.onReceivedHttpError(view, request, errorResponse)
                        // Only status 500 switches to the placeholder icon; other HTTP errors
                        // change nothing here.
                        if(errorResponse?.statusCode == 500) {
                            webView?.tag = null
                            webView?.visibility = View.GONE
                            itemView.findViewById<View?>(R.id.theme_dialog_item_pb)?.visibility = View.GONE
                            itemView.findViewById<ImageView?>(R.id.ivCover)?.setImageResource(R.drawable.ic_chat_album)
                        }
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Ignores pages finished for a URI this holder no longer shows.
                        if(url != null && webView?.tag == url) {
                            itemView.findViewById<View>(R.id.theme_dialog_item_pb)?.visibility = View.GONE
                            webView?.visibility = View.VISIBLE
                            itemView.findViewById<ImageView>(R.id.ivCover).setImageBitmap(null)
                        }
                    }
                }
            } catch (e: Exception) {}

            // The FId is added to the shared set before saving, so each sticker's SVG cache is
            // requested at most once while it stays in the set, whichever holder binds it first;
            // if an exception above stopped isWebRender being set, no save is requested.
            if(isWebRender && GlobalData.stickerDownloadCache.contains(data.getFId()).not()) {
                GlobalData.stickerDownloadCache.add(data.getFId())
                data.asyncSaveSVGCache(defaultTimeMS, null)
            }
        }

        itemView.findViewById<TextView>(R.id.tvName).text = data?.name
        // The frame is recomputed only on bind, so after currentRes changes the adapter must
        // rebind the cells for their frames to update.
        if(data?.id == adapter.currentRes?.id) {
            itemView.findViewById<View>(R.id.vSelected).setBackgroundResource(R.drawable.hollow_main_r10)
        } else {
            itemView.findViewById<View>(R.id.vSelected).setBackgroundResource(R.drawable.light_gray_gap_r10)
        }
    }
}
