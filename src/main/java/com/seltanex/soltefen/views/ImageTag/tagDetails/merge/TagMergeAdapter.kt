/*
 * Lists tags as merge candidates, each with a thumbnail, name, photo and video counts, and a
 * checkbox. It keeps its own list of checked tags, matched by id rather than by object. checked
 * toggles a tag in that list; a row notified with a Boolean payload then redraws only its checkbox
 * instead of the whole row. setCheckedData replaces the selection, and checkedSize and checkedTags
 * report it.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.merge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.ItemTagMergeBinding
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean

class TagMergeAdapter : BaseQuickAdapter<NTagServerBean, BaseViewHolder>(R.layout.item_tag_merge) {
    private val checkedList = mutableListOf<NTagServerBean>()

    /**
     * The thumbnail is the first cover URL if present, else the first moment's small picture, else
     * a placeholder drawable.
     */
    override fun convert(holder: BaseViewHolder, item: NTagServerBean) {
        val vb = ItemTagMergeBinding.bind(holder.itemView)

        vb.titleTextView.text = item.tag_name
        vb.descTextView.text = Global.getString(R.string.res_num, item.pictures_count, item.videos_count)
        val cover = item.covers?.getOrNull(0)
        if (cover.isNullOrEmpty()) {
            if (null != item.moments && item.moments.isNotEmpty()) {
                ImageLoaderHelper.getInstance().tigerShow(item.moments[0].getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), ImageLoaderHelper.IMG_WIDTH_SMALL, vb.imageView, null)
            } else {
                vb.imageView.setImageResource(R.drawable.bg_tag_empty_img)
            }
        } else {
            // The cover is a server path, resolved here into a small-width image URL.
            val url = ImageLoaderHelper.getServerUrl(null, cover, ImageLoaderHelper.IMG_WIDTH_SMALL)
            ImageLoaderHelper.getInstance().tigerShow(url, ImageLoaderHelper.IMG_WIDTH_SMALL, vb.imageView, null)
        }

        vb.checkBox.isChecked = isChecked(item)
    }

    override fun convert(holder: BaseViewHolder, item: NTagServerBean, payloads: List<Any>) {
        // With no payloads this override binds nothing.
        if (payloads.isEmpty()) return
        val vb = ItemTagMergeBinding.bind(holder.itemView)
        val payload = payloads[0]
        // Only a Boolean payload refreshes the checkbox. Its value is ignored, and the state is
        // read from checkedList instead.
        if (payload is Boolean) {
            vb.checkBox.isChecked = isChecked(item)
        }
    }

    /**
     * Toggles by id: a tag not yet present is added; otherwise every entry with that id is
     * removed, so two calls restore the original selection.
     */
    fun checked(item: NTagServerBean): TagMergeAdapter {
        if (checkedList.filter {
                item.id == it.id
            }.getOrNull(0) == null) {
            checkedList.add(item)
        } else {
            checkedList.removeIf {
                item.id == it.id
            }
        }
        return this
    }

    /**
     * Replaces the whole selection with the given tags, without removing repeated ids.
     */
    fun setCheckedData(data: List<NTagServerBean>): TagMergeAdapter {
        checkedList.clear()
        checkedList.addAll(data)
        return this
    }

    fun isChecked(item: NTagServerBean): Boolean {
        return checkedList.any {
            item.id == it.id
        }
    }

    fun checkedSize(): Int {
        return checkedList.size
    }

    fun checkedTags(): List<NTagServerBean> {
        return checkedList
    }
}
