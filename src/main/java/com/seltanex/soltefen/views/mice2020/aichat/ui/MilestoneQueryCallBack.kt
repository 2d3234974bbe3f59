/*
 * Applies streamed reply chunks for one milestone answer to a single chat item in the fragment.
 * Each partial chunk overwrites the item's reply with the accumulated text, refreshes the list and
 * follows the bottom. The last chunk hides the stop button, commits the text through updateItem
 * and then calls queryMilestoneQuestions. The IntRef counter is shared across calls, so its count
 * carries over from chunk to chunk.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.helper.ext.smoothMoveToPosition
import com.seltanex.soltefen.helper.ext.vibratorOneShot
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage
import com.seltanex.soltefen.views.mice2020.aichat.util.AiHttpUtil
import kotlin.jvm.internal.Ref

class MilestoneQueryCallBack(
    private val addItem: ItemAiChatMessage,
    private val fragment: AiFragment,
    private val index: Ref.IntRef
) : AiHttpUtil.CallBack {
    override fun onCallBack(result: String, resultAll: String, isLast: Boolean) {
        addItem.isCreateNew = false
        // Set on every chunk, so milestoneChatting is true only after the final one.
        fragment.milestoneChatting = isLast

        if(!isLast) {
            addItem.reply = resultAll
            index.element++
            if((index.element % 3 == 0) && !fragment.fragmentHidden) {
                fragment.mContext.vibratorOneShot(20)
            }
            fragment.mAdapter.updateDataPayload()
            // Auto-scroll stops once the user has touched the list.
            if (!fragment.rvTouched) {
                fragment.vb.rvList.smoothMoveToPosition(
                    fragment.mAdapter.itemCount,
                    true
                )
            }
        }
        else {
            fragment.foldFloatBtn(false)
            fragment.vb.inputView.showStopBtn(false)

            fragment.updateItem(addItem, resultAll)
            fragment.queryMilestoneQuestions(addItem)
        }
    }

    override fun onCallBackError(result: String, isLast: Boolean) {
        fragment.vb.inputView.showStopBtn(false)

        fragment.updateItem(addItem, addItem.reply)

        fragment.mAdapter.removeAllFooterView()
        fragment.foldFloatBtn(false)
        addItem.isCreateNew = false
        fragment.mAdapter.updateData()
        // Last data row plus header offset: with 1 header and 5 items this is 5.
        fragment.mAdapter.notifyItemChanged(
            fragment.mAdapter.data.size - 1
                    + fragment.mAdapter.headerLayoutCount
        )
    }
}
