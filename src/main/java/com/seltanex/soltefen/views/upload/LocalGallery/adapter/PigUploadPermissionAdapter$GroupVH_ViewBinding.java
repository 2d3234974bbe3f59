/*
 * Connects a GroupVH to its inflated row. The icon, check, name and description views are looked
 * up by id and stored on the holder, and the row root gets a click listener that forwards to
 * clickGroupRoot. unbind reverses both steps and can run only once per binding.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PigUploadPermissionAdapter$GroupVH_ViewBinding implements Unbinder {
  private PigUploadPermissionAdapter.GroupVH target;

  /**
   * Kept only so unbind can remove the click listener from the row root.
   */
  private View groupRootView;

  public PigUploadPermissionAdapter$GroupVH_ViewBinding(final PigUploadPermissionAdapter.GroupVH target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the member in that error.
    target.mIconIV = Utils.findRequiredViewAsType(source, R.id.mission_permission_group_icon, "field 'mIconIV'", ImageView.class);
    target.mCB = Utils.findRequiredViewAsType(source, R.id.mission_permission_group_cb, "field 'mCB'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.mission_permission_group_name_tv, "field 'mNameTV'", TextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.mission_permission_group_desc_tv, "field 'mDescTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mission_permission_group_root, "method 'clickGroupRoot'");
    groupRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupRoot(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PigUploadPermissionAdapter.GroupVH target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIV = null;
    target.mCB = null;
    target.mNameTV = null;
    target.mDescTV = null;

    groupRootView.setOnClickListener(null);
    groupRootView = null;
  }
}
