/*
 * Supplies a ViewPager with one page fragment per moment in the enter bean, remembering the pages
 * created by position and the page currently shown. getItem builds a fragment for a position,
 * caches it under a soft reference and fires the init callback for the first cached page.
 * setPrimaryItem records the current page for getCurrentFragment and getCurrentImageView. setData
 * and recyclerNotifyDataSetChanged set needRecycler only around a notify, so getItemPosition
 * returns POSITION_NONE just during that rebuild.
 */
package com.seltanex.soltefen.views.album.big;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class NAlbumBigPhotoVPAdapter extends FragmentStatePagerAdapter {
    private boolean needRecycler = false;
    /**
     * Soft references let cached pages be collected under memory pressure. Entries are overwritten
     * by position and never removed here.
     */
    public HashMap<Integer, SoftReference<NAlbumBigPhotoVPItemFragment>> fgCache = new HashMap<>();

    private NAlbumBigPhotoEnterBean mData;
    private final BBSimpleCallback initCallback;

    private NAlbumBigPhotoVPItemFragment mCurrentFragment;

    public NAlbumBigPhotoVPAdapter(FragmentManager fm, BBSimpleCallback callback) {
        super(fm);
        initCallback = callback;
    }

    public void setNeedRecycler(boolean needRecycler){
        this.needRecycler = needRecycler;
    }

    /**
     * Forcing POSITION_NONE during the notify makes the pager drop and recreate every page for the
     * new data. Any error thrown by the notify is discarded; the flag is cleared either way.
     */
    public void setData(NAlbumBigPhotoEnterBean data){
        mData = data;

        try {
            setNeedRecycler(true);
            notifyDataSetChanged();
        } catch (Throwable t){
        } finally {
            setNeedRecycler(false);
        }
    }
    /**
     * Forces the same full rebuild as setData but keeps the current data.
     */
    public void recyclerNotifyDataSetChanged(){
        setNeedRecycler(true);
        super.notifyDataSetChanged();
        setNeedRecycler(false);
    }

    @Override
    public Fragment getItem(int position) {
        NAlbumBigPhotoVPItemFragment nAlbumBigPhotoVPItemFragment = NAlbumBigPhotoVPItemFragment.newInstance(position);
        fgCache.put(position, new SoftReference<>(nAlbumBigPhotoVPItemFragment));
        // the first created page signals that the pager is ready
        if(fgCache.size() == 1)
            initCallback.onCallback(null);
        return nAlbumBigPhotoVPItemFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only ever returns NAlbumBigPhotoVPItemFragment.
        mCurrentFragment = (NAlbumBigPhotoVPItemFragment) object;
    }

    @Override
    public int getCount() {
        // A null bean or a null moments list gives zero pages.
        return mData != null && mData.moments != null ? mData.moments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        if(needRecycler)
            return POSITION_NONE;
        else
            return super.getItemPosition(object);
    }

    public View getCurrentImageView(){
        // Returns null until the pager has set a primary item.
        return mCurrentFragment != null ? mCurrentFragment.mPhotoView : null;
    }

    public NAlbumBigPhotoVPItemFragment getCurrentFragment(){
        return mCurrentFragment;
    }

    public NAlbumBigPhotoVPItemFragment getFragmentByIndex(int index){
        SoftReference<NAlbumBigPhotoVPItemFragment> fragment = fgCache.get(index);
        // Returns null when the position was never created or its fragment has been collected.
        return fragment != null ? fragment.get() : null;
    }
}
