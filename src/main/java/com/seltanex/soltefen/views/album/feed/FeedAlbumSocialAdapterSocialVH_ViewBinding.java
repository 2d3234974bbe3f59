/*
 * Binds the four view fields of FeedAlbumSocialAdapterSocialVH by id and routes clicks on the
 * comment button to its clickCmtBtn. unbind reverses every step: it nulls the fields and detaches
 * the click listener.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.like.LikeButton;

public class FeedAlbumSocialAdapterSocialVH_ViewBinding implements Unbinder {
  private FeedAlbumSocialAdapterSocialVH target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View cmtBtn;

  public FeedAlbumSocialAdapterSocialVH_ViewBinding(final FeedAlbumSocialAdapterSocialVH target,
      View source) {
    this.target = target;

    View view;
    target.mSocialBar = Utils.findRequiredViewAsType(source, R.id.album_social_adapter_social_bar, "field 'mSocialBar'", ViewGroup.class);
    target.mLikeIV = Utils.findRequiredViewAsType(source, R.id.babybook_social_like_iv, "field 'mLikeIV'", LikeButton.class);
    target.mCmtTV = Utils.findRequiredViewAsType(source, R.id.babybook_social_cmt_count_tv, "field 'mCmtTV'", TextView.class);
    target.layoutShareBtn = Utils.findRequiredViewAsType(source, R.id.babybook_social_shareBtn, "field 'layoutShareBtn'", ViewGroup.class);
    // The comment button has no field in the holder. It is looked up only to attach the click
    // handler, and the quoted text names that method in the lookup error.
    view = Utils.findRequiredView(source, R.id.babybook_social_cmtBtn, "method 'clickCmtBtn'");
    cmtBtn = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // quick double tap runs clickCmtBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCmtBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedAlbumSocialAdapterSocialVH target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSocialBar = null;
    target.mLikeIV = null;
    target.mCmtTV = null;
    target.layoutShareBtn = null;

    // Removing the listener drops the view's reference to the holder.
    cmtBtn.setOnClickListener(null);
    cmtBtn = null;
  }
}
