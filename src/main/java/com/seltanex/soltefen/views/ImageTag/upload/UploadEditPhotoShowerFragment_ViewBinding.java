/*
 * Connects UploadEditPhotoShowerFragment to its layout by looking up the root, gesture image view
 * and progress bar and storing them in its fields. It also clears those fields again when the view
 * is released.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase_ViewBinding;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class UploadEditPhotoShowerFragment_ViewBinding extends FragmentBase_ViewBinding {
  private UploadEditPhotoShowerFragment target;

  public UploadEditPhotoShowerFragment_ViewBinding(UploadEditPhotoShowerFragment target,
      View source) {
    // The parent binding runs first, before this class fills the three fields declared on the
    // fragment.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, so the layout
    // must contain all three ids.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.big_photo_shower_root, "field 'mRoot'", ViewGroup.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.album_big_photo_vp_item_giv, "field 'mPhotoView'", GestureImageView.class);
    target.mPB = Utils.findRequiredViewAsType(source, R.id.big_photo_shower_PB, "field 'mPB'", AppMainProgressBar.class);
  }

  @Override
  public void unbind() {
    UploadEditPhotoShowerFragment target = this.target;
    // A second unbind fails fast instead of clearing fields on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mPhotoView = null;
    // The fragment's image loader callbacks check this field for null, so clearing it turns late
    // loader results into no-ops.
    target.mPB = null;

    super.unbind();
  }
}
