/*
 * Binds the view_item_select_relation layout, a ConstraintLayout root with a check image and a
 * relation text, to public fields. inflate hands the root to bind, which looks up check_iv and
 * then relation_tv and throws naming the first one absent, so a returned binding has both views.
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

public final class ViewItemSelectRelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView relationTv;

  private ViewItemSelectRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIv, @NonNull TextView relationTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.relationTv = relationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSelectRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since it receives the root through
   * addView. Inflating with attach off and adding afterwards lets the inflater build LayoutParams
   * from the parent while bind still runs on the root itself.
   */
  @NonNull
  public static ViewItemSelectRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_select_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSelectRelationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.relation_tv;
      TextView relationTv = ViewBindings.findChildViewById(rootView, id);
      if (relationTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast to ConstraintLayout here, so a
      // root of another type throws ClassCastException.
      return new ViewItemSelectRelationBinding((ConstraintLayout) rootView, checkIv, relationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
