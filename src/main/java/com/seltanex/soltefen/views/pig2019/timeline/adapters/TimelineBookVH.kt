/*
 * Shows a web banner for one baby inside a timeline list row and opens the shop's timeline-books
 * page when the banner is tapped. bindData finds the row's WebView, routes its touches through a
 * lazily built GestureDetector, and loads a banner URL built from the baby id and two tokens.
 * currentBabyId is shared state: bindData uses it to skip reloading the same baby, and the tap
 * handler posts it in a TimelineBookClickEvent. The WebViewClient hides the loading spinner once
 * the page finishes.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.FeatureConfig
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity
import com.seltanex.soltefen.views.pig2019.timeline.event.TimelineBookClickEvent
import com.raldevio.shop.utils.RaldeVio
import com.soltefen.th_base.thread.ThreadHelper
import org.greenrobot.eventbus.EventBus

class TimelineBookVH(itemView: View): BaseViewHolder<IMember>(itemView) {

    /**
     * Built on first touch, so itemView.context is read only after the holder is in use; a single
     * tap both posts the click event and starts the shop page.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                EventBus.getDefault().post(TimelineBookClickEvent(currentBabyId))
                WebSafeBaseActivity.start(itemView.context,
                    "soltefen-shop://open?url=${FeatureConfig.parseShopHost(RaldeVio.getShopHost())}timeline-books/")
                return true
            }

        })
    }

    /**
     * -1 means no banner has been loaded yet, so the first bindData call always loads.
     */
    var currentBabyId = -1L
    private var bannerLoaded = false

    @SuppressLint("SetJavaScriptEnabled")
    fun bindData(babyId: Long) {
        itemView.findViewById<WebView>(R.id.web_view).apply {
            // The listener returns the detector's result, so the WebView still gets any touch the
            // detector does not consume.
            setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
            // Returning true consumes long presses so the WebView's own long-press handling does
            // not run.
            setOnLongClickListener { _ ->
                true
            }

            val token = THNetworkHelper.getAuthToken()
            val shopToken = RaldeVio.getSDKToken()
            val url = "${RaldeVio.getShopHost()}timeline-books/banner/?baby_id=$babyId&token=$token&shop_token=$shopToken"

            // Rebinding the same baby returns here, after the listeners are reattached but before
            // the page is set up and reloaded.
            if(currentBabyId == babyId)
                return

            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                val userAgent = THNetworkHelper.getUserAgent()
                if (!userAgent.isNullOrEmpty()) {
                    userAgentString = userAgent
                }
            }
            webChromeClient = object : WebChromeClient() {

            }
            webViewClient = object : WebViewClient() {
                private var isReceivedError = false
                private var timeout = true
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    timeout = true
                    // This check runs on the UI thread 10 seconds after each page start;
                    // onPageFinished clears timeout first if the page loads in time.
                    ThreadHelper.postOnUIDelayed({
                        //如果10秒钟还没加载完毕，我们认为加载失败
                        if (timeout) {
                            isReceivedError =true;
                        }
                    },10*1000)

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    timeout = false;
                    bannerLoaded = true
                    ThreadHelper.runOnUI {
                        itemView.findViewById<View>(R.id.pgbLoading).visibility = View.GONE
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    isReceivedError = true;
                }

            }
            // currentBabyId changes only after loadUrl is called, so a tap before this reports the
            // previous baby.
            loadUrl(url)
            currentBabyId = babyId
        }
    }
}
