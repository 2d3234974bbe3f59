/*
 * Fills the placeholder row shown when a baby has no time capsules. The row is stretched to fit
 * the screen, and its hint names the member found by baby id, or the generic baby label when no
 * member is found.
 */
package com.seltanex.soltefen.views.letter.adapter

import android.view.View
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.soltefen.thcommon.util.StatusUtil

class FutureLetterEmptyVH(itemView: View) : BaseViewHolder<Any>(itemView) {
    init {
        // Height is screen height minus 200dp minus the status bar, set once per holder; e.g. a
        // 2000px screen at 3x density with an 80px bar gives 2000-600-80 = 1320px.
        ViewHelper.resetLayoutParams(itemView).setHeight(DeviceUtils.screenHPixels- DeviceUtils.dpToPx(200.0)-StatusUtil.getStatusBarHeight(itemView.context)).requestLayout()
    }

    override fun bindData(`object`: Any?) {
        bindData((`object` as Number).toLong())
    }

    fun bindData(babyId: Long) {
        super.bindData(babyId)
        val member = MemberProvider.getInstance().getMemberByBabyId(babyId)
        val tvContent = itemView.findViewById<TextView>(R.id.empty_tv)
        tvContent.setText(Global.getString(R.string.hint_time_capsule_list_empty, member?.getMDisplayName()?:Global.getString(R.string.baby)))
    }
}
