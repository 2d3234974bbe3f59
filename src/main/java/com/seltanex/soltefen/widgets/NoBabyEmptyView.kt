/*
 * Shows the empty state for when no baby exists, with two buttons: one opens member creation and
 * the other opens the search for existing children. The message text comes from copy supplied by
 * the server when that copy is available. Each button logs a statistics event before it launches
 * its screen, and ignores clicks that come too soon after the last one it accepted.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.seltanex.soltefen.databinding.IncludeNobabyEmptyBinding
import com.seltanex.soltefen.helper.ext.getLastClickTime
import com.seltanex.soltefen.helper.ext.setLastClickTime
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity
import com.seltanex.soltefen.views.familytree.management.FindChildrenActivity

class NoBabyEmptyView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0): FrameLayout(context, attr, defStyle) {
    val vb = IncludeNobabyEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The layout's own text stays when the copy map is null or empty; if the map has entries
        // but lacks the baby.none key, the text is set to empty.
        NormalServerFactory.getSharCopywritings()?.let {
            if(it.isNotEmpty()){
                vb.miceTagEmptyTv.text = it["baby.none"] ?: ""
            }
        }
        vb.miceTagEmptyAddBtn.visibility = View.VISIBLE
        vb.loRequestSent.visibility = View.GONE
        val addBtn: View = vb.miceTagEmptyAddBtn
        // Ignores repeated clicks within 800 ms
        addBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - addBtn.getLastClickTime() > 800 || addBtn is Checkable) {
                addBtn.setLastClickTime(currentTimeMillis)
                THStatisticsUtils.recordEventOnlyToOurServer("A_guide_to_create_baby", "tag")
                CreateMemberActivity.launchActivity(context, false)
            }
        }
        // Uses the same 800 ms guard as the add button. With an accepted click at 1000 ms and
        // another click at 1500 ms, the second click is dropped and the last click time stays at
        // 1000. The next accepted click must therefore come later than 1800 ms.
        val linkBtn: View = vb.miceTagEmptyLinkBtn
        linkBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - linkBtn.getLastClickTime() > 800 || linkBtn is Checkable) {
                linkBtn.setLastClickTime(currentTimeMillis)
                THStatisticsUtils.recordEventOnlyToOurServer("A_guide_to_create_family", "album")
                FindChildrenActivity.launchActivity(context)
            }
        }
    }
}
