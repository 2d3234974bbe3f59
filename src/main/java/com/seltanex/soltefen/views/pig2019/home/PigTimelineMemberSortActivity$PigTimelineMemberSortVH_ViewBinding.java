/*
 * Binds the member-sort row holder's fields to views in its row layout by id, and sends debounced
 * clicks on the root to clickRoot. The constructor does every lookup and throws, naming the field,
 * if a required view is missing or has the wrong type. unbind clears every field and the root's
 * click listener, and may run only once per binding.
 */
package com.seltanex.soltefen.views.pig2019.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PigTimelineMemberSortActivity$PigTimelineMemberSortVH_ViewBinding implements Unbinder {
  private PigTimelineMemberSortActivity.PigTimelineMemberSortVH target;

  private View view7f090894;

  @UiThread
  public PigTimelineMemberSortActivity$PigTimelineMemberSortVH_ViewBinding(PigTimelineMemberSortActivity.PigTimelineMemberSortVH target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pig_timeline_member_sort_root, "field 'mRoot' and method 'clickRoot'");
    target.mRoot = Utils.castView(view, R.id.pig_timeline_member_sort_root, "field 'mRoot'", ViewGroup.class);
    // The root view is kept so that unbind can remove the listener it was given.
    view7f090894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRoot(clicked);
      }
    });
    target.mCB = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_cb, "field 'mCB'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_avatar, "field 'mAvatar'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_name, "field 'mNameTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_age, "field 'mAgeTV'", TextView.class);
    target.mSortBar = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_bar, "field 'mSortBar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PigTimelineMemberSortActivity.PigTimelineMemberSortVH target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mCB = null;
    target.mAvatar = null;
    target.mNameTV = null;
    target.mAgeTV = null;
    target.mSortBar = null;

    view7f090894.setOnClickListener(null);
    view7f090894 = null;
  }
}
