/*
 * Forwards an incoming WeChat API intent to a handler registered through the static companion,
 * then closes the activity. registerWXAPIEventHandler must run before the activity receives an
 * intent. Each delivery clears both stored references, so a later intent with no new registration
 * just finishes the activity.
 */
package com.raldevio.shop.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity() {
    
    companion object {
        private var mHandler: IWXAPIEventHandler? = null
        private var mWxApi: IWXAPI? = null
        fun registerWXAPIEventHandler(handler: IWXAPIEventHandler?, wxApi: IWXAPI?) {
            mHandler = handler
            mWxApi = wxApi
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mHandler != null) {
            mWxApi!!.handleIntent(intent, mHandler)
            // Clearing both references after one use stops a stale handler from receiving a later
            // intent.
            mHandler = null
            mWxApi = null
        }
        finish()
    }
    
    override fun onNewIntent(intent: Intent) {
        if (mHandler != null) {
            mWxApi!!.handleIntent(intent, mHandler)
            mHandler = null
            mWxApi = null
        }
        finish()
    }
}
