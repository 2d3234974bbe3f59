/*
 * Keeps a checkbox list of children, one row per UserEntity, with each row's checked state held in
 * a set of babyId values kept apart from the rows. Toggling by position or by item flips the id in
 * that set. It then asks for a rebind with a payload, so only the checkbox is refreshed. Callers
 * read the final choice through selected().
 */
package com.seltanex.soltefen.views.MyInfo.destroy

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.ItemDeleteAccountChildrenBinding
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.views.familytree.model.UserEntity

class ChildrenSelectAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_delete_account_children) {

    /**
     * Keyed by babyId rather than by row, so two entries with the same id share one checked state,
     * and a reordered list keeps its ticks.
     */
    private val selected: MutableSet<Long> = mutableSetOf()

    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        with(ItemDeleteAccountChildrenBinding.bind(holder.itemView)) {
            this.nameTextView.text = item.name
            this.ageTextView.text = item.mDisplayBirthdayAge
            ImageLoaderHelper.getInstance().showCircle(ImageLoaderHelper.getPictureSuffixWith(
                item.avatar,
                ImageLoaderHelper.IMG_WIDTH_SMALL
            ), this.avatarImageView, R.drawable.family_tree_baby_avatar)
            this.checkBox.isChecked = selected.contains(item.babyId)
        }
    }

    /**
     * Partial rebind for notifyItemChanged(position, true): only the checkbox is reset from the
     * set, while name, age and avatar keep what the full convert last bound.
     */
    override fun convert(holder: BaseViewHolder, item: UserEntity, payloads: List<Any>) {
        with(ItemDeleteAccountChildrenBinding.bind(holder.itemView)) {
            if (payloads.isNotEmpty()) {
                this.checkBox.isChecked = selected.contains(item.babyId)
            }
        }
    }

     fun toggleSelected(position: Int) {
        // The position must index data, since an out-of-range value throws here.
        val item = data[position]
        if (selected.contains(item.babyId)) {
            selected.remove(item.babyId)
        } else {
            selected.add(item.babyId)
        }
         notifyItemChanged(position, true)
    }

    fun toggleSelected(item: UserEntity) {
        if (selected.contains(item.babyId)) {
            selected.remove(item.babyId)
        } else {
            selected.add(item.babyId)
        }
        // indexOf relies on equality; if the item is not in data, its id is still toggled but no
        // row is refreshed.
        val index = data.indexOf(item)
        if (index != -1) notifyItemChanged(index, true)
    }

    /**
     * Returns the backing set itself, so later toggles and clears show up in whatever a caller
     * holds.
     */
    fun selected(): Set<Long> {
        return selected
    }

    fun clearSelected() {
        // Rows already on screen keep their checked look until their next rebind;
        // clearSelectedWithNotify rebinds all rows.
        selected.clear()
    }

    fun clearSelectedWithNotify() {
        selected.clear()
        notifyDataSetChanged()
    }
}
