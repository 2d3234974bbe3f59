/*
 * Holder for an empty-list row; it adds nothing to the base holder.
 */
package com.seltanex.soltefen.views.mice2020.tag

import android.view.View

import com.seltanex.soltefen.base.BaseViewHolder

class TagListEmptyVH(itemView: View) : BaseViewHolder<Any>(itemView) {

}
