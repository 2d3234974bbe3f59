package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * A view binding class for the XML layout file named {@code setting_age_display_fragment.xml}.
 * This class provides access to the views declared in the XML file.
 */
public final class SettingAgeDisplayFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Options come in pairs, btnDay/tvDay, btnNormal/tvNormal and btnSmart/tvSmart; all six must
   * exist in the layout or bind throws.
   */
  @NonNull
  public final ImageView btnDay;

  @NonNull
  public final ImageView btnNormal;

  @NonNull
  public final ImageView btnSmart;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvSmart;

  private SettingAgeDisplayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDay, @NonNull ImageView btnNormal, @NonNull ImageView btnSmart,
      @NonNull TextView tvDay, @NonNull TextView tvNormal, @NonNull TextView tvSmart) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnNormal = btnNormal;
    this.btnSmart = btnSmart;
    this.tvDay = tvDay;
    this.tvNormal = tvNormal;
    this.tvSmart = tvSmart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this XML layout named {@code R.layout.setting_age_display_fragment}.
   */
  @NonNull
  public static SettingAgeDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this XML layout named {@code R.layout.setting_age_display_fragment}
   * and set as the child of the {@code parent} view if attachToParent is true.
   */
  @NonNull
  public static SettingAgeDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root while parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.setting_age_display_fragment, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of this XML layout named {@code R.layout.setting_age_display_fragment}.
   */
  @NonNull
  public static SettingAgeDisplayFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Buttons are looked up before labels, so when several views are missing the first button in
    // that order is the one reported.
    missingId: {
      id = R.id.btnDay;
      ImageView btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btnNormal;
      ImageView btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btnSmart;
      ImageView btnSmart = ViewBindings.findChildViewById(rootView, id);
      if (btnSmart == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvSmart;
      TextView tvSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvSmart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new SettingAgeDisplayFragmentBinding((LinearLayout) rootView, btnDay, btnNormal,
          btnSmart, tvDay, tvNormal, tvSmart);
    }
    // id holds the lookup that failed, giving the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
