/*
 * Connects AlbumSocialAdapterSocialVH to its layout. The constructor looks up each required view
 * in source, stores it on the target, and attaches debounced click listeners that call shareBtn
 * and clickCmtBtn. unbind reverses this by clearing the target's fields and detaching both
 * listeners, and it may run only once.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.like.LikeButton;

public class AlbumSocialAdapterSocialVH_ViewBinding implements Unbinder {
  private AlbumSocialAdapterSocialVH target;

  /**
   * Holds the share view so that unbind can remove its listener.
   */
  private View view2131362151;

  /**
   * Holds the comment button view for the same reason, since the target has no field for it.
   */
  private View view2131362143;

  public AlbumSocialAdapterSocialVH_ViewBinding(final AlbumSocialAdapterSocialVH target,
      View source) {
    this.target = target;

    View view;
    target.mLikeIV = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'mLikeIV'", LikeButton.class);
    target.mCmtTV = Utils.findRequiredViewAsType(source, R.id.babybook_social_cmt_count_tv, "field 'mCmtTV'", TextView.class);
    target.mCommitTV = Utils.findRequiredViewAsType(source, R.id.babybook_social_cmt_tv, "field 'mCommitTV'", TextView.class);
    // The share view is looked up once and serves both the layoutShareBtn field and the shareBtn
    // click.
    view = Utils.findRequiredView(source, R.id.babybook_social_shareBtn, "field 'layoutShareBtn' and method 'shareBtn'");
    target.layoutShareBtn = Utils.castView(view, R.id.babybook_social_shareBtn, "field 'layoutShareBtn'", ViewGroup.class);
    view2131362151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.babybook_social_cmtBtn, "method 'clickCmtBtn'");
    view2131362143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCmtBtn();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumSocialAdapterSocialVH target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeIV = null;
    target.mCmtTV = null;
    target.mCommitTV = null;
    target.layoutShareBtn = null;

    view2131362151.setOnClickListener(null);
    view2131362151 = null;
    view2131362143.setOnClickListener(null);
    view2131362143 = null;
  }
}
