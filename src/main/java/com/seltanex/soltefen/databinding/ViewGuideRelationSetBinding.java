/*
 * Binds the two views of the view_guide_relation_set layout, an arrow image and a text view, to
 * public fields under a RelativeLayout root. The inflate methods create the layout and pass the
 * root to bind. bind looks up each id and throws naming the first one missing, so a returned
 * binding always has both fields set.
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

public final class ViewGuideRelationSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView viewGuideRelationSetTv;

  private ViewGuideRelationSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView viewGuideRelationSetTv) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.viewGuideRelationSetTv = viewGuideRelationSetTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideRelationSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideRelationSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_guide_relation_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideRelationSetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Every break follows an assignment to id, which keeps id definitely assigned for the name
    // lookup after the block; iv_arrow is checked first, so if both views are absent the message
    // names iv_arrow.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.view_guide_relation_set_tv;
      TextView viewGuideRelationSetTv = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideRelationSetTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after both lookups, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ViewGuideRelationSetBinding((RelativeLayout) rootView, ivArrow,
          viewGuideRelationSetTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
