/*
 * Binds the ai_bottom_imput_view layout, whose ConstraintLayout root holds an EditText, a
 * FrameLayout and three image views. The inflate overloads create the tree without letting the
 * inflater attach it, optionally add it to a parent, and then call bind. bind resolves the five
 * children by ID in declaration order and returns a binding only when all are found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class AiBottomImputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flEndBtn;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStop;

  private AiBottomImputViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull FrameLayout flEndBtn, @NonNull ImageView ivMic, @NonNull ImageView ivSend,
      @NonNull ImageView ivStop) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flEndBtn = flEndBtn;
    this.ivMic = ivMic;
    this.ivSend = ivSend;
    this.ivStop = ivStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiBottomImputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false here, so the null parent is never dereferenced by addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiBottomImputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_bottom_imput_view, parent, false);
    if (attachToParent) {
      // The view is added at the end of parent's children with parent's default layout parameters
      // handling.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiBottomImputViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: if ivSend and ivStop are both absent, the checks stop at ivSend, the exception
    // names that ID, and ivStop is never looked up.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flEndBtn;
      FrameLayout flEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (flEndBtn == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException even when all five children exist.
      return new AiBottomImputViewBinding((ConstraintLayout) rootView, etContent, flEndBtn, ivMic,
          ivSend, ivStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by the resource name, for instance the
    // full name of R.id.etContent when the text field is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
