/*
 * Supplies the pager with one freshly built PinLastTheDayFragment per LTDBean in data, indexed by
 * list position.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.seltanex.soltefen.views.ImageTag.ltd.PinLastTheDayFragment
import com.seltanex.soltefen.views.ImageTag.ltd.model.LTDBean

class PageAdapter(fragmentManager: FragmentManager, data : MutableList<LTDBean>) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Replacing or changing this list only shows after notifyDataSetChanged.
     */
    var data: MutableList<LTDBean> = data

    override fun getItem(position: Int): Fragment {
        return PinLastTheDayFragment.newInstance(position, data[position])
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // replaced data list is picked up.
        return PagerAdapter.POSITION_NONE
    }

}
