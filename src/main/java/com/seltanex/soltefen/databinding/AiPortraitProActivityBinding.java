/*
 * Binds the views of the ai_portrait_pro_activity layout to typed public fields, so callers need
 * no lookups of their own. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up 29 views by id in a fixed order and passes them to the private constructor only
 * when every one is found. One missing id stops the lookup and raises a NullPointerException
 * naming that id, so no binding object ever holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressLinearLayout;

/**
 * Holds one final reference per looked-up view plus the root. None of them is reassigned after
 * construction.
 */
public final class AiPortraitProActivityBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout. It is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressLinearLayout btnBuy;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final PressImageView ivBack;

  @NonNull
  public final ImageView ivGalleryClose;

  @NonNull
  public final ConstraintLayout lo78;

  @NonNull
  public final ConstraintLayout loBuy;

  @NonNull
  public final ConstraintLayout loGallery;

  @NonNull
  public final LinearLayout loGalleryIndicator;

  @NonNull
  public final ConstraintLayout loToolbar;

  @NonNull
  public final AppMainProgressBar pgb;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvFakePrice;

  @NonNull
  public final TextView tvOffTip;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NestedScrollView vScroll;

  @NonNull
  public final ViewPager2 vpGallery;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument has
   * already passed its null check. It only stores references and does no lookups itself.
   */
  private AiPortraitProActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressLinearLayout btnBuy, @NonNull ImageView iv1, @NonNull ImageView iv10,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8,
      @NonNull ImageView iv9, @NonNull PressImageView ivBack, @NonNull ImageView ivGalleryClose,
      @NonNull ConstraintLayout lo78, @NonNull ConstraintLayout loBuy,
      @NonNull ConstraintLayout loGallery, @NonNull LinearLayout loGalleryIndicator,
      @NonNull ConstraintLayout loToolbar, @NonNull AppMainProgressBar pgb, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvBuy,
      @NonNull TextView tvFakePrice, @NonNull TextView tvOffTip, @NonNull TextView tvRealPrice,
      @NonNull TextView tvTitle, @NonNull NestedScrollView vScroll, @NonNull ViewPager2 vpGallery) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.iv1 = iv1;
    this.iv10 = iv10;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivBack = ivBack;
    this.ivGalleryClose = ivGalleryClose;
    this.lo78 = lo78;
    this.loBuy = loBuy;
    this.loGallery = loGallery;
    this.loGalleryIndicator = loGalleryIndicator;
    this.loToolbar = loToolbar;
    this.pgb = pgb;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBuy = tvBuy;
    this.tvFakePrice = tvFakePrice;
    this.tvOffTip = tvOffTip;
    this.tvRealPrice = tvRealPrice;
    this.tvTitle = tvTitle;
    this.vScroll = vScroll;
    this.vpGallery = vpGallery;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that bind was given, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes in the XML are not applied and the view is left detached for the caller to place.
   */
  @NonNull
  public static AiPortraitProActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiPortraitProActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies
    // LayoutParams. Attaching through the inflater would make it return the parent, so the add is
    // done below and bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.ai_portrait_pro_activity, parent, false);
    // Passing true with a null parent fails on addView with a NullPointerException, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the view has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere. That view must be a ConstraintLayout containing every
   * required id, or this throws.
   */
  @NonNull
  public static AiPortraitProActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // Checks run in this fixed sequence, so when several views are missing only the first is
      // reported; with both iv1 and tvTitle absent, the message names iv1.
      id = R.id.btnBuy;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, which is what lets each step test and break.
      PressLinearLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv10;
      ImageView iv10 = ViewBindings.findChildViewById(rootView, id);
      if (iv10 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv9;
      ImageView iv9 = ViewBindings.findChildViewById(rootView, id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      PressImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGalleryClose;
      ImageView ivGalleryClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryClose == null) {
        break missingId;
      }

      id = R.id.lo78;
      ConstraintLayout lo78 = ViewBindings.findChildViewById(rootView, id);
      if (lo78 == null) {
        break missingId;
      }

      id = R.id.loBuy;
      ConstraintLayout loBuy = ViewBindings.findChildViewById(rootView, id);
      if (loBuy == null) {
        break missingId;
      }

      id = R.id.loGallery;
      ConstraintLayout loGallery = ViewBindings.findChildViewById(rootView, id);
      if (loGallery == null) {
        break missingId;
      }

      id = R.id.loGalleryIndicator;
      LinearLayout loGalleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loGalleryIndicator == null) {
        break missingId;
      }

      id = R.id.loToolbar;
      ConstraintLayout loToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loToolbar == null) {
        break missingId;
      }

      id = R.id.pgb;
      AppMainProgressBar pgb = ViewBindings.findChildViewById(rootView, id);
      if (pgb == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvFakePrice;
      TextView tvFakePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFakePrice == null) {
        break missingId;
      }

      id = R.id.tvOffTip;
      TextView tvOffTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOffTip == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vScroll;
      NestedScrollView vScroll = ViewBindings.findChildViewById(rootView, id);
      if (vScroll == null) {
        break missingId;
      }

      id = R.id.vpGallery;
      ViewPager2 vpGallery = ViewBindings.findChildViewById(rootView, id);
      if (vpGallery == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new AiPortraitProActivityBinding((ConstraintLayout) rootView, btnBuy, iv1, iv10, iv2,
          iv3, iv4, iv5, iv6, iv7, iv8, iv9, ivBack, ivGalleryClose, lo78, loBuy, loGallery,
          loGalleryIndicator, loToolbar, pgb, tv1, tv2, tv3, tvBuy, tvFakePrice, tvOffTip,
          tvRealPrice, tvTitle, vScroll, vpGallery);
    }
    // id still holds the value set just before the failing lookup, so the name resolves to that
    // view; if tvTitle is the first absent view, the text ends with a name of the form
    // package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown for every missing view, and its message carries the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
