/*
 * Binds a layout that has a list, copy and move controls, a cancel image and a title, and it also
 * exposes the ConstraintLayout root under a second name. The inflate overloads inflate it detached
 * and pass the root to bind, attaching it to a parent only on request. bind resolves ten children
 * by id in order, takes the root itself for layoutRoot, and throws at the first missing id. The
 * fields are final, so the views a binding exposes are fixed once it is built.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ASyncMomentBinding implements ViewBinding {
  /**
   * Holds the same object as layoutRoot, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the resource id's capitalised name RVMembers as it stands.
   */
  @NonNull
  public final RecyclerView RVMembers;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final LinearLayout btnMove;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final LinearLayout layoutPanel;

  /**
   * Not looked up by id; it is the root view itself, so it can never trigger the missing-view
   * exception.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvTitle;

  private ASyncMomentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView RVMembers,
      @NonNull ImageView btnCancel, @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnMove,
      @NonNull ImageView ivCopy, @NonNull ImageView ivMove, @NonNull LinearLayout layoutPanel,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvCopy, @NonNull TextView tvMove,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.RVMembers = RVMembers;
    this.btnCancel = btnCancel;
    this.btnCopy = btnCopy;
    this.btnMove = btnMove;
    this.ivCopy = ivCopy;
    this.ivMove = ivMove;
    this.layoutPanel = layoutPanel;
    this.layoutRoot = layoutRoot;
    this.tvCopy = tvCopy;
    this.tvMove = tvMove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ASyncMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ASyncMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, as bind requires for its
    // cast.
    View root = inflater.inflate(R.layout.a_sync_moment, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ASyncMomentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten id lookups run in field order, and a break leaves id at the failing lookup. For
    // example, if tvMove is missing, id is R.id.tvMove and tvTitle is never searched.
    missingId: {
      id = R.id.RVMembers;
      RecyclerView RVMembers = ViewBindings.findChildViewById(rootView, id);
      if (RVMembers == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnMove;
      LinearLayout btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.layoutPanel;
      LinearLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      // This step leaves id unchanged, so a later failure still reports its own id; a root that is
      // not a ConstraintLayout throws ClassCastException here, before tvCopy, tvMove and tvTitle
      // are searched.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvMove;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here, but the earlier cast has already proven it is a
      // ConstraintLayout.
      return new ASyncMomentBinding((ConstraintLayout) rootView, RVMembers, btnCancel, btnCopy,
          btnMove, ivCopy, ivMove, layoutPanel, layoutRoot, tvCopy, tvMove, tvTitle);
    }
    // Reached only through a break, so a ClassCastException from the root cast never reaches this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
