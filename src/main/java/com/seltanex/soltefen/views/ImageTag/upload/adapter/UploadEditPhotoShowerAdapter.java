/*
 * Pages through a list of IBigPhotoShower items, building one UploadEditPhotoShowerFragment per
 * page. Each fragment gets a back reference to this adapter and a flag telling whether it sits at
 * defaultIndex. The pager reports each shown page through setPrimaryItem, which keeps the current
 * fragment for image lookups. Data changes go through a short window in which needRecycler forces
 * every existing page to be rebuilt.
 */
package com.seltanex.soltefen.views.ImageTag.upload.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seltanex.soltefen.views.ImageTag.upload.UploadEditPhotoShowerFragment;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;

import java.util.List;

public class UploadEditPhotoShowerAdapter extends FragmentStatePagerAdapter{

    private List<IBigPhotoShower> mImages;
    private final Context mContext;
    private final ViewPager mVP;
    private final int defaultIndex;
    private UploadEditPhotoShowerFragment currentFragment;
    private boolean needRecycler = false;

    public UploadEditPhotoShowerAdapter(Context context, ViewPager vp, int defaultIndex, List<IBigPhotoShower> data) {
        // The context must be a FragmentActivity, or this cast throws.
        super(((FragmentActivity)context).getSupportFragmentManager());
        mContext = context;
        mVP = vp;
        this.defaultIndex = defaultIndex;
        setData(data);
    }

    public List<IBigPhotoShower> getImages() {
        return mImages;
    }

    public Context getContext() {
        return mContext;
    }

    public void setData(List<IBigPhotoShower> data) {
        this.mImages = data;

        // notifyDataSetChanged makes an attached ViewPager query getItemPosition at once, so the
        // flag is set only for that pass and then cleared, which keeps later refreshes from
        // rebuilding every page.
        setNeedRecycler(true);
        notifyDataSetChanged();
        setNeedRecycler(false);
    }

    public void recyclerNotifyDataSetChanged() {
        setNeedRecycler(true);
        notifyDataSetChanged();
        setNeedRecycler(false);
    }

    public List<IBigPhotoShower> getData() {
        return mImages;
    }

    public void setNeedRecycler(boolean needRecycler) {
        this.needRecycler = needRecycler;
    }

    @Override
    public int getCount() {
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the list, or a null list, produce no fragment.
        if (mImages != null && position < mImages.size()) {
            UploadEditPhotoShowerFragment showerFragment = UploadEditPhotoShowerFragment.newInstance(mImages.get(position), defaultIndex == position);
            showerFragment.setAdapter(this);
            return showerFragment;
        }

        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (UploadEditPhotoShowerFragment) object;
    }

    @Override
    public int getItemPosition(Object object) {
        if (needRecycler) {
            // POSITION_NONE tells the pager to destroy this page and ask getItem for a new one.
            return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public View getCurrentImageView(){
        // Valid only after the pager has chosen a primary page; before that currentFragment is
        // null.
        return getCurrentFragment().mPhotoView;
    }

    public UploadEditPhotoShowerFragment getCurrentFragment() {
        return currentFragment;
    }
}
