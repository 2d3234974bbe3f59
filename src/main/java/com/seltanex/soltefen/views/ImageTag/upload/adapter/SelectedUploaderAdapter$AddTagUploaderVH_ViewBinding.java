/*
 * Wires the three view fields of an AddTagUploaderVH to views found by id in its item view, and
 * nulls them again on unbind.
 */
package com.seltanex.soltefen.views.ImageTag.upload.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class SelectedUploaderAdapter$AddTagUploaderVH_ViewBinding implements Unbinder {
  private SelectedUploaderAdapter.AddTagUploaderVH target;

  public SelectedUploaderAdapter$AddTagUploaderVH_ViewBinding(SelectedUploaderAdapter.AddTagUploaderVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout, naming the field in the
    // message.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.add_tag_uploader_item_avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mCB = Utils.findRequiredViewAsType(source, R.id.add_tag_uploader_item_cb_iv, "field 'mCB'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectedUploaderAdapter.AddTagUploaderVH target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.mAvatarIv = null;
    target.mCB = null;
  }
}
