/*
 * Turns the main activity layout into a typed holder of its views: inflate builds the layout and
 * hands its root to bind, or a caller passes an existing root straight to bind. bind looks up each
 * required child by id and wraps the bottom-menu child in its own binding. Only when all are
 * present does it call the private constructor, so every field is non-null and fixed for the
 * object's life. An absent child stops the search and raises an exception naming that id; no
 * partial binding is returned.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.timeline.PigAlbumNavBar;
import com.seltanex.soltefen.views.pig2019.widgets.TimelineDrawerLayout;

public final class Mice2020MainActivityBinding implements ViewBinding {
  /**
   * Same object as mice2020RootParent, since both hold the view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the child binding built by Cow2021MainBottomMenuBinding.bind, not the raw included view,
   * so callers reach its inner views through it.
   */
  @NonNull
  public final Cow2021MainBottomMenuBinding cow2021MainBottomRoot;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final FrameLayout layoutDrawer;

  @NonNull
  public final TimelineDrawerLayout mainDrawerLayout;

  @NonNull
  public final TextView mice2020AiStateDebug;

  /**
   * The binding keeps the stub itself. After ViewStub.inflate() the stub leaves the hierarchy, so
   * this reference stops pointing at live content, and a second inflate on it throws.
   */
  @NonNull
  public final ViewStub mice2020LaunchBirthdayVs;

  @NonNull
  public final ViewStub mice2020LaunchVs;

  @NonNull
  public final FrameLayout mice2020MainContent;

  @NonNull
  public final ConstraintLayout mice2020Root;

  @NonNull
  public final FrameLayout mice2020RootParent;

  @NonNull
  public final View miceNavBg;

  @NonNull
  public final PigAlbumNavBar pig2019AlbumNavBar;

  @NonNull
  public final ImageView shopTipsIv;

  @NonNull
  public final RelativeLayout shopTipsRoot;

  /**
   * Private so instances only come from bind, which has already found each argument; the body just
   * stores the references.
   */
  private Mice2020MainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull Cow2021MainBottomMenuBinding cow2021MainBottomRoot, @NonNull ImageView ivBlur,
      @NonNull FrameLayout layoutDrawer, @NonNull TimelineDrawerLayout mainDrawerLayout,
      @NonNull TextView mice2020AiStateDebug, @NonNull ViewStub mice2020LaunchBirthdayVs,
      @NonNull ViewStub mice2020LaunchVs, @NonNull FrameLayout mice2020MainContent,
      @NonNull ConstraintLayout mice2020Root, @NonNull FrameLayout mice2020RootParent,
      @NonNull View miceNavBg, @NonNull PigAlbumNavBar pig2019AlbumNavBar,
      @NonNull ImageView shopTipsIv, @NonNull RelativeLayout shopTipsRoot) {
    this.rootView = rootView;
    this.cow2021MainBottomRoot = cow2021MainBottomRoot;
    this.ivBlur = ivBlur;
    this.layoutDrawer = layoutDrawer;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mice2020AiStateDebug = mice2020AiStateDebug;
    this.mice2020LaunchBirthdayVs = mice2020LaunchBirthdayVs;
    this.mice2020LaunchVs = mice2020LaunchVs;
    this.mice2020MainContent = mice2020MainContent;
    this.mice2020Root = mice2020Root;
    this.mice2020RootParent = mice2020RootParent;
    this.miceNavBg = miceNavBg;
    this.pig2019AlbumNavBar = pig2019AlbumNavBar;
    this.shopTipsIv = shopTipsIv;
    this.shopTipsRoot = shopTipsRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mice2020MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mice2020MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root rather than the
    // parent; bind needs that root, and the parent is still used to create matching layout params.
    View root = inflater.inflate(R.layout.mice_2020_main_activity, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent; the view is attached after inflation and before
      // any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mice2020MainActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups run in field-name order, so the reported id is the earliest one missing in that
      // order: if both iv_blur and shop_tips_root are absent, the message names iv_blur.
      id = R.id.cow_2021_main_bottom_root;
      View cow2021MainBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomRoot == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out of this method before the later ids are
      // looked up.
      Cow2021MainBottomMenuBinding binding_cow2021MainBottomRoot = Cow2021MainBottomMenuBinding.bind(cow2021MainBottomRoot);

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.layout_drawer;
      FrameLayout layoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawer == null) {
        break missingId;
      }

      id = R.id.main_drawer_layout;
      TimelineDrawerLayout mainDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerLayout == null) {
        break missingId;
      }

      id = R.id.mice_2020_ai_state_debug;
      TextView mice2020AiStateDebug = ViewBindings.findChildViewById(rootView, id);
      if (mice2020AiStateDebug == null) {
        break missingId;
      }

      id = R.id.mice_2020_launch_birthday_vs;
      ViewStub mice2020LaunchBirthdayVs = ViewBindings.findChildViewById(rootView, id);
      if (mice2020LaunchBirthdayVs == null) {
        break missingId;
      }

      id = R.id.mice_2020_launch_vs;
      ViewStub mice2020LaunchVs = ViewBindings.findChildViewById(rootView, id);
      if (mice2020LaunchVs == null) {
        break missingId;
      }

      id = R.id.mice_2020_main_content;
      FrameLayout mice2020MainContent = ViewBindings.findChildViewById(rootView, id);
      if (mice2020MainContent == null) {
        break missingId;
      }

      id = R.id.mice_2020_root;
      ConstraintLayout mice2020Root = ViewBindings.findChildViewById(rootView, id);
      if (mice2020Root == null) {
        break missingId;
      }

      // The root itself fills this field, so it is taken by cast instead of searched for. A root
      // that is not a FrameLayout throws ClassCastException here rather than the missing-view
      // error.
      FrameLayout mice2020RootParent = (FrameLayout) rootView;

      id = R.id.mice_nav_bg;
      View miceNavBg = ViewBindings.findChildViewById(rootView, id);
      if (miceNavBg == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_nav_bar;
      PigAlbumNavBar pig2019AlbumNavBar = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumNavBar == null) {
        break missingId;
      }

      id = R.id.shop_tips_iv;
      ImageView shopTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (shopTipsIv == null) {
        break missingId;
      }

      id = R.id.shop_tips_root;
      RelativeLayout shopTipsRoot = ViewBindings.findChildViewById(rootView, id);
      if (shopTipsRoot == null) {
        break missingId;
      }

      return new Mice2020MainActivityBinding((FrameLayout) rootView, binding_cow2021MainBottomRoot,
          ivBlur, layoutDrawer, mainDrawerLayout, mice2020AiStateDebug, mice2020LaunchBirthdayVs,
          mice2020LaunchVs, mice2020MainContent, mice2020Root, mice2020RootParent, miceNavBg,
          pig2019AlbumNavBar, shopTipsIv, shopTipsRoot);
    }
    // After a break, id still holds the value set just before the failing lookup, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
