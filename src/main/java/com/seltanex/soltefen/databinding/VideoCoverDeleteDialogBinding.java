/*
 * Binds the video-cover delete dialog layout: a LinearLayout root with a rounded cover image, a
 * pressable delete button, and three text views for title, date and content. Both inflate
 * overloads lead into bind, which looks up the five children in a fixed order and fails fast on
 * the first one absent, so a returned binding always carries a full set of non-null views. Callers
 * keep the instance and read its public final fields; nothing changes after construction.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class VideoCoverDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final PressTextView tagDeleteBtn;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeleteContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way in, which upholds the non-null contract on every field.
   */
  private VideoCoverDeleteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull PressTextView tagDeleteBtn,
      @NonNull TextView tvDate, @NonNull TextView tvDeleteContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tagDeleteBtn = tagDeleteBtn;
    this.tvDate = tvDate;
    this.tvDeleteContent = tvDeleteContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root;
    // addView below requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_cover_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverDeleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out leaves id at the missing view;
    // with both iv_cover and tv_title absent, the error names iv_cover because it is checked
    // first.
    missingId: {
      id = R.id.iv_cover;
      // The generic lookup result is cast on assignment, so a view with this id but another type
      // throws ClassCastException rather than breaking out.
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tag_delete_btn;
      PressTextView tagDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tagDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete_content;
      TextView tvDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VideoCoverDeleteDialogBinding((LinearLayout) rootView, ivCover, tagDeleteBtn,
          tvDate, tvDeleteContent, tvTitle);
    }
    // getResourceName gives the id's full resource name for the message, which is easier to trace
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
