/*
 * Shows a row of avatar thumbnails sized so that four fit across the screen after the list padding
 * and three gaps. setData only replaces the backing list, so the caller has to notify the adapter
 * afterwards. Each holder sizes its image once when it is created. On every bind it clears the old
 * image, sets the trailing gap, loads the cover thumbnail and shows a count badge. A click opens a
 * viewer for a single moment, or a daily screen when the item holds several.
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
import com.soltefen.thcommon.util.ViewUtils

internal val avatarItemSpacing = DeviceUtils.dpToPx(8)
private val avatarListPadding = DeviceUtils.dpToPx(16)
/**
 * For example, if dpToPx(16) is 48 and dpToPx(8) is 24 on a 1080 px wide screen, the size is (1080
 * - 96 - 72) / 4 = 228 px.
 */
internal val avatarImageSize =
    (DeviceUtils.screenWPixels - avatarListPadding * 2 - avatarItemSpacing * 3) / 4

class BabyAvatarImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<BabyAvatarItem>()

    /**
     * Does not call any notify method, so the RecyclerView does not redraw until the caller
     * notifies it.
     */
    fun setData(data: List<BabyAvatarItem>) {
        items.clear()
        items.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.baby_avatars_image_item, parent, false)
        return ImageVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageVH).bindData(items[position], position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    inner class ImageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding by lazy {
            BabyAvatarsImageItemBinding.bind(itemView)
        }

        init {
            ViewUtils.setViewWH(binding.ivAvatar, avatarImageSize, avatarImageSize)
        }

        fun bindData(item: BabyAvatarItem, isLast: Boolean) {
            // Clears the recycled view first, so an old image does not stay while the new one
            // loads or when the item has no avatarPhoto.
            binding.ivAvatar.setImageDrawable(null)

            // Only the right margin is set, and it is zero on the last item so the row ends
            // without a trailing gap.
            ViewUtils.setViewMargin(
                itemView,
                0,
                0,
                if (isLast) 0 else avatarItemSpacing,
                0
            )

            item.avatar?.avatarPhoto?.takeIf { it.isNotEmpty() }?.let {
                ImageLoaderHelper.getInstance().show(it + "!xlthumb", binding.ivAvatar)
            }

            val avatarsCount = item.avatars.size
            binding.tvCount.visibility = if (avatarsCount > 1) View.VISIBLE else View.GONE
            if (avatarsCount > 1) {
                binding.tvCount.text = avatarsCount.toString()
            }

            itemView.setOnClickListener {
                // Clicks are ignored once the holder no longer has an adapter position.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                val list = ArrayList(item.avatars)
                // Zero or one moment opens the viewer at index 0, and more than one opens the
                // daily screen with the whole list.
                if (list.size <= 1) {
                    BabyAvatarsViewerActivity.launchActivity(itemView.context, list, 0)
                } else {
                    BabyAvatarsDailyActivity.launchActivity(itemView.context, list)
                }
            }
        }
    }
}
