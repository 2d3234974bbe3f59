/*
 * Feeds the background grid: position 0 is an add tile bound with null, and position n shows list
 * item n-1, so the count is one more than the list. currentSelected goes to every holder to decide
 * which tile shows the check mark, and the shared callback gets the tapped tile's value.
 */
package com.seltanex.soltefen.views.familytree.views

import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.BaseRecycleViewAdapter

class MemberBGAdapter(var currentSelected: String?
, val callback : BBSimpleCallback<String>) : BaseRecycleViewAdapter<String, MemberBGVH>() {

    override fun setLayoutContent(viewType: Int): Int {
        return R.layout.member_bg_item
    }

    override fun createNewViewHolder(rootView: View?, viewType: Int): MemberBGVH {
        return MemberBGVH(rootView, callback)
    }

    override fun onBaseBindViewHolder(holder: MemberBGVH?, position: Int) {
        holder?.setPosition(position)

        if( position == 0 )
            holder?.bindData(currentSelected, null)
        else
            holder?.bindData(currentSelected, getDataWithPosition(position - 1))
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

}
