/*
 * Gives typed access to the fourteen views of the activity_feedback_history layout. Both inflate
 * overloads create the tree and pass its root to bind. bind looks up every id under that root in a
 * fixed order and builds the binding once all are found. On the first id it cannot find, bind
 * throws NullPointerException carrying that id's resource name. The binding keeps no other state,
 * and getRoot returns the RelativeLayout that bind was given.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackHotIssueView;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.webview.ProgressWebView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;

/**
 * The constructor is private, so every instance comes from bind and holds all fourteen views.
 */
public final class ActivityFeedbackHistoryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is the one to show or attach.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor, so it keeps the view
   * that bind found even if the tree is later changed.
   */
  @NonNull
  public final BLImageView bgHeader;

  @NonNull
  public final PressTextView btnNewFeedback;

  @NonNull
  public final ConstraintLayout clNewFeedback;

  @NonNull
  public final ConstraintLayout clTopHeader;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final ImageView ivHeadMask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLView topRadiusView;

  @NonNull
  public final FeedbackHotIssueView vHotIssue;

  @NonNull
  public final PressImageView vipDetailBackBtn;

  @NonNull
  public final TextView vipDetailRightTv;

  @NonNull
  public final TextView vipDetailTitleTv;

  @NonNull
  public final ProgressWebView webView;

  /**
   * Copies each argument into its field without checks; bind has already made sure none is null.
   */
  private ActivityFeedbackHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BLImageView bgHeader, @NonNull PressTextView btnNewFeedback,
      @NonNull ConstraintLayout clNewFeedback, @NonNull ConstraintLayout clTopHeader,
      @NonNull TextView emptyMessage, @NonNull FrameLayout flWebview, @NonNull ImageView ivHeadMask,
      @NonNull RecyclerView recyclerView, @NonNull BLView topRadiusView,
      @NonNull FeedbackHotIssueView vHotIssue, @NonNull PressImageView vipDetailBackBtn,
      @NonNull TextView vipDetailRightTv, @NonNull TextView vipDetailTitleTv,
      @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.btnNewFeedback = btnNewFeedback;
    this.clNewFeedback = clNewFeedback;
    this.clTopHeader = clTopHeader;
    this.emptyMessage = emptyMessage;
    this.flWebview = flWebview;
    this.ivHeadMask = ivHeadMask;
    this.recyclerView = recyclerView;
    this.topRadiusView = topRadiusView;
    this.vHotIssue = vHotIssue;
    this.vipDetailBackBtn = vipDetailBackBtn;
    this.vipDetailRightTv = vipDetailRightTv;
    this.vipDetailTitleTv = vipDetailTitleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the inflated root rather than the
    // parent; a given parent still supplies the root's layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds all fourteen ids, provided the root is a RelativeLayout.
   */
  @NonNull
  public static ActivityFeedbackHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if bg_header and btn_new_feedback are found but cl_new_feedback is not, the block
    // is left at the third check with id set to R.id.cl_new_feedback, and the ids after it are
    // never searched.
    missingId: {
      id = R.id.bg_header;
      BLImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.btn_new_feedback;
      PressTextView btnNewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnNewFeedback == null) {
        break missingId;
      }

      id = R.id.cl_new_feedback;
      ConstraintLayout clNewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clNewFeedback == null) {
        break missingId;
      }

      id = R.id.cl_top_header;
      ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopHeader == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.fl_webview;
      FrameLayout flWebview = ViewBindings.findChildViewById(rootView, id);
      if (flWebview == null) {
        break missingId;
      }

      id = R.id.iv_head_mask;
      ImageView ivHeadMask = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadMask == null) {
        break missingId;
      }

      // The lookup searches only under rootView, so this id resolves to the view in this tree even
      // if other layouts use the same id.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_radius_view;
      BLView topRadiusView = ViewBindings.findChildViewById(rootView, id);
      if (topRadiusView == null) {
        break missingId;
      }

      id = R.id.v_hot_issue;
      FeedbackHotIssueView vHotIssue = ViewBindings.findChildViewById(rootView, id);
      if (vHotIssue == null) {
        break missingId;
      }

      id = R.id.vip_detail_back_btn;
      PressImageView vipDetailBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailBackBtn == null) {
        break missingId;
      }

      id = R.id.vip_detail_right_tv;
      TextView vipDetailRightTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailRightTv == null) {
        break missingId;
      }

      id = R.id.vip_detail_title_tv;
      TextView vipDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The result is cast to ProgressWebView, so a view of another class under web_view fails
      // with ClassCastException rather than returning null.
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityFeedbackHistoryBinding((RelativeLayout) rootView, bgHeader, btnNewFeedback,
          clNewFeedback, clTopHeader, emptyMessage, flWebview, ivHeadMask, recyclerView,
          topRadiusView, vHotIssue, vipDetailBackBtn, vipDetailRightTv, vipDetailTitleTv, webView);
    }
    // The numeric id is turned into its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
