/*
 * Routes a fetched work item to a preview by its type. Albums and calendars go to the activity's
 * own preview methods, and any other type opens a new web activity on the shop's work preview page
 * for itemId.
 */
package com.raldevio.shop.ui.web

import android.content.Intent
import com.raldevio.shop.beans.PMBookShelfItemDetail
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.utils.RaldeVio

class PreviewItemCallback(private val webActivity: PMWebActivity, private val itemId: Long) : PMNetworkCallback<PMBookShelfItemDetail>() {
    override fun dataLoadSuccess(code: Int, item: PMBookShelfItemDetail?) {
        val type = item?.type
        // A null item gives a null type, so it falls through to the web preview branch.
        if (type == "album") {
            webActivity.previewAlbum(item)
        } else if (type == "calendar") {
            webActivity.previewCalendar(item)
        } else {
            val intent = Intent(webActivity, PMWebActivity::class.java)
            // For example, itemId 42 gives the shop host followed by work/preview?workId=42.
            intent.putExtra("URL", RaldeVio.getShopWebHost() + "work/preview?workId=$itemId")
            webActivity.startActivityForResult(intent, 0)
        }
    }

    override fun dataLoadFail(code: Int, err: PMServerErr?) {
        // Failure only shows a toast and keeps the current activity open.
        RaldeVio.toast(err.toString())
    }
}
