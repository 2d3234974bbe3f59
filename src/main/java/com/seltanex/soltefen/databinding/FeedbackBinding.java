/*
 * Wraps the view tree inflated from R.layout.feedback, a LinearLayout root with fourteen required
 * child views, in one object whose public final fields give typed access to each child. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated root to bind directly. bind looks each view up by id in a fixed order
 * and builds the binding only when all fourteen are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.noober.background.view.BLImageView;

/**
 * Instances can only be made inside bind, so every field of a constructed binding has already
 * passed the null check there.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView bgHeader;

  @NonNull
  public final PressTextView btnSend;

  @NonNull
  public final ConstraintLayout clTopHeader;

  @NonNull
  public final LinearLayout feedbackBabyHeader;

  @NonNull
  public final ImageView feedbackBabyHeaderAvatar;

  @NonNull
  public final TextView feedbackBabyHeaderTv;

  @NonNull
  public final TextView feedbackTipsTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTipsFeedBack;

  @NonNull
  public final EditText txtFeedbackContent;

  @NonNull
  public final EditText txtFeedbackEmail;

  @NonNull
  public final View viewBabyHeaderSpace;

  @NonNull
  public final PressImageView vipDetailBackBtn;

  @NonNull
  public final TextView vipDetailTitleTv;

  /**
   * Only stores references; all checking of the views has already happened in bind, which is the
   * sole caller.
   */
  private FeedbackBinding(@NonNull LinearLayout rootView, @NonNull BLImageView bgHeader,
      @NonNull PressTextView btnSend, @NonNull ConstraintLayout clTopHeader,
      @NonNull LinearLayout feedbackBabyHeader, @NonNull ImageView feedbackBabyHeaderAvatar,
      @NonNull TextView feedbackBabyHeaderTv, @NonNull TextView feedbackTipsTV,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTipsFeedBack,
      @NonNull EditText txtFeedbackContent, @NonNull EditText txtFeedbackEmail,
      @NonNull View viewBabyHeaderSpace, @NonNull PressImageView vipDetailBackBtn,
      @NonNull TextView vipDetailTitleTv) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.btnSend = btnSend;
    this.clTopHeader = clTopHeader;
    this.feedbackBabyHeader = feedbackBabyHeader;
    this.feedbackBabyHeaderAvatar = feedbackBabyHeaderAvatar;
    this.feedbackBabyHeaderTv = feedbackBabyHeaderTv;
    this.feedbackTipsTV = feedbackTipsTV;
    this.recyclerView = recyclerView;
    this.tvTipsFeedBack = tvTipsFeedBack;
    this.txtFeedbackContent = txtFeedbackContent;
    this.txtFeedbackEmail = txtFeedbackEmail;
    this.viewBabyHeaderSpace = viewBabyHeaderSpace;
    this.vipDetailBackBtn = vipDetailBackBtn;
    this.vipDetailTitleTv = vipDetailTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root somewhere
   * itself.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, so the inflater can
    // still use parent to build layout params while the add happens separately below.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a layout missing a required id is already in parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on break, id holds exactly the view that
      // failed; with bg_header and btnSend found but cl_top_header absent, id ends as
      // R.id.cl_top_header.
      id = R.id.bg_header;
      BLImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.btnSend;
      PressTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_top_header;
      ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopHeader == null) {
        break missingId;
      }

      id = R.id.feedback_baby_header;
      LinearLayout feedbackBabyHeader = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBabyHeader == null) {
        break missingId;
      }

      id = R.id.feedback_baby_header_avatar;
      ImageView feedbackBabyHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBabyHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.feedback_baby_header_tv;
      TextView feedbackBabyHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBabyHeaderTv == null) {
        break missingId;
      }

      id = R.id.feedback_tips_TV;
      TextView feedbackTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTipsTV == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTipsFeedBack;
      TextView tvTipsFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsFeedBack == null) {
        break missingId;
      }

      id = R.id.txtFeedbackContent;
      EditText txtFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackContent == null) {
        break missingId;
      }

      id = R.id.txtFeedbackEmail;
      EditText txtFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackEmail == null) {
        break missingId;
      }

      id = R.id.view_baby_header_space;
      View viewBabyHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBabyHeaderSpace == null) {
        break missingId;
      }

      id = R.id.vip_detail_back_btn;
      PressImageView vipDetailBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailBackBtn == null) {
        break missingId;
      }

      id = R.id.vip_detail_title_tv;
      TextView vipDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailTitleTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the passed root is not a LinearLayout.
      return new FeedbackBinding((LinearLayout) rootView, bgHeader, btnSend, clTopHeader,
          feedbackBabyHeader, feedbackBabyHeaderAvatar, feedbackBabyHeaderTv, feedbackTipsTV,
          recyclerView, tvTipsFeedBack, txtFeedbackContent, txtFeedbackEmail, viewBabyHeaderSpace,
          vipDetailBackBtn, vipDetailTitleTv);
    }
    // Only reached through a break, so the lookups after the failing one never ran, and only the
    // first missing id is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/cl_top_header.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
