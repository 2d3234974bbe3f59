/*
 * Gives typed access to the views of the vip_web layout: a ConstraintLayout root with back and
 * music icons, a price area, footer containers for the loading and failed states, a reload text, a
 * description, three ProductView entries and a WebView. inflate builds the tree and calls bind.
 * bind looks up each child in a fixed order, throws on the first one absent, and otherwise fills
 * the final fields through the private constructor.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.VideoSpace.ProductView;

public final class VipWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icMusic;

  @NonNull
  public final ConstraintLayout layoutBottomPrice;

  @NonNull
  public final FrameLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutFooterLoadFailed;

  @NonNull
  public final LinearLayout layoutFooterLoading;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView vipProductDescTv;

  /**
   * The three ProductView fields are separate lookups with their own ids; nothing here groups
   * them, so code that treats them as a list must collect them itself.
   */
  @NonNull
  public final ProductView vipProductMulti1;

  @NonNull
  public final ProductView vipProductMulti2;

  @NonNull
  public final ProductView vipProductMulti3;

  @NonNull
  public final WebView webView;

  private VipWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBack,
      @NonNull ImageView icMusic, @NonNull ConstraintLayout layoutBottomPrice,
      @NonNull FrameLayout layoutFooter, @NonNull RelativeLayout layoutFooterLoadFailed,
      @NonNull LinearLayout layoutFooterLoading, @NonNull ProgressBar pgbLoading,
      @NonNull TextView tvReload, @NonNull TextView vipProductDescTv,
      @NonNull ProductView vipProductMulti1, @NonNull ProductView vipProductMulti2,
      @NonNull ProductView vipProductMulti3, @NonNull WebView webView) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.icMusic = icMusic;
    this.layoutBottomPrice = layoutBottomPrice;
    this.layoutFooter = layoutFooter;
    this.layoutFooterLoadFailed = layoutFooterLoadFailed;
    this.layoutFooterLoading = layoutFooterLoading;
    this.pgbLoading = pgbLoading;
    this.tvReload = tvReload;
    this.vipProductDescTv = vipProductDescTv;
    this.vipProductMulti1 = vipProductMulti1;
    this.vipProductMulti2 = vipProductMulti2;
    this.vipProductMulti3 = vipProductMulti3;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; passing false keeps the returned view as the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.vip_web, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any null lookup breaks here with id naming that view, and control skips to the error at the
    // end.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_music;
      ImageView icMusic = ViewBindings.findChildViewById(rootView, id);
      if (icMusic == null) {
        break missingId;
      }

      // The R.id field name must match the id written in the layout exactly, so renaming an id
      // there changes which constant this line must use.
      id = R.id.layoutBottomPrice;
      ConstraintLayout layoutBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomPrice == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      FrameLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutFooterLoadFailed;
      RelativeLayout layoutFooterLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterLoadFailed == null) {
        break missingId;
      }

      id = R.id.layoutFooterLoading;
      LinearLayout layoutFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterLoading == null) {
        break missingId;
      }

      id = R.id.pgbLoading;
      ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.tvReload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.vip_product_desc_tv;
      TextView vipProductDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vipProductDescTv == null) {
        break missingId;
      }

      id = R.id.vip_product_multi1;
      ProductView vipProductMulti1 = ViewBindings.findChildViewById(rootView, id);
      if (vipProductMulti1 == null) {
        break missingId;
      }

      id = R.id.vip_product_multi2;
      ProductView vipProductMulti2 = ViewBindings.findChildViewById(rootView, id);
      if (vipProductMulti2 == null) {
        break missingId;
      }

      id = R.id.vip_product_multi3;
      ProductView vipProductMulti3 = ViewBindings.findChildViewById(rootView, id);
      if (vipProductMulti3 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirteen child views were
      // found.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // throws ClassCastException here.
      return new VipWebBinding((ConstraintLayout) rootView, icBack, icMusic, layoutBottomPrice,
          layoutFooter, layoutFooterLoadFailed, layoutFooterLoading, pgbLoading, tvReload,
          vipProductDescTv, vipProductMulti1, vipProductMulti2, vipProductMulti3, webView);
    }
    // The id is turned into its package:id/entry name, for example id/web_view, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
