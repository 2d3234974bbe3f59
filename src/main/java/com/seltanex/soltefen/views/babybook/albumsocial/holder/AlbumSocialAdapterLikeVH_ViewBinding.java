/*
 * Binds the like view of AlbumSocialAdapterLikeVH from its item view and clears it on unbind,
 * which throws if called a second time.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

public class AlbumSocialAdapterLikeVH_ViewBinding implements Unbinder {
  private AlbumSocialAdapterLikeVH target;

  public AlbumSocialAdapterLikeVH_ViewBinding(AlbumSocialAdapterLikeVH target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CmtLikeView.
    target.cmtLikeView = Utils.findRequiredViewAsType(source, R.id.cmtLikeView, "field 'cmtLikeView'", CmtLikeView.class);
  }

  @Override
  public void unbind() {
    AlbumSocialAdapterLikeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmtLikeView = null;
  }
}
