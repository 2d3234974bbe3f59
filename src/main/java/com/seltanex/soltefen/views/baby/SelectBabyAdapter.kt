/*
 * Recycler adapter for the baby picker list. It hands each row a SelectBabyVH carrying the
 * selected member id, the callback and the owning dialog, so rows can show the current pick and
 * report taps.
 */
package com.seltanex.soltefen.views.baby

import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.models.IMember

class SelectBabyAdapter(val selectedMemberId:String,
val callback: SelectBabyCallback,
val dialog:SelectBabyDialog)
    : BaseRecycleViewAdapter<IMember, SelectBabyVH>() {

    /**
     * Any new list redraws every row, since no finer change notifications are sent.
     */
    override fun setData(data: MutableList<IMember>?) {
        super.setData(data)
        notifyDataSetChanged()
    }

    override fun createNewViewHolder(rootView: View, viewType: Int): SelectBabyVH {
        return SelectBabyVH(selectedMemberId,rootView,callback,dialog)
    }

    override fun setLayoutContent(viewType: Int): Int {
        return R.layout.select_baby_item
    }

    override fun onBaseBindViewHolder(holder: SelectBabyVH, position: Int) {
        holder.bindData(getDataWithPosition(position))
    }
}
