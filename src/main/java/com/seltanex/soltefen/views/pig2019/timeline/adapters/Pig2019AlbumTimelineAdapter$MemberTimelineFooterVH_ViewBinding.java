/*
 * Connects a footer view holder to its layout. The constructor looks up five required child views
 * by id, assigns them to the holder's fields, and sends clicks on the reload text view to the
 * holder's clickReload through a debouncing listener. unbind undoes all of this once, and throws
 * if it is called a second time.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class Pig2019AlbumTimelineAdapter$MemberTimelineFooterVH_ViewBinding implements Unbinder {
  private Pig2019AlbumTimelineAdapter.MemberTimelineFooterVH target;

  /**
   * Kept apart from the holder's fields so unbind can still detach the click listener after it has
   * cleared those fields.
   */
  private View nomoreTVView;

  public Pig2019AlbumTimelineAdapter$MemberTimelineFooterVH_ViewBinding(
      final Pig2019AlbumTimelineAdapter.MemberTimelineFooterVH target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.timeline_footer_root, "field 'mRoot'", ViewGroup.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.layoutListFooterLoading, "field 'mLoading'", ViewGroup.class);
    target.mNoMoreView = Utils.findRequiredViewAsType(source, R.id.home_list_nomoreRoot, "field 'mNoMoreView'", ViewGroup.class);
    target.mNoMoreIV = Utils.findRequiredViewAsType(source, R.id.home_list_nomoreIV, "field 'mNoMoreIV'", ImageView.class);
    // Fetched as a plain View because one view serves both a field and a click handler. castView
    // then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.home_list_nomoreTV, "field 'mNoMoreTV' and method 'clickReload'");
    target.mNoMoreTV = Utils.castView(view, R.id.home_list_nomoreTV, "field 'mNoMoreTV'", TextView.class);
    nomoreTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReload();
      }
    });
  }

  @Override
  public void unbind() {
    Pig2019AlbumTimelineAdapter.MemberTimelineFooterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mLoading = null;
    target.mNoMoreView = null;
    target.mNoMoreIV = null;
    target.mNoMoreTV = null;

    nomoreTVView.setOnClickListener(null);
    nomoreTVView = null;
  }
}
