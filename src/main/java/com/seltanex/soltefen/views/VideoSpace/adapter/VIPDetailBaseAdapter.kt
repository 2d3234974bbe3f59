/*
 * Holds the state shared by the VIP detail list adapters: the presenter given at construction, a
 * VIP state, and the baby, copywriting, image and FAQ data. Callers hand in the data through
 * setData. Setting vipState redraws only the first item, while setData redraws the whole list.
 * Subclasses supply the rows and release.
 */
package com.seltanex.soltefen.views.VideoSpace.adapter

import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.models.Baby
import com.seltanex.soltefen.repository.server.model.ServerImage
import com.seltanex.soltefen.repository.server.model.VipStateBean
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipCopywriting
import com.seltanex.soltefen.views.VideoSpace.models.VIPTiger2022FAQBean
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIP_PolicyV2_DetailContract

abstract class VIPDetailBaseAdapter(
    val mPresenter: VIP_PolicyV2_DetailContract.Presenter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var vipState: VipStateBean? = null
        set(value) {
            field = value
            // Only position 0 is refreshed, so a row elsewhere that shows this state is not
            // redrawn.
            notifyItemChanged(0)
        }
    var mBaby: Baby? = null
    var mCopyWriting: VipCopywriting? = null
    var mImages: List<ServerImage>? = null
    var mFAQs: List<VIPTiger2022FAQBean>? = null

    open fun setData(
        baby:Baby,
        copyWriting: VipCopywriting,
        data: List<ServerImage>,
        faQs: List<VIPTiger2022FAQBean>?,
    ) {
        mBaby = baby
        mCopyWriting = copyWriting
        mImages = data
        mFAQs = faQs
        // All four fields are replaced together, so a subclass can read them as one consistent set
        // while binding.
        notifyDataSetChanged()
    }

    abstract fun release()
}
