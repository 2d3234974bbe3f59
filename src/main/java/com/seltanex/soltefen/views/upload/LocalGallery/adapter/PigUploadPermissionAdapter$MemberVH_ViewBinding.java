/*
 * Connects a MemberVH to its inflated row. The check, avatar, name and description views are
 * looked up by id and stored on the holder, and taps on the row root reach clickItem through a
 * debouncing listener. unbind clears all of it and throws if called twice.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PigUploadPermissionAdapter$MemberVH_ViewBinding implements Unbinder {
  private PigUploadPermissionAdapter.MemberVH target;

  /**
   * Held so unbind can detach the root's click listener.
   */
  private View memberRootView;

  public PigUploadPermissionAdapter$MemberVH_ViewBinding(final PigUploadPermissionAdapter.MemberVH target,
      View source) {
    this.target = target;

    View view;
    target.mCB = Utils.findRequiredViewAsType(source, R.id.mission_permission_member_cb, "field 'mCB'", ImageView.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.mission_permission_member_avatar_iv, "field 'mAvatarIV'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.mission_permission_member_name_tv, "field 'mNameTV'", TextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.mission_permission_member_desc_tv, "field 'mDescTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mission_permission_member_root, "method 'clickItem'");
    memberRootView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so one quick double tap does not run
    // clickItem twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PigUploadPermissionAdapter.MemberVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCB = null;
    target.mAvatarIV = null;
    target.mNameTV = null;
    target.mDescTV = null;

    // Removing the listener drops the anonymous listener's hold on the old target.
    memberRootView.setOnClickListener(null);
    memberRootView = null;
  }
}
