/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller, and that
 * parent then serves as the binding's root. inflate requires the parent, adds the layout's content
 * to it and binds the parent. The map container and the no-cluster tip are then looked up among
 * the parent's descendants.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LayoutMultiMemberMapviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView tvNoClusterTip;

  /**
   * rootView is kept as a plain View because it is whatever parent the caller passed, not a view
   * created by this layout.
   */
  private LayoutMultiMemberMapviewBinding(@NonNull View rootView,
      @NonNull FrameLayout mapContainer, @NonNull TextView tvNoClusterTip) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.tvNoClusterTip = tvNoClusterTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiMemberMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, unlike the detached inflation used by the other
    // bindings here. For that reason the class offers no overload without a parent.
    inflater.inflate(R.layout.layout_multi_member_mapview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMultiMemberMapviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are searched below the given root, so bind works only on the parent that already
      // received this layout's content.
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.tvNoClusterTip;
      TextView tvNoClusterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoClusterTip == null) {
        break missingId;
      }

      return new LayoutMultiMemberMapviewBinding(rootView, mapContainer, tvNoClusterTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
