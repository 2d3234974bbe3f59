package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.like.LikeButton;

/**
 * Binds the header and footer views that every event row includes.
 */
public class MemberTimelineEventVH_ViewBinding implements Unbinder {
  private MemberTimelineEventVH target;

  public MemberTimelineEventVH_ViewBinding(MemberTimelineEventVH target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.member_timeline_event_header_title_tv, "field 'mTitleTV'", TextView.class);
    target.mSubTitleTV = Utils.findRequiredViewAsType(source, R.id.member_timeline_event_header_sub_title_tv, "field 'mSubTitleTV'", TextView.class);
    target.mAuthorTV = Utils.findRequiredViewAsType(source, R.id.member_timeline_event_footer_author_tv, "field 'mAuthorTV'", TextView.class);
    target.cmtIV = Utils.findRequiredViewAsType(source, R.id.member_timeline_footer_cmt_icon, "field 'cmtIV'", ImageView.class);
    target.mCmtTV = Utils.findRequiredViewAsType(source, R.id.member_timeline_footer_cmt_tv, "field 'mCmtTV'", TextView.class);
    target.mLikeIV = Utils.findRequiredViewAsType(source, R.id.member_timeline_footer_like_icon, "field 'mLikeIV'", LikeButton.class);
  }

  @Override
  public void unbind() {
    MemberTimelineEventVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mSubTitleTV = null;
    target.mAuthorTV = null;
    target.cmtIV = null;
    target.mCmtTV = null;
    target.mLikeIV = null;
  }
}
