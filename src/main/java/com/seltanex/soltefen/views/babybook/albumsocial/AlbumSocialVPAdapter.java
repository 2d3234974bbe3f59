/*
 * Supplies one AlbumSocialFragment per timeline event to the activity's ViewPager2 and finds the
 * shown fragment by the tag ViewPager2 gives it.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class AlbumSocialVPAdapter extends FragmentStateAdapter {

    AlbumSocialActivity mActivity;

    public AlbumSocialFragment getCurrentFragment() {
        // Relies on FragmentStateAdapter tagging fragments "f" plus the item id, which by default
        // equals the position.
        return (AlbumSocialFragment) mActivity.getSupportFragmentManager().findFragmentByTag("f" + mActivity.mVP.getCurrentItem());
    }

    public AlbumSocialVPAdapter(AlbumSocialActivity fragmentActivity) {
        super(fragmentActivity);
        mActivity = fragmentActivity;
    }

    public void recycle() {
        mActivity = null;
    }

    @Override
    public Fragment createFragment(int position) {
        return AlbumSocialFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // Falls back to one page after recycle or when no event list exists.
        return mActivity !=null&& mActivity.getEnterBean().getTimelineAllEvents() != null ?
                mActivity.getEnterBean().getTimelineAllEvents().size() : 1;
    }
}
