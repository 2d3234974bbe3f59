/*
 * Holds typed references to the ivLike image and tvNames text inside the view_like_names layout,
 * whose root is a ConstraintLayout. Either inflate overload builds the tree and passes it to bind,
 * which looks up both children and fails fast if one is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ViewLikeNamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvNames;

  private ViewLikeNamesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike,
      @NonNull TextView tvNames) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.tvNames = tvNames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikeNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below, so the same tree
    // is what bind receives. Passing true without a parent throws at addView.
    View root = inflater.inflate(R.layout.view_like_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLikeNamesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first null breaks out with its ID, so only one missing view is
    // reported: if ivLike is found but tvNames is not, id holds R.id.tvNames and the message names
    // that resource.
    missingId: {
      ImageView ivLike = ViewBindings.findChildViewById(rootView, R.id.ivLike);
      if (ivLike == null) {
        id = R.id.ivLike;
        break missingId;
      }

      TextView tvNames = ViewBindings.findChildViewById(rootView, R.id.tvNames);
      if (tvNames == null) {
        id = R.id.tvNames;
        break missingId;
      }

      return new ViewLikeNamesBinding((ConstraintLayout) rootView, ivLike, tvNames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
