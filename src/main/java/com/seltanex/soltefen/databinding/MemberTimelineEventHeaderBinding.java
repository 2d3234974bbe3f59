/*
 * Binds the member_timeline_event_header layout: a ConstraintLayout root, a Guideline, two divider
 * views and two text views. bind checks the guideline, the B divider, the T divider, the subtitle
 * and the title in that order, stopping at the first ID it cannot find. It reuses the root itself
 * as memberTimelineEventHeaderRoot. MemberTimelineDiaryBinding calls bind on its included header
 * subtree, so a failure here surfaces from inside that outer bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MemberTimelineEventHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View subclass, so findChildViewById returns it like any other child, and it is
   * just as required as the visible views.
   */
  @NonNull
  public final Guideline memberTimelineEventHeaderGuideLine;

  @NonNull
  public final View memberTimelineEventHeaderLeftDividerB;

  @NonNull
  public final View memberTimelineEventHeaderLeftDividerT;

  /**
   * The same object as rootView, so this field and getRoot return one instance.
   */
  @NonNull
  public final ConstraintLayout memberTimelineEventHeaderRoot;

  @NonNull
  public final TextView memberTimelineEventHeaderSubTitleTv;

  @NonNull
  public final TextView memberTimelineEventHeaderTitleTv;

  private MemberTimelineEventHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline memberTimelineEventHeaderGuideLine,
      @NonNull View memberTimelineEventHeaderLeftDividerB,
      @NonNull View memberTimelineEventHeaderLeftDividerT,
      @NonNull ConstraintLayout memberTimelineEventHeaderRoot,
      @NonNull TextView memberTimelineEventHeaderSubTitleTv,
      @NonNull TextView memberTimelineEventHeaderTitleTv) {
    this.rootView = rootView;
    this.memberTimelineEventHeaderGuideLine = memberTimelineEventHeaderGuideLine;
    this.memberTimelineEventHeaderLeftDividerB = memberTimelineEventHeaderLeftDividerB;
    this.memberTimelineEventHeaderLeftDividerT = memberTimelineEventHeaderLeftDividerT;
    this.memberTimelineEventHeaderRoot = memberTimelineEventHeaderRoot;
    this.memberTimelineEventHeaderSubTitleTv = memberTimelineEventHeaderSubTitleTv;
    this.memberTimelineEventHeaderTitleTv = memberTimelineEventHeaderTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTimelineEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberTimelineEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params and returns
    // the root itself for bind.
    View root = inflater.inflate(R.layout.member_timeline_event_header, parent, false);
    // A true flag with a null parent fails when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTimelineEventHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every break path has assigned id first, so the message below can name it; the root cast
    // between lookups does not change id.
    missingId: {
      id = R.id.member_timeline_event_header_guide_line;
      Guideline memberTimelineEventHeaderGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventHeaderGuideLine == null) {
        break missingId;
      }

      id = R.id.member_timeline_event_header_left_divider_b;
      View memberTimelineEventHeaderLeftDividerB = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventHeaderLeftDividerB == null) {
        break missingId;
      }

      id = R.id.member_timeline_event_header_left_divider_t;
      View memberTimelineEventHeaderLeftDividerT = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventHeaderLeftDividerT == null) {
        break missingId;
      }

      // Taken by a cast, because findChildViewById searches only the root's children and never
      // matches the root.
      ConstraintLayout memberTimelineEventHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.member_timeline_event_header_sub_title_tv;
      TextView memberTimelineEventHeaderSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventHeaderSubTitleTv == null) {
        break missingId;
      }

      id = R.id.member_timeline_event_header_title_tv;
      TextView memberTimelineEventHeaderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventHeaderTitleTv == null) {
        break missingId;
      }

      // Reached with all five lookups non-null; a root that is not a ConstraintLayout has already
      // thrown ClassCastException at the earlier cast.
      return new MemberTimelineEventHeaderBinding((ConstraintLayout) rootView,
          memberTimelineEventHeaderGuideLine, memberTimelineEventHeaderLeftDividerB,
          memberTimelineEventHeaderLeftDividerT, memberTimelineEventHeaderRoot,
          memberTimelineEventHeaderSubTitleTv, memberTimelineEventHeaderTitleTv);
    }
    // For example, a missing subtitle produces a message whose name ends in
    // id/member_timeline_event_header_sub_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
