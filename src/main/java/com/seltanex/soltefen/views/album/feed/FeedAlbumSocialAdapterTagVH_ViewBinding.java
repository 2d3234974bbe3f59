/*
 * Connects the divider and tag flow view fields of FeedAlbumSocialAdapterTagVH to their views by
 * id, and clears them on unbind.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;

public class FeedAlbumSocialAdapterTagVH_ViewBinding implements Unbinder {
  private FeedAlbumSocialAdapterTagVH target;

  public FeedAlbumSocialAdapterTagVH_ViewBinding(FeedAlbumSocialAdapterTagVH target,
      View source) {
    this.target = target;

    target.mLeftDivider = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_tag_flow_view_left_divider, "field 'mLeftDivider'", ViewGroup.class);
    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field.
    target.tagFlowView = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_tagFLowView, "field 'tagFlowView'", MiceTagFlowView.class);
  }

  @Override
  public void unbind() {
    FeedAlbumSocialAdapterTagVH target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftDivider = null;
    target.tagFlowView = null;
  }
}
