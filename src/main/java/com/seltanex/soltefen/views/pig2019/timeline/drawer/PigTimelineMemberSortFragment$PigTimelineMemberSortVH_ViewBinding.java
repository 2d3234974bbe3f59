/*
 * Butterknife view binder for PigTimelineMemberSortVH. The constructor looks up each required
 * child of the row view, stores it in the holder's fields, and sends debounced clicks on the row
 * root to clickRoot. unbind reverses this by clearing the fields and the root's listener, and can
 * run only once per binder.
 */
package com.seltanex.soltefen.views.pig2019.timeline.drawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PigTimelineMemberSortFragment$PigTimelineMemberSortVH_ViewBinding implements Unbinder {
  private PigTimelineMemberSortFragment.PigTimelineMemberSortVH target;

  private View mRootView;

  public PigTimelineMemberSortFragment$PigTimelineMemberSortVH_ViewBinding(final PigTimelineMemberSortFragment.PigTimelineMemberSortVH target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.pig_timeline_member_sort_root, "field 'mRoot' and method 'clickRoot'");
    target.mRoot = Utils.castView(view, R.id.pig_timeline_member_sort_root, "field 'mRoot'", ViewGroup.class);
    // Kept so unbind can still detach the click listener after the holder's field is cleared.
    mRootView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap toggles
    // the row once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
    target.mCB = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_cb, "field 'mCB'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_avatar, "field 'mAvatar'", ImageView.class);
    target.mVipTip = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_avatar_add, "field 'mVipTip'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_name, "field 'mNameTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_age, "field 'mAgeTV'", TextView.class);
    target.mSortBar = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_bar, "field 'mSortBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    PigTimelineMemberSortFragment.PigTimelineMemberSortVH target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mCB = null;
    target.mAvatar = null;
    target.mVipTip = null;
    target.mNameTV = null;
    target.mAgeTV = null;
    target.mSortBar = null;

    mRootView.setOnClickListener(null);
    mRootView = null;
  }
}
