/*
 * Finds the root constraint layout and the back button in the activity's view tree and stores them
 * in the activity's fields, after the base binding has done its own lookups. The one-argument
 * constructor searches from the window's decor view. unbind clears these two fields before the
 * base unbind runs. Calling unbind again throws IllegalStateException.
 */
package com.seltanex.soltefen.views.upload.LocalGallery;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class PhotoLocalFullscreenActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private PhotoLocalFullscreenActivity target;

  public PhotoLocalFullscreenActivity_ViewBinding(PhotoLocalFullscreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoLocalFullscreenActivity_ViewBinding(PhotoLocalFullscreenActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.clRootView = Utils.findRequiredViewAsType(source, R.id.cl_root_view, "field 'clRootView'", ConstraintLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoLocalFullscreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRootView = null;
    target.mBackBtn = null;

    super.unbind();
  }
}
