/*
 * Connects PigUploadPermissionActivity to its layout through ButterKnife helpers. It fills root
 * and mRV, sends taps on the backdrop and cancel views to clickBackBtn, and sends taps on the save
 * view to clickSaveBtn. unbind reverses all of this, may run only once, and leaves the activity's
 * bound fields null.
 */
package com.seltanex.soltefen.views.upload.LocalGallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class PigUploadPermissionActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private PigUploadPermissionActivity target;

  /**
   * Each of these fields keeps a clicked view so unbind can detach its listener.
   */
  private View view7f0a0b31;

  private View view7f0a0b30;

  private View view7f0a0b32;

  /**
   * Uses the window's decor view as the root to search.
   */
  public PigUploadPermissionActivity_ViewBinding(PigUploadPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PigUploadPermissionActivity_ViewBinding(final PigUploadPermissionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and the message names
    // the field or method that needed it.
    target.root = Utils.findRequiredViewAsType(source, R.id.upload_permission_card_root, "field 'root'", ViewGroup.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.upload_permission_rv, "field 'mRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pig_upload_permission_root, "method 'clickBackBtn'");
    view7f0a0b31 = view;
    // Debouncing listeners ignore a second tap that arrives right after the first, so a double tap
    // does not run clickBackBtn or clickSaveBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pig_upload_permission_cancel, "method 'clickBackBtn'");
    view7f0a0b30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pig_upload_permission_save, "method 'clickSaveBtn'");
    view7f0a0b32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaveBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PigUploadPermissionActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mRV = null;

    view7f0a0b31.setOnClickListener(null);
    view7f0a0b31 = null;
    view7f0a0b30.setOnClickListener(null);
    view7f0a0b30 = null;
    view7f0a0b32.setOnClickListener(null);
    view7f0a0b32 = null;

    super.unbind();
  }
}
