/*
 * Binds the dialog_limit_1p9 layout: a PressLinearLayout, a PressImageView, an ImageView and a
 * hint TextView under a ConstraintLayout root. inflate builds the layout and forwards its root to
 * bind. bind looks up the four children in order and constructs the binding, or throws a
 * NullPointerException naming the first child it could not find.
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
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressLinearLayout;

public final class DialogLimit1p9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressLinearLayout btnBuy;

  @NonNull
  public final PressImageView btnClose;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final TextView tvHint;

  private DialogLimit1p9Binding(@NonNull ConstraintLayout rootView,
      @NonNull PressLinearLayout btnBuy, @NonNull PressImageView btnClose,
      @NonNull ImageView ivCompare, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.ivCompare = ivCompare;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimit1p9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimit1p9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches, so bind gets the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_limit_1p9, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimit1p9Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Lookup order is btnBuy, btnClose, ivCompare, tvHint. When several are missing, the error
      // names the earliest of them.
      id = R.id.btnBuy;
      PressLinearLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnClose;
      PressImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all four lookups succeed.
      return new DialogLimit1p9Binding((ConstraintLayout) rootView, btnBuy, btnClose, ivCompare,
          tvHint);
    }
    // Example: with btnBuy present but btnClose absent, id holds R.id.btnClose at the break, and
    // the message reads "Missing required view with ID: " followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
