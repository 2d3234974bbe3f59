/*
 * Reacts to streamed chat replies for one message item. Each partial call stores the accumulated
 * text, refreshes the list and may vibrate. The final call hides the stop button, commits the full
 * reply, and then shows a milestone or queries related questions.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.helper.ext.smoothMoveToPosition
import com.seltanex.soltefen.helper.ext.vibratorOneShot
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage
import com.seltanex.soltefen.views.mice2020.aichat.util.AiHttpUtil
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity
import kotlin.jvm.internal.Ref

class PostChatCallBack(val addItem: ItemAiChatMessage, val fragment: AiFragment, val index: Ref.IntRef) :
    AiHttpUtil.CallBack {

    override fun onCallBack(result: String, resultAll: String, isLast: Boolean) {
        addItem.isCreateNew = false
        fragment.defChatting = isLast
        if (!isLast) {
            addItem.reply = resultAll
            // The counter is a caller-owned Ref.IntRef, so it keeps counting across calls.
            index.element++
            // Short vibration on every third streamed chunk
            if (index.element % 3 == 0 && !fragment.fragmentHidden) {
                fragment.mContext.vibratorOneShot(20)
            }
            fragment.mAdapter.updateDataPayload()
            // Auto-scroll is skipped once rvTouched is set, which leaves a manual scroll in place.
            if (!fragment.rvTouched) {
                fragment.vb.rvList.smoothMoveToPosition(fragment.mAdapter.itemCount, true)
            }
        } else {
            // The final scroll ignores rvTouched.
            fragment.vb.rvList.smoothMoveToPosition(fragment.mAdapter.itemCount, true)
            fragment.vb.inputView.showStopBtn(false)
            fragment.updateItem(addItem, resultAll)

            // Related questions follow unless the milestone is unshown and the activity holds a
            // milestone message with a non-null message.
            if (fragment.isShowedMilestone) {
                fragment.foldFloatBtn(false)
                fragment.queryRelatedQuestion(false, addItem)
            } else {
                (fragment.mActivity as Mice2020MainActivity).aiChatMilestoneMsg?.let {
                    if (it.message != null){
                        fragment.foldFloatBtn(false)
                        fragment.showFirstMilestone()
                    }else{
                        fragment.queryRelatedQuestion(false, addItem)
                    }
                }?: fragment.queryRelatedQuestion(false, addItem)
            }

        }

    }

    override fun onCallBackError(result: String, isLast: Boolean) {
        // No view or adapter work happens after the fragment is destroyed.
        if (fragment.isDestroyed) return
        fragment.vb.inputView.showStopBtn(false)
        // The item keeps whatever reply text streamed before the error.
        fragment.updateItem(addItem, addItem.reply)
        fragment.foldFloatBtn(false)
        addItem.isCreateNew = false
        fragment.mAdapter.updateData()
        // This is the last data row plus the header offset, e.g. 5 items with 1 header gives
        // position 5.
        fragment.mAdapter.notifyItemChanged(fragment.mAdapter.data.size - 1 + fragment.mAdapter.headerLayoutCount)
    }
}
