/*
 * Connects RichDiaryFooterVH's annotated fields to views found in the item layout. It also routes
 * comment-button clicks to clickCmtsBtn through a debouncing listener. The constructor has to run
 * before the holder touches any view field. unbind clears those fields and the listener, and can
 * be called only once.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;
import com.seltanex.soltefen.widgets.like.LikeButton;

public class RichDiaryFooterVH_ViewBinding implements Unbinder {
  private RichDiaryFooterVH target;

  private View cmtBtnView;

  public RichDiaryFooterVH_ViewBinding(final RichDiaryFooterVH target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error message.
    target.tv = Utils.findRequiredViewAsType(source, R.id.rich_diary_footer_TV, "field 'tv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.rich_diary_footer_TV2, "field 'tv2'", TextView.class);
    target.mLikeIV = Utils.findRequiredViewAsType(source, R.id.babybook_social_like_iv, "field 'mLikeIV'", LikeButton.class);
    target.mCmtTV = Utils.findRequiredViewAsType(source, R.id.babybook_social_cmt_count_tv, "field 'mCmtTV'", TextView.class);
    target.mLikesView = Utils.findRequiredViewAsType(source, R.id.cmtLikeView, "field 'mLikesView'", CmtLikeView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.diary_author_tv, "field 'mAuthor'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.babybook_social_shareBtn, "field 'shareBtn'", ViewGroup.class);
    target.cmtsRV = Utils.findRequiredViewAsType(source, R.id.cmts_rv, "field 'cmtsRV'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.babybook_social_cmtBtn, "method 'clickCmtsBtn'");
    // Kept so unbind can detach the listener from this view.
    cmtBtnView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still pending,
    // so a quick double tap calls clickCmtsBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCmtsBtn();
      }
    });
  }

  @Override
  public void unbind() {
    RichDiaryFooterVH target = this.target;
    // A second call throws IllegalStateException because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tv2 = null;
    target.mLikeIV = null;
    target.mCmtTV = null;
    target.mLikesView = null;
    target.mAuthor = null;
    target.shareBtn = null;
    target.cmtsRV = null;
    target.emptyLayout = null;

    cmtBtnView.setOnClickListener(null);
    cmtBtnView = null;
  }
}
