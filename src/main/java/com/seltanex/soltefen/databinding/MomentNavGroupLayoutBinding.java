/*
 * Wraps the moment nav group layout, whose RelativeLayout root is exposed both as rootView and as
 * expandableToggleButton, together with an image view and a text view found by id. Both inflate
 * overloads end in bind, which checks the two child ids in order and throws on the first one
 * absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MomentNavGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout expandableToggleButton;

  @NonNull
  public final ImageView navListMainImgV;

  @NonNull
  public final TextView navListMainTxt;

  private MomentNavGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout expandableToggleButton, @NonNull ImageView navListMainImgV,
      @NonNull TextView navListMainTxt) {
    this.rootView = rootView;
    this.expandableToggleButton = expandableToggleButton;
    this.navListMainImgV = navListMainImgV;
    this.navListMainTxt = navListMainTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentNavGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentNavGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_nav_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentNavGroupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if both children exist.
      RelativeLayout expandableToggleButton = (RelativeLayout) rootView;

      id = R.id.nav_list_main_imgV;
      ImageView navListMainImgV = ViewBindings.findChildViewById(rootView, id);
      if (navListMainImgV == null) {
        break missingId;
      }

      // Reached only when the image view was found; if both are missing, the exception names
      // nav_list_main_imgV.
      id = R.id.nav_list_main_txt;
      TextView navListMainTxt = ViewBindings.findChildViewById(rootView, id);
      if (navListMainTxt == null) {
        break missingId;
      }

      return new MomentNavGroupLayoutBinding((RelativeLayout) rootView, expandableToggleButton,
          navListMainImgV, navListMainTxt);
    }
    // id here holds whichever of the two ids failed, turned into its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
