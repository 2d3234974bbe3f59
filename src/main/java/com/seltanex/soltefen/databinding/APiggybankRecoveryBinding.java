/*
 * Wraps one inflated screen layout and exposes its eight named child views as non-null fields, so
 * callers avoid repeated lookups. An instance comes from either inflate overload, which inflates
 * the layout and passes the root to bind, or from bind called directly on a view already inflated
 * from that layout. bind resolves every child by id and either builds the instance or throws, so a
 * constructed binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class APiggybankRecoveryBinding implements ViewBinding {
  /**
   * The top-level view, typed as ConstraintLayout because bind casts the supplied root to that
   * class; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPiggybank;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final LinearLayout loMnemonic;

  @NonNull
  public final TextView tvMnemonic;

  @NonNull
  public final TextView tvMnemonicBlur;

  @NonNull
  public final TextView tvPiggybankCopy;

  @NonNull
  public final TextView tvPiggybankDesc;

  @NonNull
  public final TextView tvPiggybankTitle;

  private APiggybankRecoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPiggybank, @NonNull ImageView ivSee, @NonNull LinearLayout loMnemonic,
      @NonNull TextView tvMnemonic, @NonNull TextView tvMnemonicBlur,
      @NonNull TextView tvPiggybankCopy, @NonNull TextView tvPiggybankDesc,
      @NonNull TextView tvPiggybankTitle) {
    this.rootView = rootView;
    this.ivPiggybank = ivPiggybank;
    this.ivSee = ivSee;
    this.loMnemonic = loMnemonic;
    this.tvMnemonic = tvMnemonic;
    this.tvMnemonicBlur = tvMnemonicBlur;
    this.tvPiggybankCopy = tvPiggybankCopy;
    this.tvPiggybankDesc = tvPiggybankDesc;
    this.tvPiggybankTitle = tvPiggybankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APiggybankRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APiggybankRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false here; attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.a_piggybank_recovery, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APiggybankRecoveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first child
    // not found. For example, if ivPiggybank is found but ivSee is not, id holds R.id.ivSee and
    // the other six lookups never run.
    missingId: {
      id = R.id.ivPiggybank;
      ImageView ivPiggybank = ViewBindings.findChildViewById(rootView, id);
      if (ivPiggybank == null) {
        break missingId;
      }

      id = R.id.ivSee;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.loMnemonic;
      LinearLayout loMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (loMnemonic == null) {
        break missingId;
      }

      id = R.id.tvMnemonic;
      TextView tvMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonic == null) {
        break missingId;
      }

      id = R.id.tvMnemonicBlur;
      TextView tvMnemonicBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonicBlur == null) {
        break missingId;
      }

      id = R.id.tvPiggybankCopy;
      TextView tvPiggybankCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvPiggybankCopy == null) {
        break missingId;
      }

      id = R.id.tvPiggybankDesc;
      TextView tvPiggybankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPiggybankDesc == null) {
        break missingId;
      }

      id = R.id.tvPiggybankTitle;
      TextView tvPiggybankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPiggybankTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after all
      // eight children were found.
      return new APiggybankRecoveryBinding((ConstraintLayout) rootView, ivPiggybank, ivSee,
          loMnemonic, tvMnemonic, tvMnemonicBlur, tvPiggybankCopy, tvPiggybankDesc, tvPiggybankTitle
          );
    }
    // Reached only through a break, so the lookup that failed decides which resource name the
    // exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
