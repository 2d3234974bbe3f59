/*
 * Binds the location_moments_bar layout, a LinearLayout root with a nested share LinearLayout and
 * a date TextView, to typed fields. inflate delegates to bind, which finds both children by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LocationMomentsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final TextView locationMomentsDateTv;

  private LocationMomentsBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutShare, @NonNull TextView locationMomentsDateTv) {
    this.rootView = rootView;
    this.layoutShare = layoutShare;
    this.locationMomentsDateTv = locationMomentsDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationMomentsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMomentsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout's own
    // LinearLayout, which bind needs for its cast; attachToParent true then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.location_moments_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMomentsBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so if layout_share is found but location_moments_date_tv
    // is not, the break leaves id on the date view's id and the exception below names it.
    missingId: {
      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.location_moments_date_tv;
      TextView locationMomentsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (locationMomentsDateTv == null) {
        break missingId;
      }

      return new LocationMomentsBarBinding((LinearLayout) rootView, layoutShare,
          locationMomentsDateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
