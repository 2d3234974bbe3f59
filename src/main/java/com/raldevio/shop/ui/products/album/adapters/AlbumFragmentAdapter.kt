/*
 * Pages through 37 album edit fragments, positions 0 to 36, each built by
 * PMAlbumEditFragment.newInstance with its position; FragmentStatePagerAdapter may destroy and
 * recreate off-screen pages.
 */
package com.raldevio.shop.ui.products.album.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.raldevio.shop.ui.products.album.PMAlbumEditFragment

class AlbumFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return PMAlbumEditFragment.newInstance(position)
    }

    override fun getCount(): Int {
      return 36+1
    }

}
