/*
 * Binds one member row for the picker: avatar, name, optional age text and a check icon. A tap on
 * the row hands the member and the dialog to the callback.
 */
package com.seltanex.soltefen.views.baby

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.models.IMember
import com.soltefen.th_base.utils.setGoneText

class SelectBabyVH(val selectedMemberId:String,
                   itemView: View,
                   val callback: SelectBabyCallback,
                   val dialog: SelectBabyDialog)
    : BaseViewHolder<IMember>(itemView) {

    override fun bindData(data: IMember) {
        super.bindData(data)
        data.showMemberAvatar(itemView.findViewById(R.id.select_baby_item_avatar))
        itemView.findViewById<TextView>(R.id.select_baby_item_tv1).text = data.mName
        // The age view is looked up as nullable, so a layout without it is skipped; setGoneText
        // receives the age text.
        itemView.findViewById<TextView?>(R.id.select_baby_item_tv2)?.setGoneText(data.mDisplayBirthdayAge)
        itemView.findViewById<View>(R.id.select_baby_item_root).setOnClickListener {
            callback.onSelectBabyFinish(data, dialog)
        }
        // A row shows as checked only when selectedMemberId is non-empty and equals the member's
        // id. An empty id therefore leaves every row unchecked.
        itemView.findViewById<ImageView>(R.id.select_baby_item_cb).setImageResource(
            if(!selectedMemberId.isNullOrEmpty() && data.mId == selectedMemberId){
                R.drawable.chk_check_green
            }else{
                R.drawable.chk_uncheck_green
            }
        )
    }
}
