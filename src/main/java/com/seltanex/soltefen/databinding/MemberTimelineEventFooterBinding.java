/*
 * Binds the four required views of the member_timeline_event_footer layout under a RelativeLayout
 * root. It works either on its own through inflate or, as in MemberTimelineDiaryBinding, over an
 * already included subtree through bind. bind looks up memberTimelineEventFooterAuthorTv, the
 * comment icon, the comment text and the like button in that order, and throws naming the first ID
 * that is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.like.LikeButton;

public final class MemberTimelineEventFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView memberTimelineEventFooterAuthorTv;

  @NonNull
  public final ImageView memberTimelineFooterCmtIcon;

  @NonNull
  public final TextView memberTimelineFooterCmtTv;

  /**
   * Typed as LikeButton; if a view of another class sits under this ID, the assignment in bind
   * throws ClassCastException instead of taking the missing-ID path.
   */
  @NonNull
  public final LikeButton memberTimelineFooterLikeIcon;

  private MemberTimelineEventFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView memberTimelineEventFooterAuthorTv,
      @NonNull ImageView memberTimelineFooterCmtIcon, @NonNull TextView memberTimelineFooterCmtTv,
      @NonNull LikeButton memberTimelineFooterLikeIcon) {
    this.rootView = rootView;
    this.memberTimelineEventFooterAuthorTv = memberTimelineEventFooterAuthorTv;
    this.memberTimelineFooterCmtIcon = memberTimelineFooterCmtIcon;
    this.memberTimelineFooterCmtTv = memberTimelineFooterCmtTv;
    this.memberTimelineFooterLikeIcon = memberTimelineFooterLikeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTimelineEventFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout_ attributes are ignored and the view is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberTimelineEventFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root, not the parent, reaches bind; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.member_timeline_event_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTimelineEventFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed. For example, if only the like button is
    // absent, the first three lookups pass and the message names member_timeline_footer_like_icon.
    missingId: {
      id = R.id.member_timeline_event_footer_author_tv;
      TextView memberTimelineEventFooterAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineEventFooterAuthorTv == null) {
        break missingId;
      }

      id = R.id.member_timeline_footer_cmt_icon;
      ImageView memberTimelineFooterCmtIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineFooterCmtIcon == null) {
        break missingId;
      }

      id = R.id.member_timeline_footer_cmt_tv;
      TextView memberTimelineFooterCmtTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineFooterCmtTv == null) {
        break missingId;
      }

      id = R.id.member_timeline_footer_like_icon;
      LikeButton memberTimelineFooterLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberTimelineFooterLikeIcon == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; an included footer with another root
      // type fails here with ClassCastException, after all four lookups have passed.
      return new MemberTimelineEventFooterBinding((RelativeLayout) rootView,
          memberTimelineEventFooterAuthorTv, memberTimelineFooterCmtIcon,
          memberTimelineFooterCmtTv, memberTimelineFooterLikeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
