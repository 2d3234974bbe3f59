/*
 * Attaches the caption-row holder to its views. The constructor fills the root, divider, container
 * and caption fields from source. It then binds the more button both as a field and as the click
 * source for clickBtn, behind a debouncing listener. unbind nulls those fields, removes the
 * listener and drops the target, after which it cannot run again.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FeedAlbumSocialAdapterDescVH_ViewBinding implements Unbinder {
  private FeedAlbumSocialAdapterDescVH target;

  /**
   * Held so unbind can clear the listener set on the more button.
   */
  private View moreBtnView;

  @UiThread
  public FeedAlbumSocialAdapterDescVH_ViewBinding(final FeedAlbumSocialAdapterDescVH target,
      View source) {
    this.target = target;

    target.mRealRoot = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_desc_real_root, "field 'mRealRoot'", ViewGroup.class);
    target.mLeftDivider = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_tag_flow_view_left_divider, "field 'mLeftDivider'", ViewGroup.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_desc_root, "field 'mRoot'", ViewGroup.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_descTV, "field 'descTV'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the listener goes on the same
    // view stored in moreBtn.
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
  @CallSuper
  public void unbind() {
    FeedAlbumSocialAdapterDescVH target = this.target;
    // A repeated unbind call throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealRoot = null;
    target.mLeftDivider = null;
    target.mRoot = null;
    target.descTV = null;
    target.moreBtn = null;

    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
