/*
 * Connects the activity_scan_qrcode layout to typed view references. inflate builds the tree from
 * the layout resource and hands its root to bind. bind looks up six child views by ID and wraps
 * them, with the root, in a holder whose fields never change. Callers that inflated the tree
 * themselves can call bind directly. The camera SurfaceView, the ViewfinderView overlay, the
 * buttons and the text views are public final fields, and the root is reached through getRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.ViewfinderView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumBtn;

  @NonNull
  public final PressImageView backBtn;

  @NonNull
  public final TextView memberQrcodeTv;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so bind is the only way to create an instance; it runs only after every lookup has
   * succeeded, so no field of a built binding is null.
   */
  private ActivityScanQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView albumBtn,
      @NonNull PressImageView backBtn, @NonNull TextView memberQrcodeTv,
      @NonNull SurfaceView surfaceView, @NonNull TextView titleTv,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.backBtn = backBtn;
    this.memberQrcodeTv = memberQrcodeTv;
    this.surfaceView = surfaceView;
    this.titleTv = titleTv;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree gets no parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and the add happens explicitly below; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just tried, so
    // the code after it reports the first missing view in lookup order.
    missingId: {
      id = R.id.album_btn;
      TextView albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      PressImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.member_qrcode_tv;
      TextView memberQrcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (memberQrcodeTv == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ActivityScanQrcodeBinding((ConstraintLayout) rootView, albumBtn, backBtn,
          memberQrcodeTv, surfaceView, titleTv, viewfinderView);
    }
    // Example: if album_btn is found but back_btn is not, id is R.id.back_btn and the message ends
    // with that resource's full name in package:id/back_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
