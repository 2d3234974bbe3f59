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
 * A view binding class for the XML layout file named {@code setting_album_order_fragment.xml}.
 * This class provides access to the views declared in the XML file.
 */
public final class SettingAlbumOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both sort buttons and both labels are required; removing any of them from the layout makes
   * bind throw instead of leaving a null field.
   */
  @NonNull
  public final ImageView btnNaturalSort;

  @NonNull
  public final ImageView btnReverseSort;

  @NonNull
  public final TextView tvAsc;

  @NonNull
  public final TextView tvDesc;

  private SettingAlbumOrderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNaturalSort, @NonNull ImageView btnReverseSort,
      @NonNull TextView tvAsc, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnNaturalSort = btnNaturalSort;
    this.btnReverseSort = btnReverseSort;
    this.tvAsc = tvAsc;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this XML layout named {@code R.layout.setting_album_order_fragment}.
   */
  @NonNull
  public static SettingAlbumOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this XML layout named {@code R.layout.setting_album_order_fragment}
   * and set as the child of the {@code parent} view if attachToParent is true.
   */
  @NonNull
  public static SettingAlbumOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params and getRoot returns
    // this layout's own LinearLayout.
    View root = inflater.inflate(R.layout.setting_album_order_fragment, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of this XML layout named {@code R.layout.setting_album_order_fragment}.
   */
  @NonNull
  public static SettingAlbumOrderFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups follow field order, buttons then labels, so with several views missing the earliest
    // in that order is reported.
    missingId: {
      id = R.id.btnNaturalSort;
      ImageView btnNaturalSort = ViewBindings.findChildViewById(rootView, id);
      if (btnNaturalSort == null) {
        break missingId;
      }

      id = R.id.btnReverseSort;
      ImageView btnReverseSort = ViewBindings.findChildViewById(rootView, id);
      if (btnReverseSort == null) {
        break missingId;
      }

      id = R.id.tvAsc;
      TextView tvAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvAsc == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SettingAlbumOrderFragmentBinding((LinearLayout) rootView, btnNaturalSort,
          btnReverseSort, tvAsc, tvDesc);
    }
    // id still names the lookup that failed when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
