/*
 * Binds the fragment_ai layout, whose ConstraintLayout root is exposed both as rootView and as
 * clRoot. It also binds fourteen required children found by ID, among them a RecyclerView, a
 * SwipeRefreshLayout, a Toolbar, a bottom input view and a loading indicator. inflate builds the
 * tree and passes its root to bind. bind resolves each child in a fixed order and returns a
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first missing ID. Callers keep the binding and use its final fields instead of searching the
 * tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.aichat.widget.AiBottomInputView;
import com.seltanex.soltefen.widgets.NoBabyEmptyView;
import com.seltanex.soltefen.widgets.PressImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The constructor is private, so bind is the only source of instances; no field can be reassigned
 * afterwards.
 */
public final class FragmentAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView btnManage;

  /**
   * Refers to the same object as rootView, assigned in bind by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AiBottomInputView inputView;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llFloatBtn;

  @NonNull
  public final NoBabyEmptyView noBabyEmpty;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as plain View, so any view class found at status_bar_view satisfies the binding.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A child found by ID, separate from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvFloatMilestone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AVLoadingIndicatorView viewLoading;

  /**
   * Stores the fifteen views bind resolved; it validates nothing itself.
   */
  private FragmentAiBinding(@NonNull ConstraintLayout rootView, @NonNull PressImageView btnManage,
      @NonNull ConstraintLayout clRoot, @NonNull AiBottomInputView inputView,
      @NonNull ImageView ivBot, @NonNull ImageView ivMore, @NonNull LinearLayout llFloatBtn,
      @NonNull NoBabyEmptyView noBabyEmpty, @NonNull RecyclerView rvList,
      @NonNull View statusBarView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvFloatMilestone, @NonNull TextView tvTitle,
      @NonNull AVLoadingIndicatorView viewLoading) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.clRoot = clRoot;
    this.inputView = inputView;
    this.ivBot = ivBot;
    this.ivMore = ivMore;
    this.llFloatBtn = llFloatBtn;
    this.noBabyEmpty = noBabyEmpty;
    this.rvList = rvList;
    this.statusBarView = statusBarView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.tvFloatMilestone = tvFloatMilestone;
    this.tvTitle = tvTitle;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached, and the inflater has no
    // container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind casts. With true
    // it would return parent.
    View root = inflater.inflate(R.layout.fragment_ai, parent, false);
    // parent must be non-null when this flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only on the failure path after the block.
    int id;
    missingId: {
      // btnManage is checked before the root cast below. So a layout missing btnManage reports
      // that ID, even if its root is not a ConstraintLayout.
      id = R.id.btnManage;
      PressImageView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      // No ID is assigned for this step, so clRoot can never be the reported missing view. A root
      // of another type throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The remaining thirteen lookups follow field order, and the first null stops the sequence.
      // With both ivMore and tvTitle absent, the message names ivMore.
      id = R.id.inputView;
      AiBottomInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivBot;
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llFloatBtn;
      LinearLayout llFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (llFloatBtn == null) {
        break missingId;
      }

      id = R.id.noBabyEmpty;
      NoBabyEmptyView noBabyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noBabyEmpty == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The ID's name differs in style from the field name statusBarView; the message would show
      // the ID's resource name.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvFloatMilestone;
      TextView tvFloatMilestone = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatMilestone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      AVLoadingIndicatorView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Only reached once all fourteen lookups returned non-null. rootView and clRoot receive the
      // same cast root.
      return new FragmentAiBinding((ConstraintLayout) rootView, btnManage, clRoot, inputView, ivBot,
          ivMore, llFloatBtn, noBabyEmpty, rvList, statusBarView, swipeRefreshLayout, toolbar,
          topBar, tvFloatMilestone, tvTitle, viewLoading);
    }
    // Entered only by a break; getResourceName turns the recorded id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
