/*
 * Supplies the search pager with one SearchAllFragment per string in the searchGroupKey array.
 * Each string serves as both the page title and the fragment's argument. The adapter also
 * remembers the page the pager last made primary.
 */
package com.seltanex.soltefen.views.pig2019.search.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.views.pig2019.search.fragment.SearchAllFragment;

public class SearchVPAdapter extends FragmentPagerAdapter {
    private SearchAllFragment currentFragment;
    private static final int titles = R.array.searchGroupKey;
    private final String[] titlesArray = Global.getStringArray(titles);

    public SearchAllFragment getCurrentFragment() {
        return currentFragment;
    }

    public SearchVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titlesArray.length;
    }

    @Override
    public SearchAllFragment getItem(int position) {
        return SearchAllFragment.getInstance(position, titlesArray[position]);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager sets its primary page, so getCurrentFragment returns that
        // page's fragment, or null before the first call.
        this.currentFragment = (SearchAllFragment) object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titlesArray[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE reports every page as changed whenever notifyDataSetChanged runs.
        return POSITION_NONE;
    }
}
