/*
 * Binds bookshelf entries into rows of a BaseQuickAdapter list and sends row taps to a
 * BookShelfOnClickListener. convert() handles entries with id 0 as blank slots. For every other
 * entry it chooses sizes, margins and overlays by type and layout, then loads images through
 * PMImgUtils. The mIsEditing flag is shared between binding and the click handlers: setIsEditing
 * rebinds every row, so delete buttons show or hide, and taps switch from opening an entry to
 * deleting it. removeItem takes an entry out of data and reports the change, plus a two-item range
 * when the old size mod 3 is 1.
 */
package com.raldevio.shop.ui.bookShelf

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldevio.shop.R
import com.raldevio.shop.beans.BookShelfItem
import com.raldevio.shop.databinding.BookshelfItemBinding
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio

class PMBookShelfAdapter(var listener: BookShelfOnClickListener?) :
    BaseQuickAdapter<BookShelfItem, BaseViewHolder>(R.layout.bookshelf_item) {

    /**
     * Read in convert and again inside each click lambda when the tap happens, so a tap follows
     * the current mode even on a row bound before the mode changed.
     */
    private var mIsEditing = false

    val LOADING_FINISH = "LOADING_FINISH"
    var currentStatus = LOADING_FINISH

    fun isEditing(): Boolean = mIsEditing
    /**
     * A full refresh is needed because the delete button's visibility is only set during convert.
     */
    fun setIsEditing(isEditing: Boolean) {
        mIsEditing = isEditing
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: BookShelfItem) {
        val binding = BookshelfItemBinding.bind(holder.itemView)
        // An entry with id 0 is drawn as an empty slot. Every view is cleared because holders are
        // recycled and may still show an earlier entry. The shelf background and divider appear
        // only when data holds items, so an empty list shows no shelf.
        if (item.id == 0L) {
            binding.date.text = null
            binding.name.text = null
            binding.imageBackground.setImageBitmap(null)
            binding.imageBackground.setBackgroundResource(0)
            binding.imageAvatar.visibility = View.INVISIBLE
            binding.imageCover.visibility = View.INVISIBLE
            binding.imageBackground.visibility = View.INVISIBLE
            binding.delete.visibility = View.GONE
            binding.root.setOnClickListener(null)
            if (getDefItemCount() == 0) {
                binding.root.setBackgroundResource(0)
                binding.divider.visibility = View.INVISIBLE
            } else {
                binding.root.setBackgroundResource(R.mipmap.bg_book_shelf_item)
                binding.divider.visibility = View.VISIBLE
            }
            return
        }
        binding.imageBackground.visibility = View.VISIBLE
        val padding = RaldeVio.dpToPx(binding.root.context, 5f)
        var coverUrl: String? = null
        var avatarUrl: String? = null
        val preview = item.preview
        // Throws if preview or its images list is null. The image named "background" gives the
        // cover URL as its "sthumb" variant. Any other image becomes avatarUrl, and the last one
        // wins.
        for (image in preview!!.images!!) {
            if ("background" == image?.name) {
                coverUrl = image?.url?.let { RaldeVio.getUrl(it, "sthumb") }
            } else {
                avatarUrl = image?.url
            }
        }
        // Both overlays start hidden, and only the album or calendar branch shows one again, so
        // other types show just the background image.
        binding.imageCover.visibility = View.INVISIBLE
        binding.imageAvatar.visibility = View.INVISIBLE
        binding.root.setBackgroundResource(R.mipmap.bg_book_shelf_item)
        binding.divider.visibility = View.VISIBLE

        // Ensure Clickable View is on the top
        binding.imageCover.bringToFront()
        binding.imageAvatar.bringToFront()
        binding.delete.bringToFront()
        when (item.type) {
            "album" -> {
                // A "normal" album gets a 100dp square background with the avatar 40dp down. Any
                // other album layout gets 90dp and 35dp.
                if ("normal" == item.layout_type) {
                    RaldeVio.resetLayoutParams(binding.imageBackground)
                        .setWidth(RaldeVio.dpToPx(binding.root.context, 100f))
                        .setHeight(RaldeVio.dpToPx(binding.root.context, 100f))
                        .requestLayout()
                    RaldeVio.resetLayoutParams(binding.imageAvatar)
                        .setTopMargin(RaldeVio.dpToPx(binding.root.context, 40f))
                        .requestLayout()
                } else {
                    RaldeVio.resetLayoutParams(binding.imageBackground)
                        .setWidth(RaldeVio.dpToPx(binding.root.context, 90f))
                        .setHeight(RaldeVio.dpToPx(binding.root.context, 90f))
                        .requestLayout()
                    RaldeVio.resetLayoutParams(binding.imageAvatar)
                        .setTopMargin(RaldeVio.dpToPx(binding.root.context, 35f))
                        .requestLayout()
                }
                binding.imageBackground.setBackgroundResource(R.mipmap.bg_book_shelf_item_shadow)
                binding.imageBackground.setPadding(padding, padding, padding, padding)
                binding.imageAvatar.visibility = View.VISIBLE
                // Without a banner the avatar is hidden again, even though it was just made
                // visible.
                if (item.has_banner) {
                    val avatar = avatarUrl?.let { RaldeVio.getUrl(it, "sthumb") }
                    binding.imageAvatar.setImageDrawableAvatar(avatar)
                } else {
                    binding.imageAvatar.visibility = View.INVISIBLE
                }
            }
            "calendar" -> {
                // The last view brought to front is drawn on top. Outside "calendar_normal", the
                // background ends up above the cover, with only the delete button over it.
                if ("calendar_normal" != preview.layout) {
                    binding.imageBackground.bringToFront()
                    binding.delete.bringToFront()
                }
                RaldeVio.resetLayoutParams(binding.imageBackground)
                    .setWidth(RaldeVio.dpToPx(binding.root.context, 70f))
                    .setHeight(RaldeVio.dpToPx(binding.root.context, 115f))
                    .requestLayout()
                binding.imageBackground.setBackgroundResource(0)
                binding.imageBackground.setPadding(0, 0, 0, 0)
                // "calendar_simple" insets the cover 10/20/10/45dp (left/top/right/bottom). Other
                // calendar layouts use 10/20/20/55dp.
                if ("calendar_simple" == preview.layout) {
                    RaldeVio.resetLayoutParams(binding.imageCover)
                        .setLeftMargin(RaldeVio.dpToPx(binding.root.context, 10f))
                        .setTopMargin(RaldeVio.dpToPx(binding.root.context, 20f))
                        .setRightMargin(RaldeVio.dpToPx(binding.root.context, 10f))
                        .setBottomMargin(RaldeVio.dpToPx(binding.root.context, 45f))
                        .requestLayout()
                } else {
                    RaldeVio.resetLayoutParams(binding.imageCover)
                        .setLeftMargin(RaldeVio.dpToPx(binding.root.context, 10f))
                        .setTopMargin(RaldeVio.dpToPx(binding.root.context, 20f))
                        .setRightMargin(RaldeVio.dpToPx(binding.root.context, 20f))
                        .setBottomMargin(RaldeVio.dpToPx(binding.root.context, 55f))
                        .requestLayout()
                }
                binding.imageCover.visibility = View.VISIBLE
                // Calendar covers use the non-background image, also at its "sthumb" variant.
                val cover = avatarUrl?.let { RaldeVio.getUrl(it, "sthumb") }
                PMImgUtils.load(binding.imageCover, cover)
            }
        }
        PMImgUtils.load(binding.imageBackground, coverUrl)
        binding.name.text = preview.name
        // Keeps the first ten characters of created_at. A value shorter than ten throws
        // StringIndexOutOfBoundsException.
        binding.date.text = item.created_at?.substring(0, 10)
        binding.delete.visibility = if (mIsEditing) View.VISIBLE else View.GONE
        // In editing mode the whole row acts as a delete button.
        binding.root.setOnClickListener {
            if (mIsEditing) {
                listener?.onDeleteClick(item)
            } else {
                // The position is looked up when the tap happens, so it stays right after earlier
                // removals shift the rows.
                listener?.onItemClick(getItemPosition(item), item)
            }
        }
        binding.delete.setOnClickListener { listener?.onDeleteClick(item) }
    }

    fun removeItem(item: BookShelfItem) {
        // indexOf gives -1 for an entry that is not in data, and removeAt(-1) then throws.
        val itemPosition = data.indexOf(item)
        // Both values are computed before removal. Example with 4 entries and no header: 4 % 3 ==
        // 1, so lastItemPosition is 3. After the removal, positions 3 and 4 are also reported
        // removed.
        val needTwoItemRemoved = data.size % 3 == 1
        val lastItemPosition = if (needTwoItemRemoved) itemCount - 1 else 0
        data.removeAt(itemPosition)
        notifyItemRemoved(itemPosition)
        if (needTwoItemRemoved) notifyItemRangeRemoved(
            lastItemPosition,
            2
        )
    }

}
