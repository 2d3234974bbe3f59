/*
 * Holds the views of item_search_footer: a LinearLayout root with a load-failed text view, an
 * image and text pair, an AppMainProgressBar and an inner LinearLayout. inflate creates the tree
 * and passes it to bind. bind finds all five children in a fixed order and builds the holder only
 * when none is missing; otherwise it throws with the name of the first missing id. The holder
 * keeps no state beyond these final references.
 */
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
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class ItemSearchFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoadFailed;

  @NonNull
  public final ImageView homeListNomoreIV;

  @NonNull
  public final TextView homeListNomoreTV;

  @NonNull
  public final AppMainProgressBar loadingBar;

  /**
   * This is a child LinearLayout found by id. It is separate from the root, which is also a
   * LinearLayout and is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout nAllTagEmptyNoMore;

  private ItemSearchFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLoadFailed,
      @NonNull ImageView homeListNomoreIV, @NonNull TextView homeListNomoreTV,
      @NonNull AppMainProgressBar loadingBar, @NonNull LinearLayout nAllTagEmptyNoMore) {
    this.rootView = rootView;
    this.btnLoadFailed = btnLoadFailed;
    this.homeListNomoreIV = homeListNomoreIV;
    this.homeListNomoreTV = homeListNomoreTV;
    this.loadingBar = loadingBar;
    this.nAllTagEmptyNoMore = nAllTagEmptyNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // Attaching, when requested, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_load_failed;
      TextView btnLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadFailed == null) {
        break missingId;
      }

      id = R.id.home_list_nomoreIV;
      ImageView homeListNomoreIV = ViewBindings.findChildViewById(rootView, id);
      if (homeListNomoreIV == null) {
        break missingId;
      }

      id = R.id.home_list_nomoreTV;
      TextView homeListNomoreTV = ViewBindings.findChildViewById(rootView, id);
      if (homeListNomoreTV == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      AppMainProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.n_all_tag_empty_no_more;
      LinearLayout nAllTagEmptyNoMore = ViewBindings.findChildViewById(rootView, id);
      if (nAllTagEmptyNoMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. All five children have already been
      // found when this line runs, so a ClassCastException here points at the root's type.
      return new ItemSearchFooterBinding((LinearLayout) rootView, btnLoadFailed, homeListNomoreIV,
          homeListNomoreTV, loadingBar, nAllTagEmptyNoMore);
    }
    // id holds whichever lookup failed. For example, it is R.id.loading_bar when the first three
    // views were found and the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
