/*
 * Extends the progress chrome client so that file inputs in the page open an image picker and page
 * titles are passed to the fragment's onReceiveTitle. The file callback is kept on the fragment so
 * that the picker result for request code 2508 can be handed to it later.
 */
package com.raldevio.shop.ui.web

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.raldevio.shop.ui.web.widgets.PMProgressWebView

class FileChooserChromeClient(private val fragment: PMWebFragment,
                              view: PMProgressWebView?) :
    PMProgressWebView.PMProgressWebChromeClient(view!!) {
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        fragment.mFilePathCallback = filePathCallback
        val i  = Intent(Intent.ACTION_PICK)
        i.type = "image/*"
        fragment.startActivityForResult(i, 2508 )
        // Returning true tells WebView that the chooser is handled and the stored callback will be
        // invoked.
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // A null title, or one contained in the fragment's url, is reported as an empty string.
        if (title != null && !fragment.url.contains(title)) {
            fragment.onReceiveTitle?.invoke(title)
        } else {
            fragment.onReceiveTitle?.invoke("")
        }
    }
}
