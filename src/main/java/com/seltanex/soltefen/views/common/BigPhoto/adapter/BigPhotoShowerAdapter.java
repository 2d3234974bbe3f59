/*
 * Supplies one BigPhotoShowerFragment per list item to a ViewPager, giving each fragment a
 * reference back to this adapter. It tracks the current page's fragment and fires a callback when
 * it changes. When the list is replaced, every existing page is forced to rebuild.
 */
package com.seltanex.soltefen.views.common.BigPhoto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.views.common.BigPhoto.fragment.BigPhotoShowerFragment;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;

import java.util.List;

public class BigPhotoShowerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private List<IBigPhotoShower> mImages;
    private BigPhotoShowerFragment currentFragment;
    private final int defaultIndex;
    private final boolean needVideo;
    private final ViewPager mVP;
    private boolean needRecycler = false;
    private BBSimpleCallback vpChangeListener;
    public BigPhotoShowerAdapter(Context context, ViewPager vp, int defaultIndex, List<IBigPhotoShower> images){
        // The context must be a FragmentActivity, or this cast throws.
        super(((FragmentActivity)context).getSupportFragmentManager());
        this.mContext = context;
        this.mVP = vp;
        this.defaultIndex = defaultIndex;
        this.needVideo = true;
        setData(images);
    }

    public List<IBigPhotoShower> getImages() { return mImages; }
    public Context getContext(){
        return mContext;
    }

    /**
     * During notifyDataSetChanged the ViewPager asks getItemPosition about each live page.
     * needRecycler is true only for that call, so every old page is dropped and rebuilt from the
     * new list. Afterwards pages keep their normal positions.
     */
    public void setData(List<IBigPhotoShower> images){
        this.mImages = images;
        setNeedRecycler(true);
        notifyDataSetChanged();
        setNeedRecycler(false);
    }

    public List<IBigPhotoShower> getData(){
        return mImages;
    }

    public void setVpChangeListener(BBSimpleCallback vpChangeListener) {
        this.vpChangeListener = vpChangeListener;
    }

    public void setNeedRecycler(boolean needRecycler){
        this.needRecycler = needRecycler;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return mImages!=null?mImages.size():0;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Only the page whose position equals defaultIndex gets the transition flag. With
        // defaultIndex 2, page 2 gets true and every other page gets false.
        BigPhotoShowerFragment fragment = BigPhotoShowerFragment.newInstance(mImages.get(position), position, defaultIndex==position, needVideo);
        fragment.setAdapter(this);
        return fragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // setPrimaryItem may be called again for the same page. The identity check fires the
        // callback (with a null argument) only when the current fragment really changes.
        if (currentFragment != object) {
            currentFragment = (BigPhotoShowerFragment) object;
            if (vpChangeListener != null) {
                vpChangeListener.onCallback(null);
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if(needRecycler){
            return POSITION_NONE;
        }else
            return super.getItemPosition(object);
    }

    public View getCurrentImageView() {
        if (currentFragment != null) {
            // Null before any page is current. Can also be null if the fragment's views are not
            // yet bound.
            return currentFragment.mPhotoView;
        }
        return null;
    }

    public BigPhotoShowerFragment getCurrentFragment() {
        return currentFragment;
    }
}
