/*
 * Binds the photo row holder's ThreePhotosView by id and clears it on unbind; a missing view makes
 * binding fail with the field description, and a second unbind throws.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.ThreePhotosView;

public class FeedAlbumSocialAdapterAlbumVH_ViewBinding implements Unbinder {
  private FeedAlbumSocialAdapterAlbumVH target;

  public FeedAlbumSocialAdapterAlbumVH_ViewBinding(FeedAlbumSocialAdapterAlbumVH target,
      View source) {
    this.target = target;

    target.tpv = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_album_tpv, "field 'tpv'", ThreePhotosView.class);
  }

  @Override
  public void unbind() {
    FeedAlbumSocialAdapterAlbumVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tpv = null;
  }
}
