/*
 * Binds the location_moments_content layout, a ConstraintLayout root holding three ImageViews and
 * one TextView, to typed fields. Both inflate overloads end in bind, which looks up each child in
 * a fixed order, uses the root itself as location_moments_root, and throws a NullPointerException
 * naming the first absent id.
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

public final class LocationMomentsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationMomentsCb;

  @NonNull
  public final ImageView locationMomentsFakeIv;

  @NonNull
  public final ImageView locationMomentsIv;

  /**
   * Same object as rootView; bind fills both from one cast of the view it was given.
   */
  @NonNull
  public final ConstraintLayout locationMomentsRoot;

  @NonNull
  public final TextView locationMomentsVideoTv;

  private LocationMomentsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationMomentsCb, @NonNull ImageView locationMomentsFakeIv,
      @NonNull ImageView locationMomentsIv, @NonNull ConstraintLayout locationMomentsRoot,
      @NonNull TextView locationMomentsVideoTv) {
    this.rootView = rootView;
    this.locationMomentsCb = locationMomentsCb;
    this.locationMomentsFakeIv = locationMomentsFakeIv;
    this.locationMomentsIv = locationMomentsIv;
    this.locationMomentsRoot = locationMomentsRoot;
    this.locationMomentsVideoTv = locationMomentsVideoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationMomentsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMomentsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_moments_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMomentsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first; a null result breaks out to the throw with id still set, so
    // a missing location_moments_fake_iv is reported by name even though location_moments_cb was
    // found.
    missingId: {
      id = R.id.location_moments_cb;
      ImageView locationMomentsCb = ViewBindings.findChildViewById(rootView, id);
      if (locationMomentsCb == null) {
        break missingId;
      }

      id = R.id.location_moments_fake_iv;
      ImageView locationMomentsFakeIv = ViewBindings.findChildViewById(rootView, id);
      if (locationMomentsFakeIv == null) {
        break missingId;
      }

      id = R.id.location_moments_iv;
      ImageView locationMomentsIv = ViewBindings.findChildViewById(rootView, id);
      if (locationMomentsIv == null) {
        break missingId;
      }

      // No lookup is needed for the root entry, so id is not changed; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout locationMomentsRoot = (ConstraintLayout) rootView;

      id = R.id.location_moments_video_tv;
      TextView locationMomentsVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (locationMomentsVideoTv == null) {
        break missingId;
      }

      return new LocationMomentsContentBinding((ConstraintLayout) rootView, locationMomentsCb,
          locationMomentsFakeIv, locationMomentsIv, locationMomentsRoot, locationMomentsVideoTv);
    }
    // getResourceName converts the leftover id into its full package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
