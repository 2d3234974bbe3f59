/*
 * Lays out avatar thumbnails in a grid of spanCount square cells and opens a full viewer on tap.
 * setData only replaces the backing list. Each bound cell sizes itself from the screen width and
 * spanCount and loads the avatar's photo. On click it passes every non-null avatar plus its own
 * adapter position to BabyAvatarsViewerActivity.
 */
package com.seltanex.soltefen.views.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.BabyAvatarsImageItemBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.models.NMoment
import com.soltefen.thcommon.util.ViewUtils

class BabyAvatarDailyImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<BabyAvatarItem>()
    /**
     * Must match the grid's column count, since the cell width formula divides the screen width by
     * it.
     */
    var spanCount: Int = 3
    var headerAge: String? = null
    var headerDate: String? = null

    fun setData(data: List<BabyAvatarItem>) {
        items.clear()
        items.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = LayoutInflater.from(parent.context)
            .inflate(R.layout.baby_avatars_image_item, parent, false)
        return ImageVH(imageView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageVH).bindData(items[position], position == itemCount - 1)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ImageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding by lazy { BabyAvatarsImageItemBinding.bind(itemView) }

        /**
         * Applied on all four sides of every cell.
         */
        val avatarItemMarginDaily = DeviceUtils.dpToPx(5)

        fun bindData(item: BabyAvatarItem, isLast: Boolean) {
            binding.ivAvatar.setImageDrawable(null)

            ViewUtils.setViewMargin(
                itemView,
                avatarItemMarginDaily,
                avatarItemMarginDaily,
                avatarItemMarginDaily,
                avatarItemMarginDaily
            )

            // Subtracts 10 dp of outer space and both side margins of every column, then divides.
            // On a 1080 px screen at 3x density: (1080 - 30 - 15*2*3) / 3 = 320 px per side.
            val itemW = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(10) - avatarItemMarginDaily * 2 * spanCount) / spanCount
            ViewUtils.setViewWH(binding.ivAvatar, itemW, itemW)

            item.avatar?.avatarPhoto?.let { photo ->
                ImageLoaderHelper.getInstance().show(
                    photo + "!xlthumb",
                    binding.ivAvatar
                )
            }

            itemView.setOnClickListener {
                // Built at click time from the current items, skipping entries that have no
                // avatar.
                val allAvatars = ArrayList<NMoment>()
                items.forEach { avatarItem ->
                    avatarItem.avatar?.let {
                        allAvatars.add(it)
                    }
                }
                BabyAvatarsViewerActivity.launchActivity(
                    itemView.context,
                    allAvatars,
                    bindingAdapterPosition
                )
            }
        }
    }
}
