/*
 * Supplies HeightRecordFragment pages to a ViewPager, with the page count set by callers and the
 * page currently shown tracked for them.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.seltanex.soltefen.views.ImageTag.tagInstance.height.HeightRecordFragment;

public class HeightAndWeightAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts at 0, so the pager has no pages until setItemCount runs; that call also makes the
     * pager refresh.
     */
    private int itemCount = 0;
    private HeightRecordFragment currentFragment;


    public HeightAndWeightAdapter(FragmentManager fm) {
        super(fm);


    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is a new fragment built from its index.
        return HeightRecordFragment.newInstance(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only creates HeightRecordFragment instances.
        // getCurrentFragment returns null before the first call here.
        currentFragment = (HeightRecordFragment) object;
    }

    public HeightRecordFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

}
