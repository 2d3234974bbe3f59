/*
 * Shows each SearchPermissionData as a text tag in a FlowLayout and allows at most one tag to be
 * selected. getView styles each tag by comparing it with the current selection. A click toggles
 * the selection, calls notifyDataChanged so the tags are rebuilt with fresh styles, and then
 * reports the new selection, or null, to the callback set through onSelected. The selected and
 * clearSelected methods change the selection from code without firing that callback, and the
 * setters return the adapter for chaining.
 */
package com.seltanex.soltefen.views.search

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.FlowLayout
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.TagAdapter
import com.seltanex.soltefen.views.search.data.SearchPermissionData

class SearchPermissionAdapter(
        datas: List<SearchPermissionData>
) : TagAdapter<SearchPermissionData>(datas) {
    /**
     * Matched with ==, so the equality of SearchPermissionData decides which tags are highlighted,
     * and equal items would all appear selected.
     */
    private var selected: SearchPermissionData? = null
    private var onSelectedAction: ((SearchPermissionData?) -> Unit)? = null

    override fun getView(parent: FlowLayout, position: Int, data: SearchPermissionData): View {
        // The layout root must be a TextView for this cast. Because it is inflated without a
        // parent, its layout_ attributes are not applied by this call.
        return (LayoutInflater.from(parent.context).inflate(R.layout.item_search_tag, null, false) as TextView)
                .apply {
                    text = data.title
                    if (selected == data) {
                        setTextColor(parent.context.getColor(R.color.th_gray_dark))
                        setBackgroundResource(R.drawable.bg_search_uploader_active)
                    } else {
                        setTextColor(parent.context.getColor(R.color.th_gray))
                        setBackgroundResource(R.drawable.bg_search_uploader_normal)
                    }
                    setOnClickListener {
                        // tapping the selected tag again deselects it
                        selected = if (selected == data) null else data
                        notifyDataChanged()
                        // The callback runs after the refresh and receives null when a tag was
                        // deselected.
                        onSelectedAction?.invoke(selected)
                    }
                }
    }

    fun onSelected(action: (SearchPermissionData?) -> Unit): SearchPermissionAdapter {
        onSelectedAction = action
        return this
    }

    fun clearSelected(): SearchPermissionAdapter = selected(null)

    /**
     * Unlike a click, this does not invoke onSelectedAction.
     */
    fun selected(data: SearchPermissionData?): SearchPermissionAdapter {
        selected = data
        notifyDataChanged()
        return this
    }

    fun selected(): SearchPermissionData? = selected
}
