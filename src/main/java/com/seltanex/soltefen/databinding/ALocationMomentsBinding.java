/*
 * Binds the a_location_moments layout, exposing a back button, a toolbar container, a RecyclerView
 * and an address TextView under a ConstraintLayout root. inflate creates the tree and passes it to
 * bind, which checks each required child in order and constructs the binding only when all four
 * exist; otherwise it throws naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ALocationMomentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView ivBack;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final RecyclerView locationMomentsRV;

  @NonNull
  public final TextView tvAddress;

  private ALocationMomentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView ivBack, @NonNull LinearLayout layoutToolbar,
      @NonNull RecyclerView locationMomentsRV, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutToolbar = layoutToolbar;
    this.locationMomentsRV = locationMomentsRV;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALocationMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALocationMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root; the optional parent only provides
    // layout params, and attachToParent true requires that parent to be non-null.
    View root = inflater.inflate(R.layout.a_location_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALocationMomentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break carries the unresolved ID to the error path
    // below.
    missingId: {
      id = R.id.ivBack;
      PressImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.location_moments_RV;
      // The ID is location_moments_RV, not the field's name, so a missing list is reported under
      // that resource name.
      RecyclerView locationMomentsRV = ViewBindings.findChildViewById(rootView, id);
      if (locationMomentsRV == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException.
      return new ALocationMomentsBinding((ConstraintLayout) rootView, ivBack, layoutToolbar,
          locationMomentsRV, tvAddress);
    }
    // Only a break reaches this line; the numeric ID becomes its package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
