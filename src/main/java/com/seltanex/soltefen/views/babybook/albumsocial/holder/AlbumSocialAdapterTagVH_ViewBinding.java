/*
 * Connects AlbumSocialAdapterTagVH to its layout by looking up the required tag flow view and
 * storing it on the target; unbind clears that field and throws if it is called a second time.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;

/** @noinspection ALL*/
public class AlbumSocialAdapterTagVH_ViewBinding implements Unbinder {
  private AlbumSocialAdapterTagVH target;

  public AlbumSocialAdapterTagVH_ViewBinding(AlbumSocialAdapterTagVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from source or is not a
    // MiceTagFlowView.
    target.tagFlowView = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_tagFLowView, "field 'tagFlowView'", MiceTagFlowView.class);
  }

  @Override
  public void unbind() {
    AlbumSocialAdapterTagVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowView = null;
  }
}
