/*
 * Connects the likes view field of FeedAlbumSocialAdapterLikeVH to its view by id, and clears that
 * field again on unbind.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

public class FeedAlbumSocialAdapterLikeVH_ViewBinding implements Unbinder {
  private FeedAlbumSocialAdapterLikeVH target;

  public FeedAlbumSocialAdapterLikeVH_ViewBinding(FeedAlbumSocialAdapterLikeVH target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if no view with this id exists or it has another
    // type. The quoted text names the field in that error.
    target.mLikesView = Utils.findRequiredViewAsType(source, R.id.babybook_social_likesView, "field 'mLikesView'", CmtLikeView.class);
  }

  @Override
  public void unbind() {
    FeedAlbumSocialAdapterLikeVH target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikesView = null;
  }
}
