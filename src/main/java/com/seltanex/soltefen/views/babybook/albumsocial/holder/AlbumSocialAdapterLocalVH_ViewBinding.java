/*
 * Routes debounced clicks on the upload link to AlbumSocialAdapterLocalVH.onClick and removes the
 * listener on unbind; the holder gets no view fields.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class AlbumSocialAdapterLocalVH_ViewBinding implements Unbinder {
  private AlbumSocialAdapterLocalVH target;

  private View toUploadView;

  public AlbumSocialAdapterLocalVH_ViewBinding(final AlbumSocialAdapterLocalVH target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.to_upload_text_view, "method 'onClick'");
    toUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; otherwise the holder reference is dropped and the link's listener is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    toUploadView.setOnClickListener(null);
    toUploadView = null;
  }
}
