/*
 * Gives typed access to the sixteen named views of one settings layout whose root is a
 * LinearLayout. Both inflate overloads inflate that layout detached and hand the root to bind,
 * attaching it to the parent afterwards only on request. bind looks up the sixteen ids in a fixed
 * order and builds the binding only if all of them exist; otherwise it throws, naming the first
 * missing id. All fields are final and are set once by the private constructor.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ARelationPermissionSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the supplied root to LinearLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCheck1, btnCheck2 and divider2 are typed only as View, so bind accepts any view class under
   * those ids and callers get only View methods without a cast.
   */
  @NonNull
  public final View btnCheck1;

  @NonNull
  public final View btnCheck2;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final FrameLayout layoutAdmin;

  @NonNull
  public final ConstraintLayout layoutAlbum;

  @NonNull
  public final ConstraintLayout permissionAdminBtn;

  /**
   * Typed as the platform android.widget.Switch, so the view found under swAdmin must be that
   * class or a subclass.
   */
  @NonNull
  public final Switch swAdmin;

  @NonNull
  public final TextView tvAdminDesc;

  @NonNull
  public final TextView tvAdminTitle;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private ARelationPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull View btnCheck1, @NonNull View btnCheck2, @NonNull View divider2,
      @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2, @NonNull FrameLayout layoutAdmin,
      @NonNull ConstraintLayout layoutAlbum, @NonNull ConstraintLayout permissionAdminBtn,
      @NonNull Switch swAdmin, @NonNull TextView tvAdminDesc, @NonNull TextView tvAdminTitle,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnCheck1 = btnCheck1;
    this.btnCheck2 = btnCheck2;
    this.divider2 = divider2;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.layoutAdmin = layoutAdmin;
    this.layoutAlbum = layoutAlbum;
    this.permissionAdminBtn = permissionAdminBtn;
    this.swAdmin = swAdmin;
    this.tvAdminDesc = tvAdminDesc;
    this.tvAdminTitle = tvAdminTitle;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARelationPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARelationPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.a_relation_permission_setting, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARelationPermissionSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The sixteen lookups run in the order of the fields. For example, if both tvDesc1 and
    // tvTitle2 are missing, the break happens at tvDesc1, so only tvDesc1 is reported and tvTitle2
    // is never searched.
    missingId: {
      id = R.id.btnCheck1;
      View btnCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck1 == null) {
        break missingId;
      }

      id = R.id.btnCheck2;
      View btnCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck2 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ivCheck1;
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.ivCheck2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.layoutAdmin;
      FrameLayout layoutAdmin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdmin == null) {
        break missingId;
      }

      id = R.id.layoutAlbum;
      ConstraintLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      // The field permissionAdminBtn maps to the resource id permission_admin_btn, so an error for
      // this view reports the resource name with underscores, not the field name.
      id = R.id.permission_admin_btn;
      ConstraintLayout permissionAdminBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionAdminBtn == null) {
        break missingId;
      }

      id = R.id.swAdmin;
      Switch swAdmin = ViewBindings.findChildViewById(rootView, id);
      if (swAdmin == null) {
        break missingId;
      }

      id = R.id.tvAdminDesc;
      TextView tvAdminDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDesc == null) {
        break missingId;
      }

      id = R.id.tvAdminTitle;
      TextView tvAdminTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminTitle == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after every lookup has succeeded; a root of another
      // class throws ClassCastException instead of the missing-view exception.
      return new ARelationPermissionSettingBinding((LinearLayout) rootView, btnCheck1, btnCheck2,
          divider2, ivCheck1, ivCheck2, layoutAdmin, layoutAlbum, permissionAdminBtn, swAdmin,
          tvAdminDesc, tvAdminTitle, tvAlbumTitle, tvDesc1, tvDesc2, tvTitle1, tvTitle2);
    }
    // getResourceName gives the package-qualified name, so a missing tvTitle2 reports "Missing
    // required view with ID: com.seltanex.soltefen:id/tvTitle2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
