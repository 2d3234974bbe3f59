/*
 * Binds the footer content container and its two text views from rich_footer_fill_layout, which
 * inflate attaches directly into a given parent. bind resolves each required view by ID in a fixed
 * order. It either builds the binding or throws an exception naming the first ID it could not
 * find. The parent passed to inflate, not a new view, is kept as the root.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class RichFooterFillLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layoutFooterContent;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvWriteAt;

  private RichFooterFillLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout layoutFooterContent, @NonNull TextView tvRelation,
      @NonNull TextView tvWriteAt) {
    this.rootView = rootView;
    this.layoutFooterContent = layoutFooterContent;
    this.tvRelation = tvRelation;
    this.tvWriteAt = tvWriteAt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichFooterFillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate adds the layout's views to parent, so bind
    // then searches parent and stores it as the root.
    inflater.inflate(R.layout.rich_footer_fill_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RichFooterFillLayoutBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup records its ID and breaks out to the shared throw
    // below, so only the first missing view is reported. For example, if both tv_relation and
    // tv_write_at are absent, the message names tv_relation.
    missingId: {
      @SuppressLint("ResourceType") ConstraintLayout layoutFooterContent = ViewBindings.findChildViewById(rootView, R.id.layoutFooterContent);
      if (layoutFooterContent == null) {
        id = R.id.layoutFooterContent;
        break missingId;
      }
      @SuppressLint("ResourceType") TextView tvRelation = ViewBindings.findChildViewById(rootView, R.id.tv_relation);
      if (tvRelation == null) {
        id = R.id.tv_relation;
        break missingId;
      }
      @SuppressLint("ResourceType") TextView tvWriteAt = ViewBindings.findChildViewById(rootView, R.id.tv_write_at);
      if (tvWriteAt == null) {
        id = R.id.tv_write_at;
        break missingId;
      }
      // Reached only when all three lookups succeeded, so every field is non-null.
      return new RichFooterFillLayoutBinding((View) rootView, layoutFooterContent, tvRelation,
          tvWriteAt);
    }
    // getResourceName turns the numeric ID recorded at the failing lookup into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
