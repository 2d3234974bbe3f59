/*
 * Binds the diary holder's title, content column, more button, likes view and divider into its
 * fields after the base binding runs. Taps on the root and on the likes view are routed through
 * debouncing listeners to clickRoot(View). Each clickable view is also kept in a field so unbind()
 * can remove its listener later. unbind() nulls the fields and listeners before delegating to the
 * base unbind, and a second call throws.
 */
package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

public class MemberTimelineDiaryVH_ViewBinding extends MemberTimelineEventVH_ViewBinding {
  private MemberTimelineDiaryVH target;

  private View rootClickRef;
  private View likesViewClickRef;

  public MemberTimelineDiaryVH_ViewBinding(final MemberTimelineDiaryVH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.member_timeline_diary_content_top_title, "field 'mTitle'", TextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.member_timeline_diary_content_view, "field 'mContentRoot'", LinearLayout.class);
    target.mMoreBtn = Utils.findRequiredView(source, R.id.member_timeline_diary_more_btn, "field 'mMoreBtn'");
    // The likes view is looked up once for both the field and the click binding, so the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.member_timeline_diary_cmt_likes_view, "field 'likesView' and method 'clickRoot'");
    target.likesView = Utils.castView(view, R.id.member_timeline_diary_cmt_likes_view, "field 'likesView'", CmtLikeView.class);
    likesViewClickRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
    target.likesLineView = Utils.findRequiredView(source, R.id.member_timeline_diary_cmt_likes_line, "field 'likesLineView'");
    view = Utils.findRequiredView(source, R.id.member_timeline_diary_root, "method 'clickRoot'");
    rootClickRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberTimelineDiaryVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContentRoot = null;
    target.mMoreBtn = null;
    target.likesView = null;
    target.likesLineView = null;

    // Listeners are cleared so the views stop referencing the holder after unbinding.
    likesViewClickRef.setOnClickListener(null);
    likesViewClickRef = null;
    rootClickRef.setOnClickListener(null);
    rootClickRef = null;

    super.unbind();
  }
}
