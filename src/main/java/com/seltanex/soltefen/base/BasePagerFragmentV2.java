/*
 * Merges the pager's visibility hint with the fragment's own resume and pause into one state.
 * onFragmentResume fires when the fragment becomes both visible and resumed, and onFragmentPause
 * fires when either condition ends.
 */
package com.seltanex.soltefen.base;

import com.seltanex.soltefen.base.fragment.BaseFragmentV2;

/**
 * ViewPager加载的fragment
 */
public abstract class BasePagerFragmentV2 extends BaseFragmentV2 {

    /**
     * mFragmentResume records the last callback sent, so each change fires exactly once.
     */
    private boolean mVisibleToUser, mResume, mFragmentResume;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mVisibleToUser = isVisibleToUser;
        callbackResume();
    }
    public boolean isVisibleToUser() {
        return mVisibleToUser;
    }
    /**
     * Example: the fragment becomes visible while paused, so nothing fires. The later onResume
     * calls onFragmentResume. A following onPause calls onFragmentPause, and a later hint of false
     * stays silent.
     */
    private void callbackResume() {
        if(mFragmentResume) {
            if(!mVisibleToUser || !mResume) {
                mFragmentResume = false;
                onFragmentPause();
            }
        } else {
            if(mVisibleToUser && mResume) {
                mFragmentResume = true;
                onFragmentResume();
            }
        }
    }

    public boolean isFragmentResume() {
        return mFragmentResume;
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mResume = true;
        callbackResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResume = false;
        callbackResume();
    }
}
