/*
 * Pager adapter that builds one CalendarEditFragment per calendar info, passing the position as
 * its page number along with the shared page size and template.
 */
package com.raldevio.shop.ui.products.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.raldevio.shop.beans.PMAlbumTemplate
import com.raldevio.shop.beans.PMCalendarInfo

class CalendarFragmentAdapter(
    fm: FragmentManager?,
    private val mWidth: Int,
    private val mHeight: Int,
    private val mCalendarInfos: ArrayList<PMCalendarInfo>?,
    private val mTemplate: PMAlbumTemplate?,
) : FragmentStatePagerAdapter(fm!!) {

    override fun getItem(position: Int): Fragment {
        return CalendarEditFragment.newInstance(
            position,
            mWidth,
            mHeight,
            mCalendarInfos?.get(position),
            mTemplate,
        )
    }

    override fun getCount(): Int {
        // A null list means zero pages.
        return mCalendarInfos?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager recreate every page on a data change, so fragments reread
        // the arguments.
        return POSITION_NONE
    }
}
