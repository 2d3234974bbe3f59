/*
 * Typed access to the tag_item layout: a CardView root holding a date, title, subtitle and extra
 * TextView and a ShapeableImageView. bind looks up five children by ID and exposes the root a
 * second time as tagItemRoot. inflate builds the tree and passes it on to bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltanex.soltefen.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tagItemDate;

  @NonNull
  public final ShapeableImageView tagItemIv;

  @NonNull
  public final CardView tagItemRoot;

  @NonNull
  public final TextView tagItemSubTitle;

  @NonNull
  public final TextView tagItemTitle;

  @NonNull
  public final TextView tagItemTv;

  private TagItemBinding(@NonNull CardView rootView, @NonNull TextView tagItemDate,
      @NonNull ShapeableImageView tagItemIv, @NonNull CardView tagItemRoot,
      @NonNull TextView tagItemSubTitle, @NonNull TextView tagItemTitle,
      @NonNull TextView tagItemTv) {
    this.rootView = rootView;
    this.tagItemDate = tagItemDate;
    this.tagItemIv = tagItemIv;
    this.tagItemRoot = tagItemRoot;
    this.tagItemSubTitle = tagItemSubTitle;
    this.tagItemTitle = tagItemTitle;
    this.tagItemTv = tagItemTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. attachToParent decides the add below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before every lookup, so a break reports the view that is missing. Searches run
    // date, image, subtitle, title, then text, and stop at the first absent view.
    missingId: {
      id = R.id.tag_item_date;
      TextView tagItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tagItemDate == null) {
        break missingId;
      }

      id = R.id.tag_item_iv;
      ShapeableImageView tagItemIv = ViewBindings.findChildViewById(rootView, id);
      if (tagItemIv == null) {
        break missingId;
      }

      // The root is taken as tagItemRoot directly rather than searched for, so it has no ID check.
      // The cast throws ClassCastException if the root is not a CardView.
      CardView tagItemRoot = (CardView) rootView;

      id = R.id.tag_item_sub_title;
      TextView tagItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagItemSubTitle == null) {
        break missingId;
      }

      id = R.id.tag_item_title;
      TextView tagItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagItemTitle == null) {
        break missingId;
      }

      id = R.id.tag_item_tv;
      TextView tagItemTv = ViewBindings.findChildViewById(rootView, id);
      if (tagItemTv == null) {
        break missingId;
      }

      return new TagItemBinding((CardView) rootView, tagItemDate, tagItemIv, tagItemRoot,
          tagItemSubTitle, tagItemTitle, tagItemTv);
    }
    // Converts the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
