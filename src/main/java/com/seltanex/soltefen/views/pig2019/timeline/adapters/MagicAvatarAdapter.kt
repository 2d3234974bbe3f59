/*
 * Shows each moment's avatar photo in a list row. Tapping any row, once the shared anti-double-tap
 * check passes, opens BabyAvatarsActivity.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.views.ai.BabyAvatarsActivity
import com.soltefen.th_base.utils.AntiShakeUtils

class MagicAvatarAdapter : BaseQuickAdapter<NMoment, BaseViewHolder>(R.layout.item_magic_avatar) {

    override fun convert(helper: BaseViewHolder, item: NMoment) {
        val imageView = helper.getView<ImageView>(R.id.ivMagicAvatar)
        ImageLoaderHelper.getInstance().show(item.getAvatarPhoto(), imageView)
        
        helper.itemView.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            // The tapped moment is not passed on, so every row opens the same screen.
            BabyAvatarsActivity.launchActivity(it.context)
        }
    }
}
