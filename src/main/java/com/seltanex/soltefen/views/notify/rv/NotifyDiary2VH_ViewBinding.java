/*
 * Binds NotifyDiary2VH's diary text, like button and comment label, and sends comment-button
 * clicks to cmtClick. The base class binds the shared title, time and card views first.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.like.LikeButton;

public class NotifyDiary2VH_ViewBinding extends NotifyBaseVH_ViewBinding {
  private NotifyDiary2VH target;

  private View viewCmtBtn;

  public NotifyDiary2VH_ViewBinding(final NotifyDiary2VH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvDiary = Utils.findRequiredViewAsType(source, R.id.tvDiary, "field 'tvDiary'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.tvCmt = Utils.findRequiredViewAsType(source, R.id.babybook_social_cmt_tv, "field 'tvCmt'", TextView.class);
    // Required lookups throw when the id is missing, so viewCmtBtn is set after construction and
    // unbind clears it without a check.
    view = Utils.findRequiredView(source, R.id.babybook_social_cmtBtn, "method 'cmtClick'");
    viewCmtBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmtClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDiary2VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiary = null;
    target.likeButton = null;
    target.tvCmt = null;

    viewCmtBtn.setOnClickListener(null);
    viewCmtBtn = null;

    // The base unbind runs last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
