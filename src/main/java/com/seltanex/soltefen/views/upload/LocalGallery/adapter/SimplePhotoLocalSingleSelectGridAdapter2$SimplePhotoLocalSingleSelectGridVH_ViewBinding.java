/*
 * Connects a SimplePhotoLocalSingleSelectGridVH to its row by finding the single
 * PhotoLocalGridImageView by id and storing it on the holder; unbind clears that reference and may
 * run only once.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.PhotoLocalGridImageView;

public class SimplePhotoLocalSingleSelectGridAdapter2$SimplePhotoLocalSingleSelectGridVH_ViewBinding implements Unbinder {
  private SimplePhotoLocalSingleSelectGridAdapter2.SimplePhotoLocalSingleSelectGridVH target;

  public SimplePhotoLocalSingleSelectGridAdapter2$SimplePhotoLocalSingleSelectGridVH_ViewBinding(SimplePhotoLocalSingleSelectGridAdapter2.SimplePhotoLocalSingleSelectGridVH target,
      View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a PhotoLocalGridImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.simple_photo_local_single_select_item, "field 'iv'", PhotoLocalGridImageView.class);
  }

  @Override
  public void unbind() {
    SimplePhotoLocalSingleSelectGridAdapter2.SimplePhotoLocalSingleSelectGridVH target = this.target;
    // A repeat call sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
