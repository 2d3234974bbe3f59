/*
 * Hosts a member-sorting fragment declared in the layout and closes after a save. The activity
 * reaches that fragment only through getFragment(): on create it hides a view inside the fragment,
 * and the save menu item asks the fragment to finish sorting before the activity finishes.
 */
package com.seltanex.soltefen.views.pig2019.timeline.drawer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2

class PigTimelineMemberSortActivity : BaseActivityV2() {
    companion object {
        /**
         * Starts the activity with no extras, which is why getIntentDataInActivityBase reads
         * nothing.
         */
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, PigTimelineMemberSortActivity::class.java))
        }
    }

    override fun onCreateBase(): Int {
        return R.layout.pig_timeline_member_sort_ac
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
    }

    override fun loadDataOnCreate() {
        // The fragment comes from the layout, so it can be looked up here; the hide is skipped if
        // the fragment's view or that child view is not found.
        getFragment()?.view?.findViewById<ViewGroup>(R.id.tl_member_sort_fr_ab)?.visibility= android.view.View.GONE
    }

    override fun initActivityBaseView() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save_btn) {
            // sortDone runs before finish() so the fragment handles the result while the activity
            // is still alive.
            getFragment()?.sortDone(null)
            finish()
        }
        // The save item also falls through to the superclass handler after finish().
        return super.onOptionsItemSelected(item)
    }

    private fun getFragment(): PigTimelineMemberSortFragment? {
        return supportFragmentManager.findFragmentById(R.id.tl_member_sort_fr) as PigTimelineMemberSortFragment
    }
}
