/*
 * Connects the activity_tag_detail layout to typed view references. inflate builds the tree and
 * hands its root to bind, which finds the add button and the RecyclerView by ID. The root
 * RelativeLayout is also exposed a second time as the public field tagDetailRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ActivityTagDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PressImageView tagDetailAddBtn;

  /**
   * Same object as the private rootView; bind fills both from the one root.
   */
  @NonNull
  public final RelativeLayout tagDetailRoot;

  @NonNull
  public final RecyclerView tagDetailRv;

  private ActivityTagDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PressImageView tagDetailAddBtn, @NonNull RelativeLayout tagDetailRoot,
      @NonNull RecyclerView tagDetailRv) {
    this.rootView = rootView;
    this.tagDetailAddBtn = tagDetailAddBtn;
    this.tagDetailRoot = tagDetailRoot;
    this.tagDetailRv = tagDetailRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only shapes layout params; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits this block with id holding the ID that was not found.
    missingId: {
      id = R.id.tag_detail_add_btn;
      PressImageView tagDetailAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailAddBtn == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById searches only
      // below the root and would not match the root's own ID.
      RelativeLayout tagDetailRoot = (RelativeLayout) rootView;

      id = R.id.tag_detail_rv;
      RecyclerView tagDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (tagDetailRv == null) {
        break missingId;
      }

      return new ActivityTagDetailBinding((RelativeLayout) rootView, tagDetailAddBtn,
          tagDetailRoot, tagDetailRv);
    }
    // Example: with tag_detail_add_btn present but tag_detail_rv absent, the message names
    // tag_detail_rv in package:id/tag_detail_rv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
