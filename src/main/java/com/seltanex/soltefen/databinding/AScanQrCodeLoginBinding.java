/*
 * Binds a camera-scan layout, exposing a camera SurfaceView, a ZXing ViewfinderView, a custom
 * PressImageView, a TextView and a plain View through fields. The inflate overloads create the
 * layout detached and pass its root to bind, attaching it to a parent only on request. bind finds
 * the five children by id in order and throws, naming the id, at the first one it cannot find.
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

public final class AScanQrCodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView ivBaseBack;

  @NonNull
  public final TextView memberQrcodeTv;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final View vTop;

  @NonNull
  public final ViewfinderView viewfinderView;

  private AScanQrCodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView ivBaseBack, @NonNull TextView memberQrcodeTv,
      @NonNull SurfaceView surfaceView, @NonNull View vTop,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.memberQrcodeTv = memberQrcodeTv;
    this.surfaceView = surfaceView;
    this.vTop = vTop;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AScanQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AScanQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the returned view is the
    // layout's own root.
    View root = inflater.inflate(R.layout.a_scan_qr_code_login, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AScanQrCodeLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById returns a generic type, so assigning the result to PressImageView
      // inserts a cast; a view of another class under this id throws ClassCastException rather
      // than the missing-view exception.
      id = R.id.ivBaseBack;
      PressImageView ivBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseBack == null) {
        break missingId;
      }

      // The field memberQrcodeTv comes from the resource id member_qrcode_tv, so failure messages
      // show the underscored name.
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

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new AScanQrCodeLoginBinding((ConstraintLayout) rootView, ivBaseBack, memberQrcodeTv,
          surfaceView, vTop, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
