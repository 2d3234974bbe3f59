/*
 * Keeps its own copy of LikesData rows and shows each with an icon from buildLikeIcon for its
 * type, its styled text and one shared text color. setList replaces the whole list and rebinds
 * every row, and an optional listener set through onClickRoot receives clicks on any row's root.
 */
package com.seltanex.soltefen.views.babybook.widget.likes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.ItemCmtLikesBinding
import com.seltanex.soltefen.views.babybook.beans.LikesData
import com.seltanex.soltefen.views.babybook.beans.LikesType
import com.seltanex.soltefen.views.babybook.helper.LikeHelper.buildLikeIcon

class LikesAdapter : RecyclerView.Adapter<LikesAdapter.ViewHolder>() {
    private val mData: MutableList<LikesData> = mutableListOf()
    private var listener: View.OnClickListener? = null
    private var defTextColor = 0x333333

    private fun getDrawableByType(likesType: LikesType): Int {
        return buildLikeIcon(likesType)
    }

    fun defTextColor(color: Int): LikesAdapter {
        defTextColor = color
        return this
    }

    /**
     * The caller's elements are copied into mData, so later changes to that collection are not
     * shown; notifyDataSetChanged rebinds all rows.
     */
    fun setList(data: Collection<LikesData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun onClickRoot(listener: View.OnClickListener?): LikesAdapter {
        this.listener = listener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cmt_likes, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(mData[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created on the first bindData; the listener is read at click time, so onClickRoot also
         * reaches holders already created.
         */
        private val binding: ItemCmtLikesBinding by lazy {
            ItemCmtLikesBinding.bind(itemView).apply {
                root.setOnClickListener {
                    listener?.onClick(it)
                }
            }
        }

        fun bindData(item: LikesData) {
            binding.apply {
                imageView.setImageResource(getDrawableByType(item.likeType))
                textView.text = item.content
                // Uses the color current at bind time; rows already shown keep their old color
                // until rebound.
                textView.setTextColor(defTextColor)
            }
        }
    }
}
