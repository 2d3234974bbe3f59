/*
 * Holds typed references to every required view of the member_timeline_diary layout, so callers do
 * not have to look views up by ID. inflate builds the view tree, adds it to a parent if asked, and
 * passes it to bind. bind looks up each ID among the root's descendants in a fixed order and wraps
 * the footer and header subtrees in their own binding objects. It then either returns a fully
 * populated instance or throws, naming the first ID it could not find. All fields are final and
 * set once in the private constructor, so an instance refers to one view tree for its whole life.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

public final class MemberTimelineDiaryBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed through getRoot; it is the same object as
   * memberTimelineDiaryRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView memberTimelineAlbumCard;

  @NonNull
  public final View memberTimelineDiaryCmtLikesLine;

  @NonNull
  public final CmtLikeView memberTimelineDiaryCmtLikesView;

  @NonNull
  public final LinearLayout memberTimelineDiaryContentRootView;

  @NonNull
  public final TextView memberTimelineDiaryContentTopTitle;

  @NonNull
  public final LinearLayout memberTimelineDiaryContentView;

  @NonNull
  public final TextView memberTimelineDiaryMoreBtn;

  @NonNull
  public final ConstraintLayout memberTimelineDiaryRoot;

  /**
   * A nested binding over the included footer subtree, built by
   * MemberTimelineEventFooterBinding.bind, so its children are reached as
   * memberTimelineEventFooterLayout followed by a field name.
   */
  @NonNull
  public final MemberTimelineEventFooterBinding memberTimelineEventFooterLayout;

  @NonNull
  public final MemberTimelineEventHeaderBinding memberTimelineEventHeaderLayout;

  @NonNull
  public final View memberTimelineEventLeftDividerM;

  @NonNull
  public final View wayDesignHeader;

  /**
   * Private, so instances come only from bind, which passes arguments only after each one has been
   * found and is non-null.
   */
  private MemberTimelineDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView memberTimelineAlbumCard, @NonNull View memberTimelineDiaryCmtLikesLine,
      @NonNull CmtLikeView memberTimelineDiaryCmtLikesView,
      @NonNull LinearLayout memberTimelineDiaryContentRootView,
      @NonNull TextView memberTimelineDiaryContentTopTitle,
      @NonNull LinearLayout memberTimelineDiaryContentView,
      @NonNull TextView memberTimelineDiaryMoreBtn,
      @NonNull ConstraintLayout memberTimelineDiaryRoot,
      @NonNull MemberTimelineEventFooterBinding memberTimelineEventFooterLayout,
      @NonNull MemberTimelineEventHeaderBinding memberTimelineEventHeaderLayout,
      @NonNull View memberTimelineEventLeftDividerM, @NonNull View wayDesignHeader) {
    this.rootView = rootView;
    this.memberTimelineAlbumCard = memberTimelineAlbumCard;
    this.memberTimelineDiaryCmtLikesLine = memberTimelineDiaryCmtLikesLine;
    this.memberTimelineDiaryCmtLikesView = memberTimelineDiaryCmtLikesView;
    this.memberTimelineDiaryContentRootView = memberTimelineDiaryContentRootView;
    this.memberTimelineDiaryContentTopTitle = memberTimelineDiaryContentTopTitle;
    this.memberTimelineDiaryContentView = memberTimelineDiaryContentView;
    this.memberTimelineDiaryMoreBtn = memberTimelineDiaryMoreBtn;
    this.memberTimelineDiaryRoot = memberTimelineDiaryRoot;
    this.memberTimelineEventFooterLayout = memberTimelineEventFooterLayout;
    this.memberTimelineEventHeaderLayout = memberTimelineEventHeaderLayout;
    this.memberTimelineEventLeftDividerM = memberTimelineEventLeftDividerM;
    this.wayDesignHeader = wayDesignHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent; without a parent the inflater ignores the
   * root's layout_ attributes.
   */
  @NonNull
  public static MemberTimelineDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberTimelineDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because attaching inside
    // inflate would return the parent instead of the layout root that bind needs; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.member_timeline_diary, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these IDs; rootView must be a ConstraintLayout, or
   * the casts below throw ClassCastException.
   */
  @NonNull
  public static MemberTimelineDiaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception, with
    // id still holding the ID that failed. For example, if only the likes view is missing, id
    // equals R.id.member_timeline_diary_cmt_likes_view when the break runs.
    missingId: {
      id = R.id.member_timeline_album_card;
      CardView memberTimelineAlbumCard = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineAlbumCard == null) {
        break missingId;
      }

      id = R.id.member_timeline_diary_cmt_likes_line;
      View memberTimelineDiaryCmtLikesLine = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineDiaryCmtLikesLine == null) {
        break missingId;
      }

      id = R.id.member_timeline_diary_cmt_likes_view;
      CmtLikeView memberTimelineDiaryCmtLikesView = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineDiaryCmtLikesView == null) {
        break missingId;
      }

      id = R.id.member_timeline_diary_content_root_view;
      LinearLayout memberTimelineDiaryContentRootView = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineDiaryContentRootView == null) {
        break missingId;
      }

      id = R.id.member_timeline_diary_content_top_title;
      TextView memberTimelineDiaryContentTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineDiaryContentTopTitle == null) {
        break missingId;
      }

      id = R.id.member_timeline_diary_content_view;
      LinearLayout memberTimelineDiaryContentView = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineDiaryContentView == null) {
        break missingId;
      }

      id = R.id.member_timeline_diary_more_btn;
      TextView memberTimelineDiaryMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineDiaryMoreBtn == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup, because findChildViewById searches only the
      // root's children and never matches the root itself; id is left unchanged because this step
      // cannot produce null.
      ConstraintLayout memberTimelineDiaryRoot = (ConstraintLayout) rootView;

      id = R.id.member_timeline_event_footer_layout;
      View memberTimelineEventFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventFooterLayout == null) {
        break missingId;
      }
      // Binding the include can throw on its own; that exception names the missing ID inside the
      // footer layout, not one of this layout's IDs.
      MemberTimelineEventFooterBinding binding_memberTimelineEventFooterLayout = MemberTimelineEventFooterBinding.bind(memberTimelineEventFooterLayout);

      id = R.id.member_timeline_event_header_layout;
      View memberTimelineEventHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventHeaderLayout == null) {
        break missingId;
      }
      // Likewise, a view missing from the header include is reported by
      // MemberTimelineEventHeaderBinding.bind before the last two lookups here run.
      MemberTimelineEventHeaderBinding binding_memberTimelineEventHeaderLayout = MemberTimelineEventHeaderBinding.bind(memberTimelineEventHeaderLayout);

      id = R.id.member_timeline_event_left_divider_m;
      View memberTimelineEventLeftDividerM = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventLeftDividerM == null) {
        break missingId;
      }

      id = R.id.way_design_header;
      View wayDesignHeader = ViewBindings.findChildViewById(rootView, id);
      if (wayDesignHeader == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is passed twice, once as the private
      // root and once as memberTimelineDiaryRoot.
      return new MemberTimelineDiaryBinding((ConstraintLayout) rootView, memberTimelineAlbumCard,
          memberTimelineDiaryCmtLikesLine, memberTimelineDiaryCmtLikesView,
          memberTimelineDiaryContentRootView, memberTimelineDiaryContentTopTitle,
          memberTimelineDiaryContentView, memberTimelineDiaryMoreBtn, memberTimelineDiaryRoot,
          binding_memberTimelineEventFooterLayout, binding_memberTimelineEventHeaderLayout,
          memberTimelineEventLeftDividerM, wayDesignHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // in something like id/member_timeline_diary_more_btn instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is thrown before any instance exists, so a returned binding
    // never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
