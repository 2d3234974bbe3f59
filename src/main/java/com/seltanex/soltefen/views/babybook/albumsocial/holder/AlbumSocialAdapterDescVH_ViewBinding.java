/*
 * Connects AlbumSocialAdapterDescVH to its layout. The constructor finds the caption and
 * more-button views, stores them in the holder's fields and routes their clicks to descClick and
 * clickBtn; unbind reverses all of it.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class AlbumSocialAdapterDescVH_ViewBinding implements Unbinder {
  private AlbumSocialAdapterDescVH target;

  private View descTVView;

  private View moreBtnView;

  public AlbumSocialAdapterDescVH_ViewBinding(final AlbumSocialAdapterDescVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain both
    // views.
    view = Utils.findRequiredView(source, R.id.album_social_adapter_descTV, "field 'descTV' and method 'descClick'");
    target.descTV = Utils.castView(view, R.id.album_social_adapter_descTV, "field 'descTV'", TextView.class);
    descTVView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; descClick receives the clicked
    // view, while clickBtn takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.descClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_social_adapter_moreBtn, "field 'moreBtn' and method 'clickBtn'");
    target.moreBtn = Utils.castView(view, R.id.album_social_adapter_moreBtn, "field 'moreBtn'", TextView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumSocialAdapterDescVH target = this.target;
    // A second unbind throws; removing the listeners drops their references to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTV = null;
    target.moreBtn = null;

    descTVView.setOnClickListener(null);
    descTVView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
