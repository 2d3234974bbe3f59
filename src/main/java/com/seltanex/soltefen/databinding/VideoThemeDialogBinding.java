/*
 * Binds the views of the video_theme_dialog layout to typed public fields, so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the
 * inflate methods, which pass the new root to bind, or calls bind on a root it already has. bind
 * looks up each required child by its R.id in a fixed order. It builds the instance only when
 * every view is found; otherwise it throws, naming the first id that was absent. The root must be
 * a FrameLayout, and the binding holds only view references, each set once in the constructor.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.location.LocationStickersView;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Every public field is final and points into the same inflated tree as getRoot, and an instance
 * is never built with any field left null.
 */
public final class VideoThemeDialogBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to FrameLayout; getRoot returns it, and
   * stickerDialogParentRoot refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView filterCancelBtn;

  @NonNull
  public final TextView filterDialogTitleTv;

  @NonNull
  public final AppMainProgressBar filterPb;

  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final LinearLayout filterTab;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout propsDialogRoot;

  @NonNull
  public final TextView propsDialogTitle1;

  @NonNull
  public final TextView propsDialogTitle2;

  @NonNull
  public final PressTextView propsDialogTopCancelBtn;

  @NonNull
  public final PressImageView propsDialogTopEditDelete;

  @NonNull
  public final EditText propsDialogTopEditEt;

  @NonNull
  public final LinearLayout propsDialogTopEditRoot;

  @NonNull
  public final RecyclerView propsDialogTopRv;

  @NonNull
  public final TextView propsHeightDisplayTv;

  @NonNull
  public final PressTextView propsHeightDoneBtn;

  @NonNull
  public final EditText propsHeightEt;

  @NonNull
  public final TextView propsHeightLatestTv;

  @NonNull
  public final LinearLayout propsHeightOrWeight;

  @NonNull
  public final TextView propsHeightTipsTv;

  @NonNull
  public final TextView propsHeightTypeTv;

  @NonNull
  public final TextView propsHeightUnitTv;

  @NonNull
  public final LinearLayout propsNoNetworkView;

  @NonNull
  public final ImageView propsNoNetworkViewIv;

  @NonNull
  public final TextView propsNoNetworkViewTv1;

  @NonNull
  public final TextView propsNoNetworkViewTv2;

  @NonNull
  public final LinearLayout propsTabRoot;

  @NonNull
  public final PressTextView stickerDialogCancelBtn;

  /**
   * A placeholder stub rather than real content; once the stub is inflated it leaves the
   * hierarchy, so this field keeps pointing at the stub and the views it produces must be reached
   * through the inflate result.
   */
  @NonNull
  public final ViewStub stickerDialogNoGps;

  /**
   * Not found by id: bind fills it with the root itself, so it is the same FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout stickerDialogParentRoot;

  @NonNull
  public final LinearLayout stickerDialogRoot;

  @NonNull
  public final LinearLayout stickerDialogSearchBar;

  @NonNull
  public final PressImageView stickerDialogSearchBtn;

  @NonNull
  public final EditText stickerDialogSearchEt;

  /**
   * Another stub, with the same rule as stickerDialogNoGps: the views it inflates are not bound by
   * this class.
   */
  @NonNull
  public final ViewStub stickerDialogSignInputVs;

  @NonNull
  public final TextView stickerDialogUnit;

  /**
   * Checked last in bind, so a layout missing both this view and an earlier one reports the
   * earlier id.
   */
  @NonNull
  public final LocationStickersView vLocationStickers;

  private VideoThemeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView filterCancelBtn,
      @NonNull TextView filterDialogTitleTv, @NonNull AppMainProgressBar filterPb,
      @NonNull RecyclerView filterRv, @NonNull LinearLayout filterTab, @NonNull ImageView ivClose,
      @NonNull RelativeLayout propsDialogRoot, @NonNull TextView propsDialogTitle1,
      @NonNull TextView propsDialogTitle2, @NonNull PressTextView propsDialogTopCancelBtn,
      @NonNull PressImageView propsDialogTopEditDelete, @NonNull EditText propsDialogTopEditEt,
      @NonNull LinearLayout propsDialogTopEditRoot, @NonNull RecyclerView propsDialogTopRv,
      @NonNull TextView propsHeightDisplayTv, @NonNull PressTextView propsHeightDoneBtn,
      @NonNull EditText propsHeightEt, @NonNull TextView propsHeightLatestTv,
      @NonNull LinearLayout propsHeightOrWeight, @NonNull TextView propsHeightTipsTv,
      @NonNull TextView propsHeightTypeTv, @NonNull TextView propsHeightUnitTv,
      @NonNull LinearLayout propsNoNetworkView, @NonNull ImageView propsNoNetworkViewIv,
      @NonNull TextView propsNoNetworkViewTv1, @NonNull TextView propsNoNetworkViewTv2,
      @NonNull LinearLayout propsTabRoot, @NonNull PressTextView stickerDialogCancelBtn,
      @NonNull ViewStub stickerDialogNoGps, @NonNull FrameLayout stickerDialogParentRoot,
      @NonNull LinearLayout stickerDialogRoot, @NonNull LinearLayout stickerDialogSearchBar,
      @NonNull PressImageView stickerDialogSearchBtn, @NonNull EditText stickerDialogSearchEt,
      @NonNull ViewStub stickerDialogSignInputVs, @NonNull TextView stickerDialogUnit,
      @NonNull LocationStickersView vLocationStickers) {
    // Each field is final and assigned exactly once, so if views are later swapped in the
    // hierarchy, these fields still point at the original objects.
    this.rootView = rootView;
    this.filterCancelBtn = filterCancelBtn;
    this.filterDialogTitleTv = filterDialogTitleTv;
    this.filterPb = filterPb;
    this.filterRv = filterRv;
    this.filterTab = filterTab;
    this.ivClose = ivClose;
    this.propsDialogRoot = propsDialogRoot;
    this.propsDialogTitle1 = propsDialogTitle1;
    this.propsDialogTitle2 = propsDialogTitle2;
    this.propsDialogTopCancelBtn = propsDialogTopCancelBtn;
    this.propsDialogTopEditDelete = propsDialogTopEditDelete;
    this.propsDialogTopEditEt = propsDialogTopEditEt;
    this.propsDialogTopEditRoot = propsDialogTopEditRoot;
    this.propsDialogTopRv = propsDialogTopRv;
    this.propsHeightDisplayTv = propsHeightDisplayTv;
    this.propsHeightDoneBtn = propsHeightDoneBtn;
    this.propsHeightEt = propsHeightEt;
    this.propsHeightLatestTv = propsHeightLatestTv;
    this.propsHeightOrWeight = propsHeightOrWeight;
    this.propsHeightTipsTv = propsHeightTipsTv;
    this.propsHeightTypeTv = propsHeightTypeTv;
    this.propsHeightUnitTv = propsHeightUnitTv;
    this.propsNoNetworkView = propsNoNetworkView;
    this.propsNoNetworkViewIv = propsNoNetworkViewIv;
    this.propsNoNetworkViewTv1 = propsNoNetworkViewTv1;
    this.propsNoNetworkViewTv2 = propsNoNetworkViewTv2;
    this.propsTabRoot = propsTabRoot;
    this.stickerDialogCancelBtn = stickerDialogCancelBtn;
    this.stickerDialogNoGps = stickerDialogNoGps;
    this.stickerDialogParentRoot = stickerDialogParentRoot;
    this.stickerDialogRoot = stickerDialogRoot;
    this.stickerDialogSearchBar = stickerDialogSearchBar;
    this.stickerDialogSearchBtn = stickerDialogSearchBtn;
    this.stickerDialogSearchEt = stickerDialogSearchEt;
    this.stickerDialogSignInputVs = stickerDialogSignInputVs;
    this.stickerDialogUnit = stickerDialogUnit;
    this.vLocationStickers = vLocationStickers;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to FrameLayout, so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent, the root's layout_ attributes in
   * the XML yield no LayoutParams, so a caller that needs them should use the three-argument form.
   */
  @NonNull
  public static VideoThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachment is
    // left out here and done by addView below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.video_theme_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so if the layout lacks a required id, the root has
    // already been added to the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a FrameLayout whose subtree holds each required id; a
   * missing id ends in a NullPointerException, and a root of the wrong type in a
   * ClassCastException.
   */
  @NonNull
  public static VideoThemeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labeled block has one normal exit, the return at its end. Every break is preceded by an
    // assignment to id, which the compiler needs so that id is definitely assigned at the name
    // lookup below; any new check must set id before its break.
    missingId: {
      // The order of these lookups decides which id is reported: with filter_pb and ivClose both
      // absent, the check for filter_pb runs first and its name goes into the message.
      id = R.id.filter_cancel_btn;
      ImageView filterCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterCancelBtn == null) {
        break missingId;
      }

      id = R.id.filter_dialog_title_tv;
      TextView filterDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (filterDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.filter_pb;
      AppMainProgressBar filterPb = ViewBindings.findChildViewById(rootView, id);
      if (filterPb == null) {
        break missingId;
      }

      id = R.id.filter_rv;
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      id = R.id.filter_tab;
      LinearLayout filterTab = ViewBindings.findChildViewById(rootView, id);
      if (filterTab == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.props_dialog_root;
      RelativeLayout propsDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (propsDialogRoot == null) {
        break missingId;
      }

      id = R.id.props_dialog_title_1;
      TextView propsDialogTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (propsDialogTitle1 == null) {
        break missingId;
      }

      id = R.id.props_dialog_title_2;
      TextView propsDialogTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (propsDialogTitle2 == null) {
        break missingId;
      }

      id = R.id.props_dialog_top_cancel_btn;
      PressTextView propsDialogTopCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (propsDialogTopCancelBtn == null) {
        break missingId;
      }

      id = R.id.props_dialog_top_edit_delete;
      PressImageView propsDialogTopEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (propsDialogTopEditDelete == null) {
        break missingId;
      }

      id = R.id.props_dialog_top_edit_et;
      EditText propsDialogTopEditEt = ViewBindings.findChildViewById(rootView, id);
      if (propsDialogTopEditEt == null) {
        break missingId;
      }

      id = R.id.props_dialog_top_edit_root;
      LinearLayout propsDialogTopEditRoot = ViewBindings.findChildViewById(rootView, id);
      if (propsDialogTopEditRoot == null) {
        break missingId;
      }

      id = R.id.props_dialog_top_rv;
      RecyclerView propsDialogTopRv = ViewBindings.findChildViewById(rootView, id);
      if (propsDialogTopRv == null) {
        break missingId;
      }

      id = R.id.props_height_display_tv;
      TextView propsHeightDisplayTv = ViewBindings.findChildViewById(rootView, id);
      if (propsHeightDisplayTv == null) {
        break missingId;
      }

      id = R.id.props_height_done_btn;
      PressTextView propsHeightDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (propsHeightDoneBtn == null) {
        break missingId;
      }

      id = R.id.props_height_et;
      EditText propsHeightEt = ViewBindings.findChildViewById(rootView, id);
      if (propsHeightEt == null) {
        break missingId;
      }

      id = R.id.props_height_latest_tv;
      TextView propsHeightLatestTv = ViewBindings.findChildViewById(rootView, id);
      if (propsHeightLatestTv == null) {
        break missingId;
      }

      id = R.id.props_height_or_weight;
      LinearLayout propsHeightOrWeight = ViewBindings.findChildViewById(rootView, id);
      if (propsHeightOrWeight == null) {
        break missingId;
      }

      id = R.id.props_height_tips_tv;
      TextView propsHeightTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (propsHeightTipsTv == null) {
        break missingId;
      }

      id = R.id.props_height_type_tv;
      TextView propsHeightTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (propsHeightTypeTv == null) {
        break missingId;
      }

      id = R.id.props_height_unit_tv;
      TextView propsHeightUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (propsHeightUnitTv == null) {
        break missingId;
      }

      id = R.id.props_no_network_view;
      LinearLayout propsNoNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (propsNoNetworkView == null) {
        break missingId;
      }

      id = R.id.props_no_network_view_iv;
      ImageView propsNoNetworkViewIv = ViewBindings.findChildViewById(rootView, id);
      if (propsNoNetworkViewIv == null) {
        break missingId;
      }

      id = R.id.props_no_network_view_tv1;
      TextView propsNoNetworkViewTv1 = ViewBindings.findChildViewById(rootView, id);
      if (propsNoNetworkViewTv1 == null) {
        break missingId;
      }

      id = R.id.props_no_network_view_tv2;
      TextView propsNoNetworkViewTv2 = ViewBindings.findChildViewById(rootView, id);
      if (propsNoNetworkViewTv2 == null) {
        break missingId;
      }

      id = R.id.props_tab_root;
      LinearLayout propsTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (propsTabRoot == null) {
        break missingId;
      }

      id = R.id.sticker_dialog_cancel_btn;
      PressTextView stickerDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerDialogCancelBtn == null) {
        break missingId;
      }

      // The stub is checked like any other view, so it must still be in the hierarchy; binding a
      // root after this stub has been inflated and replaced fails here.
      id = R.id.sticker_dialog_no_gps;
      ViewStub stickerDialogNoGps = ViewBindings.findChildViewById(rootView, id);
      if (stickerDialogNoGps == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up; because the cast sits in the middle
      // of the checks, a root that is not a FrameLayout throws ClassCastException only if all the
      // lookups above succeeded.
      FrameLayout stickerDialogParentRoot = (FrameLayout) rootView;

      id = R.id.sticker_dialog_root;
      LinearLayout stickerDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (stickerDialogRoot == null) {
        break missingId;
      }

      id = R.id.sticker_dialog_search_bar;
      LinearLayout stickerDialogSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (stickerDialogSearchBar == null) {
        break missingId;
      }

      id = R.id.sticker_dialog_search_btn;
      PressImageView stickerDialogSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickerDialogSearchBtn == null) {
        break missingId;
      }

      id = R.id.sticker_dialog_search_et;
      EditText stickerDialogSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (stickerDialogSearchEt == null) {
        break missingId;
      }

      id = R.id.sticker_dialog_sign_input_vs;
      ViewStub stickerDialogSignInputVs = ViewBindings.findChildViewById(rootView, id);
      if (stickerDialogSignInputVs == null) {
        break missingId;
      }

      id = R.id.sticker_dialog_unit;
      TextView stickerDialogUnit = ViewBindings.findChildViewById(rootView, id);
      if (stickerDialogUnit == null) {
        break missingId;
      }

      id = R.id.vLocationStickers;
      LocationStickersView vLocationStickers = ViewBindings.findChildViewById(rootView, id);
      if (vLocationStickers == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast again for the
      // rootView field, so both root fields get the same object.
      return new VideoThemeDialogBinding((FrameLayout) rootView, filterCancelBtn, filterDialogTitleTv,
          filterPb, filterRv, filterTab, ivClose, propsDialogRoot, propsDialogTitle1,
          propsDialogTitle2, propsDialogTopCancelBtn, propsDialogTopEditDelete, propsDialogTopEditEt,
          propsDialogTopEditRoot, propsDialogTopRv, propsHeightDisplayTv, propsHeightDoneBtn,
          propsHeightEt, propsHeightLatestTv, propsHeightOrWeight, propsHeightTipsTv,
          propsHeightTypeTv, propsHeightUnitTv, propsNoNetworkView, propsNoNetworkViewIv,
          propsNoNetworkViewTv1, propsNoNetworkViewTv2, propsTabRoot, stickerDialogCancelBtn,
          stickerDialogNoGps, stickerDialogParentRoot, stickerDialogRoot, stickerDialogSearchBar,
          stickerDialogSearchBtn, stickerDialogSearchEt, stickerDialogSignInputVs, stickerDialogUnit,
          vLocationStickers);
    }
    // Runs only after a break, with id still holding the failed lookup; getResourceName gives the
    // full package:type/entry form, e.g. com.seltanex.soltefen:id/filter_pb, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a binding with every field set
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
