/*
 * Binds the chat_recently_view_item layout under a ConstraintLayout root. inflate creates the
 * tree, and bind finds five required descendants: three TextViews and two plain Views. The private
 * constructor stores them with the root. Any missing view makes bind throw, so a partially filled
 * binding is never returned.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ChatRecentlyViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatRecentlyViewContent;

  @NonNull
  public final View chatRecentlyViewDivider;

  @NonNull
  public final TextView chatRecentlyViewTime;

  @NonNull
  public final TextView chatRecentlyViewTitle;

  @NonNull
  public final View viewHideTop;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ChatRecentlyViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatRecentlyViewContent, @NonNull View chatRecentlyViewDivider,
      @NonNull TextView chatRecentlyViewTime, @NonNull TextView chatRecentlyViewTitle,
      @NonNull View viewHideTop) {
    this.rootView = rootView;
    this.chatRecentlyViewContent = chatRecentlyViewContent;
    this.chatRecentlyViewDivider = chatRecentlyViewDivider;
    this.chatRecentlyViewTime = chatRecentlyViewTime;
    this.chatRecentlyViewTitle = chatRecentlyViewTitle;
    this.viewHideTop = viewHideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecentlyViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecentlyViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root itself, so bind receives
    // that root in both branches. addView then attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_recently_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecentlyViewItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup. If chat_recently_view_time is missing, the first two
      // lookups pass, the third breaks, and the message names chat_recently_view_time.
      id = R.id.chat_recently_view_content;
      TextView chatRecentlyViewContent = ViewBindings.findChildViewById(rootView, id);
      if (chatRecentlyViewContent == null) {
        break missingId;
      }

      id = R.id.chat_recently_view_divider;
      View chatRecentlyViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatRecentlyViewDivider == null) {
        break missingId;
      }

      id = R.id.chat_recently_view_time;
      TextView chatRecentlyViewTime = ViewBindings.findChildViewById(rootView, id);
      if (chatRecentlyViewTime == null) {
        break missingId;
      }

      id = R.id.chat_recently_view_title;
      TextView chatRecentlyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatRecentlyViewTitle == null) {
        break missingId;
      }

      // Only descendants of rootView are searched, so the root itself cannot match this id.
      id = R.id.view_hide_top;
      View viewHideTop = ViewBindings.findChildViewById(rootView, id);
      if (viewHideTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ChatRecentlyViewItemBinding((ConstraintLayout) rootView, chatRecentlyViewContent,
          chatRecentlyViewDivider, chatRecentlyViewTime, chatRecentlyViewTitle, viewHideTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
