/*
 * Binds the item_notify_footer layout, whose RelativeLayout root contains six required child
 * views, including an AppMainProgressBar. inflate builds the tree, and bind resolves those six
 * views by id. The seventh field, timelineFooterRoot, is not looked up; it is the root itself. A
 * binding is returned only if every lookup succeeds, otherwise a NullPointerException names the
 * first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class ItemNotifyFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeListNomoreIV;

  @NonNull
  public final LinearLayout homeListNomoreRoot;

  @NonNull
  public final TextView homeListNomoreTV;

  @NonNull
  public final LinearLayout layoutListFooterLoading;

  @NonNull
  public final AppMainProgressBar pgb;

  /**
   * Refers to the same RelativeLayout object as rootView, so changes made through either field
   * affect the one root view.
   */
  @NonNull
  public final RelativeLayout timelineFooterRoot;

  @NonNull
  public final TextView tvMsg;

  /**
   * The argument order must match the call in bind. homeListNomoreRoot and layoutListFooterLoading
   * are both LinearLayout, and homeListNomoreTV and tvMsg are both TextView, so a swap would
   * compile silently.
   */
  private ItemNotifyFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeListNomoreIV, @NonNull LinearLayout homeListNomoreRoot,
      @NonNull TextView homeListNomoreTV, @NonNull LinearLayout layoutListFooterLoading,
      @NonNull AppMainProgressBar pgb, @NonNull RelativeLayout timelineFooterRoot,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.homeListNomoreIV = homeListNomoreIV;
    this.homeListNomoreRoot = homeListNomoreRoot;
    this.homeListNomoreTV = homeListNomoreTV;
    this.layoutListFooterLoading = layoutListFooterLoading;
    this.pgb = pgb;
    this.timelineFooterRoot = timelineFooterRoot;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's top-level layout_ attributes produce no LayoutParams until it
    // is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout's RelativeLayout
    // root and not the parent. The cast in bind depends on that.
    View root = inflater.inflate(R.layout.item_notify_footer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyFooterBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in alphabetical order of field names, so with several views missing the
      // error names the earliest in that order.
      id = R.id.home_list_nomoreIV;
      ImageView homeListNomoreIV = ViewBindings.findChildViewById(rootView, id);
      if (homeListNomoreIV == null) {
        break missingId;
      }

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

      // Taken directly instead of through findChildViewById, which searches only descendants and
      // so would never return rootView. A non-RelativeLayout root throws a ClassCastException
      // here, before tvMsg is looked up.
      RelativeLayout timelineFooterRoot = (RelativeLayout) rootView;

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // rootView and timelineFooterRoot are passed as the same object, so getRoot() and
      // timelineFooterRoot return the identical view.
      return new ItemNotifyFooterBinding((RelativeLayout) rootView, homeListNomoreIV,
          homeListNomoreRoot, homeListNomoreTV, layoutListFooterLoading, pgb, timelineFooterRoot,
          tvMsg);
    }
    // If only pgb is absent, id was last set to R.id.pgb before the break, so the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
