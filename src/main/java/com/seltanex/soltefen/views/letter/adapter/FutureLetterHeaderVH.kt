/*
 * Binds the list header for one baby. The title and subtitle both insert the display name of the
 * member looked up by baby id. The write button is shown only when that member can upload, and a
 * tap on it is forwarded to the listener's writeLetter.
 */
package com.seltanex.soltefen.views.letter.adapter

import android.view.View
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.repository.provider.MemberProvider

class FutureLetterHeaderVH(itemView: View) : BaseViewHolder<Long>(itemView) {

    fun bindData(babyId: Long, selectListener: FutureLetterSelectListener?) {
        super.bindData(babyId)

        val member = MemberProvider.getInstance().getMemberByBabyId(babyId)

        val tvTitle = itemView.findViewById<TextView>(R.id.tv_ab_title)
        tvTitle.setText(Global.getString(R.string.label_time_capsule_who_time_capsule, member?.getMDisplayName()))

        val tvSub = itemView.findViewById<TextView>(R.id.tv_with_who)
        tvSub.setText(Global.getString(R.string.label_time_capsule_write_to_sb, member?.getMDisplayName()))

        // With no member the safe call yields null rather than true, so the button is hidden.
        if(member?.canUpload()==true){
            itemView.findViewById<View>(R.id.btn_write).visibility = View.VISIBLE
        }else{
            itemView.findViewById<View>(R.id.btn_write).visibility = View.GONE
        }

        itemView.findViewById<View>(R.id.btn_write).setOnClickListener {
            selectListener?.writeLetter()
        }
    }
}
