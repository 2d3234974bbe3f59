/*
 * Binds the list-footer layout, whose RelativeLayout root holds a "no more" row, a loading row
 * with a progress bar, and a message text. inflate creates the view tree and optionally attaches
 * it. bind then looks up the five child views in order, and the first one missing ends binding
 * with an exception naming its id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class ListFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeListNomoreRoot;

  @NonNull
  public final TextView homeListNomoreTV;

  @NonNull
  public final LinearLayout layoutListFooterLoading;

  /**
   * AppMainProgressBar is the app's own widget, so the layout must declare that exact class under
   * this id for the typed lookup to hold.
   */
  @NonNull
  public final AppMainProgressBar pgb;

  @NonNull
  public final TextView tvMsg;

  private ListFooterLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeListNomoreRoot, @NonNull TextView homeListNomoreTV,
      @NonNull LinearLayout layoutListFooterLoading, @NonNull AppMainProgressBar pgb,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.homeListNomoreRoot = homeListNomoreRoot;
    this.homeListNomoreTV = homeListNomoreTV;
    this.layoutListFooterLoading = layoutListFooterLoading;
    this.pgb = pgb;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller adds it wherever the
    // footer goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned root as the
    // layout's RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.list_footer_loading, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_list_nomoreRoot;
      LinearLayout homeListNomoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeListNomoreRoot == null) {
        break missingId;
      }

      id = R.id.home_list_nomoreTV;
      TextView homeListNomoreTV = ViewBindings.findChildViewById(rootView, id);
      if (homeListNomoreTV == null) {
        break missingId;
      }

      id = R.id.layoutListFooterLoading;
      LinearLayout layoutListFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutListFooterLoading == null) {
        break missingId;
      }

      id = R.id.pgb;
      AppMainProgressBar pgb = ViewBindings.findChildViewById(rootView, id);
      if (pgb == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the view being bound is a
      // RelativeLayout.
      return new ListFooterLoadingBinding((RelativeLayout) rootView, homeListNomoreRoot,
          homeListNomoreTV, layoutListFooterLoading, pgb, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
