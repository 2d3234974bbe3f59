/*
 * Shows video cover items in a recycler view, using the same item layout for every view type. It
 * hands the adapter's mode to each holder, and the holder uses it to size the cell. remove(id)
 * deletes a matching item and then redraws the whole list.
 */
package com.seltanex.soltefen.views.ImageTag.taglist

import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem

class TagListVideoCoverAdapter(val mode: Int): BaseRecycleViewAdapter<VideoCoverServerItem, TagListVideoCoverVH>(){

    override fun setLayoutContent(viewType: Int): Int {
        return R.layout.tag_list_video_cover_item_item
    }

    override fun createNewViewHolder(
        rootView: View?,
        viewType: Int
    ): TagListVideoCoverVH {
        return TagListVideoCoverVH(mode, rootView)
    }

    override fun onBaseBindViewHolder(holder: TagListVideoCoverVH?, position: Int) {
        holder?.bindData(getDataWithPosition(position))
    }

    /**
     * Only the first item with that id is removed, and any duplicates stay. The list is redrawn
     * even when nothing matched, and nothing happens at all while mData is null.
     */
    fun remove(id: Long) {
        mData?.let { list ->
            list.filter { it.id == id }.let {
                if(it.isNotEmpty()) {
                    list.remove(it[0])
                }
            }
            notifyDataSetChanged()
        }
    }
}
