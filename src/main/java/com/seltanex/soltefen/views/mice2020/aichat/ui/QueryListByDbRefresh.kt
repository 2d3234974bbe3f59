/*
 * Applies a page of database messages to the chat list: it stops the spinner, puts isHello
 * messages in the header and adds the rest to the adapter, then scrolls to the bottom. An empty
 * list does nothing past the spinner.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import android.view.View
import com.seltanex.soltefen.helper.MmkvHelper
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

suspend fun AiFragment.queryListByDbRefresh(msgList: MutableList<ItemAiChatMessage>) {
    vb.swipeRefreshLayout.isRefreshing = false
    dismissLoading()
    if (msgList.isNotEmpty()) {
        val isHello = msgList.any { it.isHello }
        if (isHello) {
            val guide = msgList.filter { it.isHello }
            headerView?.let {
                it.visibility = View.VISIBLE
                // The header is added only once, and only the first hello message's question is
                // shown.
                if (mAdapter.headerLayoutCount <= 0) mAdapter.addHeaderView(it)
                it.setGuideDataByDB(guide[0].question)
                showFirstMilestone()

            }
        }
        // Pages above 0 are prepended at position 0, above the existing rows.
        if (pageNumDB > 0) {
            mAdapter.addData(0, msgList.filter { !it.isHello })
        } else {
            val notGuide = msgList.filter { !it.isHello }.toMutableList()
            if (notGuide.size > 0) {
                // The first page sets data only into an empty adapter, so existing rows stay.
                if (mAdapter.data.isEmpty()) {
                    mAdapter.setNewInstance(notGuide)
                }
                footerView?.let { view ->
                    if (mAdapter.footerLayoutCount <= 0) mAdapter.addFooterView(view)
                    view.visibility = View.VISIBLE
                    // Footer questions are read by the first non-hello message's baby_id, with an
                    // empty-string default.
                    view.setRelatedQuestionData(
                        MmkvHelper.getFooterRelatedQuestion(notGuide[0].baby_id) ?: ""
                    )
                    view.setRelatedQuestionClickListener()
                }
            }
        }
        rvToBottom()
    }
}
