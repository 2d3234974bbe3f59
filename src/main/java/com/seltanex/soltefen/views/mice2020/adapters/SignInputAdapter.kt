/*
 * Lists sticker beans for sign input, rendering each cell either as a PNG through the image loader
 * or as an SVG in a WebView that the holder adds over its cover on first use. Rendering follows
 * the same tag scheme as the sticker dialog holder: the WebView tag stores the requested URI, and
 * only a finished page whose URL matches it is shown. Unlike that holder, this one sets no sizes,
 * no selection state and no click handling of its own, and it keys URIs to the holder's creation
 * time.
 */
package com.seltanex.soltefen.views.mice2020.adapters

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

class SignInputAdapter : BaseRecycleViewAdapter<BBStickerV2CoreBean, SignInputAdapter.SIVH>() {

    /**
     * Every data change triggers a full rebind of the list.
     */
    override fun setData(data: MutableList<BBStickerV2CoreBean>?) {
        super.setData(data)
        notifyDataSetChanged()
    }

    override fun setLayoutContent(viewType: Int): Int = R.layout.sign_input_item

    override fun createNewViewHolder(rootView: View, viewType: Int): SIVH = SIVH(rootView)

    override fun onBaseBindViewHolder(holder: SIVH, position: Int) {
        // bindData throws through its !! check if the item at this position is null.
        holder.bindData(getDataWithPosition(position))
    }

    class SIVH(itemView: View?) : BaseViewHolder<BBStickerV2CoreBean>(itemView) {

        /**
         * Set when the holder is created and never updated here, so every bind of one holder
         * passes the same time to getSVGUri, getPNGUrl and the cache save.
         */
        var defaultTimeMS: Long = System.currentTimeMillis()
        var webView: WebView? = null

        /**
         * The progress view is only ever hidden here, never shown again, so a recycled holder
         * keeps it hidden while a new SVG loads.
         */
        override fun bindData(data: BBStickerV2CoreBean?) {
            super.bindData(data)
            val svgUri = data?.getSVGUri(defaultTimeMS)
            // Clearing the tag keeps late page callbacks from an earlier SVG from revealing the
            // hidden WebView.
            if(data!!.isPNG()) {
                webView?.tag = null
                webView?.visibility = View.GONE
                val rmUri = data.getPNGUrl(defaultTimeMS)
                ImageLoaderHelper.getInstance().showNoCache(rmUri, itemView.findViewById(R.id.ivCover))
                itemView.findViewById<View?>(R.id.theme_dialog_item_pb)?.visibility = View.GONE
            } else {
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
                        // Every touch on the WebView is consumed; confirmed single taps are
                        // re-issued as clicks on the cover, so any listener set on it still fires.
                        webView = ViewHelper.getSVGRender(itemView.context,  { _v: View?, _e: MotionEvent ->
                            gestureDetector.onTouchEvent(_e)
                            true
                        })
                        webView!!.id = View.generateViewId()
                        // A square two ninths of screen width, e.g. 240 px at 1080 px wide,
                        // centred by the constraints to all four parent edges.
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
                    // Hidden only when the URI changes, so rebinding the same sticker does not
                    // blank it.
                    if(svgUri != webView?.tag) {
                        webView?.visibility = View.GONE
                    }
                    // Only URIs starting with http lead to the cache save below.
                    isWebRender = svgUri!!.startsWith("http")
                    webView?.tag = svgUri
                    webView?.loadUrl(svgUri)
                    // Status 500 replaces the rendering with the placeholder icon; onPageFinished
                    // reveals the WebView only for the URI stored in the tag.
                    webView?.webViewClient = object : WebViewClient() {
                        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                            super.onReceivedHttpError(view, request, errorResponse)
                            if(errorResponse?.statusCode == 500) {
                                webView?.tag = null
                                webView?.visibility = View.GONE
                                itemView.findViewById<View?>(R.id.theme_dialog_item_pb)?.visibility = View.GONE
                                itemView.findViewById<ImageView?>(R.id.ivCover)?.setImageResource(R.drawable.ic_chat_album)
                            }
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            if(url != null && webView?.tag == url) {
                                itemView.findViewById<View>(R.id.theme_dialog_item_pb)?.visibility = View.GONE
                                webView?.visibility = View.VISIBLE
                                itemView.findViewById<ImageView?>(R.id.ivCover)?.setImageBitmap(null)
                            }
                        }
                    }
                } catch (e: Exception) {}

                // The shared FId set, also used by the sticker dialog holder, stops repeat saves
                // across holders; an exception above leaves isWebRender false and skips the save.
                if(isWebRender && GlobalData.stickerDownloadCache.contains(data.getFId()).not()) {
                    GlobalData.stickerDownloadCache.add(data.getFId())
                    data.asyncSaveSVGCache(defaultTimeMS, null)
                }
            }
        }
    }
}
