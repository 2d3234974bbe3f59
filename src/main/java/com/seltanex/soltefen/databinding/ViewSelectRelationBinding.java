/*
 * Holds typed references to the views of view_select_relation, whose contents are inflated
 * straight into a caller-supplied parent that then acts as the root. inflate adds the views to
 * that parent and passes it to bind. bind looks up eight required children by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. All fields are
 * final and set once, so the binding keeps the views found when bind ran.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ViewSelectRelationBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind; this layout supplies no root of its
   * own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRelationship1;

  @NonNull
  public final ImageView ivRelationship2;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvRelationship1;

  @NonNull
  public final TextView tvRelationship2;

  @NonNull
  public final View vDivide;

  private ViewSelectRelationBinding(@NonNull View rootView, @NonNull ImageView ivRelationship1,
      @NonNull ImageView ivRelationship2, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull TextView tvAdd, @NonNull TextView tvRelationship1,
      @NonNull TextView tvRelationship2, @NonNull View vDivide) {
    this.rootView = rootView;
    this.ivRelationship1 = ivRelationship1;
    this.ivRelationship2 = ivRelationship2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.tvAdd = tvAdd;
    this.tvRelationship1 = tvRelationship1;
    this.tvRelationship2 = tvRelationship2;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectRelationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent because it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the views to parent at once, so inflating twice into one parent leaves two sets of
    // them.
    inflater.inflate(R.layout.view_select_relation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectRelationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id on the missing view. For example, if
    // the first four views are found but tv_add is not, the last three are never searched and the
    // exception names tv_add.
    missingId: {
      id = R.id.iv_relationship_1;
      ImageView ivRelationship1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationship1 == null) {
        break missingId;
      }

      id = R.id.iv_relationship_2;
      ImageView ivRelationship2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationship2 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_relationship_1;
      TextView tvRelationship1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship1 == null) {
        break missingId;
      }

      id = R.id.tv_relationship_2;
      TextView tvRelationship2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship2 == null) {
        break missingId;
      }

      id = R.id.v_divide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ViewSelectRelationBinding(rootView, ivRelationship1, ivRelationship2, layout1,
          layout2, tvAdd, tvRelationship1, tvRelationship2, vDivide);
    }
    // Turns the numeric id into a readable name, such as "com.seltanex.soltefen:id/tv_add", for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
