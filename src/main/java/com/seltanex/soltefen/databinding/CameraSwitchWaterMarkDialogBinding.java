/*
 * Binds the camera_switch_water_mark_dialog layout. inflate turns the layout into a view tree and
 * passes its root to bind. bind looks up nine required descendants by id and hands them, with the
 * LinearLayout root, to the private constructor. The object holds only final references, so each
 * binding stays tied to the one tree it was made from. A missing view stops construction with an
 * exception, so a partial binding is never returned.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class CameraSwitchWaterMarkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RVGaMembers;

  @NonNull
  public final TextView btnInviteGa;

  @NonNull
  public final View cameraSwitchWaterMarkLine;

  @NonNull
  public final RecyclerView cameraSwitchWaterMarkRv;

  @NonNull
  public final LinearLayout loGroupAlbum;

  @NonNull
  public final TextView tvGaMembersCount;

  @NonNull
  public final PressTextView waterMarkInviteBtn;

  @NonNull
  public final LinearLayout waterMarkPrivacyRoot;

  @NonNull
  public final RecyclerView waterMarkPrivacyRv;

  /**
   * Reachable only through bind, so every field is non-null once an instance exists.
   */
  private CameraSwitchWaterMarkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RVGaMembers, @NonNull TextView btnInviteGa,
      @NonNull View cameraSwitchWaterMarkLine, @NonNull RecyclerView cameraSwitchWaterMarkRv,
      @NonNull LinearLayout loGroupAlbum, @NonNull TextView tvGaMembersCount,
      @NonNull PressTextView waterMarkInviteBtn, @NonNull LinearLayout waterMarkPrivacyRoot,
      @NonNull RecyclerView waterMarkPrivacyRv) {
    this.rootView = rootView;
    this.RVGaMembers = RVGaMembers;
    this.btnInviteGa = btnInviteGa;
    this.cameraSwitchWaterMarkLine = cameraSwitchWaterMarkLine;
    this.cameraSwitchWaterMarkRv = cameraSwitchWaterMarkRv;
    this.loGroupAlbum = loGroupAlbum;
    this.tvGaMembersCount = tvGaMembersCount;
    this.waterMarkInviteBtn = waterMarkInviteBtn;
    this.waterMarkPrivacyRoot = waterMarkPrivacyRoot;
    this.waterMarkPrivacyRv = waterMarkPrivacyRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSwitchWaterMarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent supplied, the root is not attached and its layout
    // params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSwitchWaterMarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always left false here and is done below by addView, so bind gets the same root either
    // way. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.camera_switch_water_mark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSwitchWaterMarkDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      // For example, if RVGaMembers and btnInviteGa exist but camera_switch_water_mark_line does
      // not, the message carries camera_switch_water_mark_line's resource name.
      id = R.id.RVGaMembers;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      RecyclerView RVGaMembers = ViewBindings.findChildViewById(rootView, id);
      if (RVGaMembers == null) {
        break missingId;
      }

      id = R.id.btnInviteGa;
      TextView btnInviteGa = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteGa == null) {
        break missingId;
      }

      id = R.id.camera_switch_water_mark_line;
      View cameraSwitchWaterMarkLine = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchWaterMarkLine == null) {
        break missingId;
      }

      id = R.id.camera_switch_water_mark_rv;
      RecyclerView cameraSwitchWaterMarkRv = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchWaterMarkRv == null) {
        break missingId;
      }

      id = R.id.loGroupAlbum;
      LinearLayout loGroupAlbum = ViewBindings.findChildViewById(rootView, id);
      if (loGroupAlbum == null) {
        break missingId;
      }

      id = R.id.tvGaMembersCount;
      TextView tvGaMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGaMembersCount == null) {
        break missingId;
      }

      id = R.id.water_mark_invite_btn;
      PressTextView waterMarkInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkInviteBtn == null) {
        break missingId;
      }

      id = R.id.water_mark_privacy_root;
      LinearLayout waterMarkPrivacyRoot = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkPrivacyRoot == null) {
        break missingId;
      }

      id = R.id.water_mark_privacy_rv;
      RecyclerView waterMarkPrivacyRv = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkPrivacyRv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new CameraSwitchWaterMarkDialogBinding((LinearLayout) rootView, RVGaMembers,
          btnInviteGa, cameraSwitchWaterMarkLine, cameraSwitchWaterMarkRv, loGroupAlbum,
          tvGaMembersCount, waterMarkInviteBtn, waterMarkPrivacyRoot, waterMarkPrivacyRv);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
