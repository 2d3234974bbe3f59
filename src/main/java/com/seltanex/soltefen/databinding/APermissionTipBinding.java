/*
 * Binds the a_permission_tip layout to two TextView buttons, a LinearLayout panel and two text
 * views under a ConstraintLayout root. inflate builds the tree and calls bind, which checks each
 * child by ID in order and throws naming the first one missing. layoutRoot is not looked up at
 * all: it is the root view itself, so getRoot and layoutRoot return the same object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class APermissionTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final LinearLayout layoutPanel;

  /**
   * Holds the same object as rootView, because bind fills it from the root cast rather than a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, whose checks ensure every argument is non-null.
   */
  private APermissionTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSettings, @NonNull LinearLayout layoutPanel,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSettings = btnSettings;
    this.layoutPanel = layoutPanel;
    this.layoutRoot = layoutRoot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate yields the layout root; with attachToParent true the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.a_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APermissionTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one records its ID first, so a break leaves id holding
    // the missing view's ID.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.layoutPanel;
      LinearLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since the root always exists; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both rootView and layoutRoot receive the same cast root, so either field reaches the same
      // view.
      return new APermissionTipBinding((ConstraintLayout) rootView, btnCancel, btnSettings,
          layoutPanel, layoutRoot, tvDesc, tvTitle);
    }
    // Converts the ID left by the break into its resource name, giving an exception message that
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
