/*
 * Feeds a ViewPager2 from a caller-supplied list of fragment instances of one type. The pager
 * reads page count, page content and page identity from a private list. setFragments replaces that
 * whole list before notifying the pager.
 */
package com.seltanex.soltefen.views.search.result

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentViewPager2Adapter<T : Fragment> : FragmentStateAdapter {

    private val _fragments: MutableList<T> = ArrayList()

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
    constructor(fragment: Fragment) : super(fragment)
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)

    val fragments: List<T>
        get() = _fragments

    override fun getItemCount(): Int {
        return _fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return _fragments[position]
    }

    // Pages are keyed by their fragment, not their position, so a replaced list shows its own
    // fragments.
    override fun getItemId(position: Int): Long {
        return _fragments[position].hashCode().toLong()
    }

    /**
     * Must agree with getItemId, so after setFragments the pager keeps fragments still in the list
     * and drops the rest.
     */
    override fun containsItem(itemId: Long): Boolean {
        return _fragments.any { it.hashCode().toLong() == itemId }
    }

    /**
     * Copies the elements, so the pager does not see later changes to the caller's list; returns
     * this for chaining.
     */
    fun setFragments(fragments: List<T>): FragmentViewPager2Adapter<T> {
        _fragments.clear()
        _fragments.addAll(fragments)
        notifyDataSetChanged()
        return this
    }
}
