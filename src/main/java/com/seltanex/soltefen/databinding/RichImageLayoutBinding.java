/*
 * Binds the image item of the rich editor from rich_image_layout: a delete button, a rounded image
 * view and the frame around it. inflate adds the layout's views straight into a caller's parent,
 * and bind then searches that parent, so the parent becomes the root. bind resolves the three IDs
 * in order and throws an exception naming the first one that is absent.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;
import com.noober.background.view.BLImageView;

public final class RichImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLImageView btnDeleteRes;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final ConstraintLayout richImageIvFrame;

  private RichImageLayoutBinding(@NonNull View rootView, @NonNull BLImageView btnDeleteRes,
      @NonNull RoundImageView imageView, @NonNull ConstraintLayout richImageIvFrame) {
    this.rootView = rootView;
    this.btnDeleteRes = btnDeleteRes;
    this.imageView = imageView;
    this.richImageIvFrame = richImageIvFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the views are attached straight into parent, which also
    // serves as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rich_image_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RichImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup sets id and leaves the block, skipping the constructor. The code after
    // the block runs only on failure.
    missingId: {
      // The result is cast to the declared type, so a view with this ID of a different class fails
      // with a ClassCastException instead of returning null.
      @SuppressLint("ResourceType") BLImageView btnDeleteRes = ViewBindings.findChildViewById(rootView, R.id.btn_delete_res);
      if (btnDeleteRes == null) {
        id = R.id.btn_delete_res;
        break missingId;
      }
      @SuppressLint("ResourceType") RoundImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }
      @SuppressLint("ResourceType") ConstraintLayout richImageIvFrame = ViewBindings.findChildViewById(rootView, R.id.rich_image_ivFrame);
      if (richImageIvFrame == null) {
        id = R.id.rich_image_ivFrame;
        break missingId;
      }
      return new RichImageLayoutBinding((View) rootView, btnDeleteRes, imageView,
          richImageIvFrame);
    }
    // Builds a readable message from the ID recorded at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
