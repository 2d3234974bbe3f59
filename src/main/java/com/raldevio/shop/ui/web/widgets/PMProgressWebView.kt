/*
 * Adds a horizontal progress bar over the page in a WebView and applies a fixed set of web
 * settings when the view is built. The init block puts the bar in a FrameLayout that becomes a
 * child of the view, then installs a MyWebViewClient and a MyWebChromeClient. The chrome client
 * shows, advances or hides the bar as the page loads. The web client first passes each navigation
 * to an optional ShopWebViewListener, which is set through setShopWebViewListener.
 */
package com.raldevio.shop.ui.web.widgets

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.raldevio.shop.R
import com.raldevio.shop.utils.RaldeVio

class PMProgressWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private lateinit var progressBar: ProgressBar
    private lateinit var myWebviewClient: MyWebViewClient

    init {
        val frameLayout = FrameLayout(context)
        //progressbar
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            // The bar uses a custom indeterminate drawable. It is 22dp high, spans the full width
            // less 46dp on each side, and is centred in the frame.
            indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.progress_bar_states)
            //layout
            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, RaldeVio.dpToPx(context, 22f)).also { param->
                param.gravity = Gravity.CENTER
                param.leftMargin   = RaldeVio.dpToPx(context, 46f)
                param.rightMargin  = RaldeVio.dpToPx(context, 46f)
            }
            setLayoutParams(layoutParams)
        }
        frameLayout.addView(progressBar)
        // WebView is itself a ViewGroup, so this full-size frame is drawn over the page content.
        addView(frameLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // The client is installed and also kept in the lateinit field that setShopWebViewListener
        // writes to later.
        myWebviewClient = MyWebViewClient().apply { webViewClient = this }
        webChromeClient = MyWebChromeClient()
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // With multiple windows supported and JavaScript allowed to open windows, a page's request
        // for a new window reaches onCreateWindow below.
        settings.setSupportMultipleWindows(true)
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    interface ShopWebViewListener {
        fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
    }

    /**
     * Copies the horizontal and vertical scroll offsets into the bar's left and top margins, which
     * replaces the 46dp left margin set in init. The bar's position therefore follows the scroll
     * offset.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        //progress
        (progressBar.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = l
            topMargin = t
            // The changed params are assigned back so that the new margins take effect.
            progressBar.layoutParams = this
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    fun setShopWebViewListener(listener: ShopWebViewListener?) {
        myWebviewClient.listener = listener
    }

    //webviewclient
    private inner class MyWebViewClient(
            var listener: ShopWebViewListener? = null
    ) : WebViewClient() {

        /**
         * The listener is asked first, and if it returns true the URL is left to it. Otherwise the
         * URL loads in this same view. Both paths return true, so the default handling never gets
         * the request.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            if (listener?.shouldOverrideUrlLoading(webView, url) == true) {
                return true
            }
            webView.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            RaldeVio.e("加载错误: ${error?.description}")
        }

        override fun shouldOverrideKeyEvent(webView: WebView, event: KeyEvent): Boolean {
            return super.shouldOverrideKeyEvent(webView, event)
        }
    }

    //webChromeClient
    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            // From 95 upward the bar is hidden before the load reaches 100. For example, 40 makes
            // the bar visible and sets it to 40, while 97 hides it.
            if (newProgress >= 95) {
                progressBar.visibility = View.GONE
            } else {
                if (progressBar.visibility == View.GONE) {
                    progressBar.visibility = View.VISIBLE
                }
                progressBar.progress = newProgress
            }
            super.onProgressChanged(webView, newProgress)
        }

        //新窗口交给一个新的WebView
        override fun onCreateWindow(webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            // A fresh WebView is handed back through the transport in resultMsg. Sending the
            // message lets the engine attach the new window to that view, and returning true
            // reports that a window was created.
            val newView = WebView(webView.context)
            (resultMsg.obj as WebView.WebViewTransport).webView = newView
            resultMsg.sendToTarget()
            return true
        }
    }
}
