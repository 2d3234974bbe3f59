/*
 * Gives typed access to the views of the myinfo_dataflow_fragment layout. Both inflate overloads
 * build the view tree and hand its root to bind, which looks up each of the seven required
 * children by id and only then calls the private constructor. A layout lacking any of those ids
 * makes bind throw a NullPointerException naming that id, and a root that is not a LinearLayout
 * fails at the cast.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class MyinfoDataflowFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same view given to bind, and what getRoot returns as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myinfoDatafowAutoPlayBtn;

  @NonNull
  public final Switch myinfoDatafowAutoPlayIV;

  @NonNull
  public final LinearLayout myinfoDatafowClearCacheBtn;

  @NonNull
  public final TextView myinfoDatafowClearCacheTV;

  @NonNull
  public final LinearLayout myinfoDatafowWifiOnlyBtn;

  @NonNull
  public final Switch myinfoDatafowWifiOnlyIV;

  @NonNull
  public final PressTextView myinfoUploadTokenClear;

  private MyinfoDataflowFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myinfoDatafowAutoPlayBtn, @NonNull Switch myinfoDatafowAutoPlayIV,
      @NonNull LinearLayout myinfoDatafowClearCacheBtn, @NonNull TextView myinfoDatafowClearCacheTV,
      @NonNull LinearLayout myinfoDatafowWifiOnlyBtn, @NonNull Switch myinfoDatafowWifiOnlyIV,
      @NonNull PressTextView myinfoUploadTokenClear) {
    this.rootView = rootView;
    this.myinfoDatafowAutoPlayBtn = myinfoDatafowAutoPlayBtn;
    this.myinfoDatafowAutoPlayIV = myinfoDatafowAutoPlayIV;
    this.myinfoDatafowClearCacheBtn = myinfoDatafowClearCacheBtn;
    this.myinfoDatafowClearCacheTV = myinfoDatafowClearCacheTV;
    this.myinfoDatafowWifiOnlyBtn = myinfoDatafowWifiOnlyBtn;
    this.myinfoDatafowWifiOnlyIV = myinfoDatafowWifiOnlyIV;
    this.myinfoUploadTokenClear = myinfoUploadTokenClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoDataflowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinfoDataflowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params are built from it, and never attaches here. A
    // true attachToParent with a null parent fails at addView below with a NullPointerException.
    View root = inflater.inflate(R.layout.myinfo_dataflow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinfoDataflowFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If autoPlayBtn and wifiOnlyIV are
      // both absent, only autoPlayBtn is reported.
      id = R.id.myinfo_datafow_autoPlayBtn;
      LinearLayout myinfoDatafowAutoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (myinfoDatafowAutoPlayBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_datafow_autoPlayIV;
      Switch myinfoDatafowAutoPlayIV = ViewBindings.findChildViewById(rootView, id);
      if (myinfoDatafowAutoPlayIV == null) {
        break missingId;
      }

      id = R.id.myinfo_datafow_clearCacheBtn;
      LinearLayout myinfoDatafowClearCacheBtn = ViewBindings.findChildViewById(rootView, id);
      if (myinfoDatafowClearCacheBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_datafow_clearCacheTV;
      TextView myinfoDatafowClearCacheTV = ViewBindings.findChildViewById(rootView, id);
      if (myinfoDatafowClearCacheTV == null) {
        break missingId;
      }

      id = R.id.myinfo_datafow_wifiOnlyBtn;
      LinearLayout myinfoDatafowWifiOnlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (myinfoDatafowWifiOnlyBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_datafow_wifiOnlyIV;
      Switch myinfoDatafowWifiOnlyIV = ViewBindings.findChildViewById(rootView, id);
      if (myinfoDatafowWifiOnlyIV == null) {
        break missingId;
      }

      id = R.id.myinfo_upload_token_clear;
      PressTextView myinfoUploadTokenClear = ViewBindings.findChildViewById(rootView, id);
      if (myinfoUploadTokenClear == null) {
        break missingId;
      }

      // Reached only when all seven locals are non-null. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MyinfoDataflowFragmentBinding((LinearLayout) rootView, myinfoDatafowAutoPlayBtn,
          myinfoDatafowAutoPlayIV, myinfoDatafowClearCacheBtn, myinfoDatafowClearCacheTV,
          myinfoDatafowWifiOnlyBtn, myinfoDatafowWifiOnlyIV, myinfoUploadTokenClear);
    }
    // id still holds the failed lookup's value, so getResourceName yields a name of the form
    // package:id/myinfo_datafow_clearCacheTV for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
