/*
 * Forwards WeChat pay responses to the fragment's callJSWePayResult with the stored id and
 * callback name, counting errCode 0 as success. A response is dropped when the id, the callback or
 * the response is null, or when its type differs.
 */
package com.raldevio.shop.ui.web

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WeChatPayListener(private val id: String?,
                        private val callback: String?,
                        private val fragment: PMWebFragment) : IWXAPIEventHandler {
    override fun onResp(baseResp: BaseResp?) {
        // type 5 is the WeChat Pay response
        if (id != null && callback != null && baseResp != null && baseResp.type == 5) {
            fragment.callJSWePayResult(
                id,
                callback,
                baseResp.errCode == 0
            )
        }
    }

    /**
     * Incoming requests are left unhandled.
     */
    override fun onReq(req: BaseReq?) {
    }
}
