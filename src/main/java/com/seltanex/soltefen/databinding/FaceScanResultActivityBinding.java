/*
 * Binds the face_scan_result_activity layout: a RelativeLayout root holding a press text view, a
 * RecyclerView and a text view. inflate builds the tree and passes its root to bind, which finds
 * the three views by id. bind returns an instance only when all three exist; otherwise it throws,
 * naming the missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FaceScanResultActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PressTextView faceScanResultBtn;

  @NonNull
  public final RecyclerView faceScanResultRV;

  @NonNull
  public final TextView faceScanResultTipsTV;

  private FaceScanResultActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PressTextView faceScanResultBtn, @NonNull RecyclerView faceScanResultRV,
      @NonNull TextView faceScanResultTipsTV) {
    this.rootView = rootView;
    this.faceScanResultBtn = faceScanResultBtn;
    this.faceScanResultRV = faceScanResultRV;
    this.faceScanResultTipsTV = faceScanResultTipsTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceScanResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceScanResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout's own root. The parent just
    // lends layout params, and addView attaches afterwards when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.face_scan_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceScanResultActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its id before searching, so the first miss is the one reported. If
      // face_scan_resultBtn is found but face_scan_result_RV is not, the message names
      // face_scan_result_RV and resultTipsTV is never looked up.
      id = R.id.face_scan_resultBtn;
      PressTextView faceScanResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceScanResultBtn == null) {
        break missingId;
      }

      id = R.id.face_scan_result_RV;
      RecyclerView faceScanResultRV = ViewBindings.findChildViewById(rootView, id);
      if (faceScanResultRV == null) {
        break missingId;
      }

      id = R.id.face_scan_resultTipsTV;
      TextView faceScanResultTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (faceScanResultTipsTV == null) {
        break missingId;
      }

      // Runs only when all three views were found. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FaceScanResultActivityBinding((RelativeLayout) rootView, faceScanResultBtn,
          faceScanResultRV, faceScanResultTipsTV);
    }
    // Turns the id from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
