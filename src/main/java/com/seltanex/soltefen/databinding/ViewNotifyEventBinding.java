/*
 * Binds the view_notify_event layout, a ConstraintLayout holding fourteen required children: a
 * RecyclerView, text and image views, three LinearLayouts, a LikeButton, a MiceTagFlowView and
 * plain Views. The inflate overloads create the tree, optionally attach it to a parent, and pass
 * the root to bind. bind looks up every child in a fixed order, stops at the first one missing and
 * throws a NullPointerException naming it; only if all are found does it build the binding, whose
 * final fields then stay fixed for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;
import com.seltanex.soltefen.widgets.like.LikeButton;

public final class ViewNotifyEventBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to ConstraintLayout, so it is the same object
   * the caller supplied.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RVMoments;

  @NonNull
  public final LinearLayout babybookSocialCmtBtn;

  @NonNull
  public final ImageView babybookSocialCmtIv;

  @NonNull
  public final TextView babybookSocialCmtTv;

  @NonNull
  public final LinearLayout babybookSocialLikeBtn;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final View rvClickView;

  @NonNull
  public final View socialDivide;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final MiceTagFlowView vTags;

  @NonNull
  public final View yellowLine;

  /**
   * Private so that instances come only from bind, after every child has been checked non-null.
   */
  private ViewNotifyEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RVMoments, @NonNull LinearLayout babybookSocialCmtBtn,
      @NonNull ImageView babybookSocialCmtIv, @NonNull TextView babybookSocialCmtTv,
      @NonNull LinearLayout babybookSocialLikeBtn, @NonNull LikeButton likeButton,
      @NonNull View rvClickView, @NonNull View socialDivide, @NonNull LinearLayout socialLayout,
      @NonNull TextView tvAge, @NonNull TextView tvContent, @NonNull TextView tvLocation,
      @NonNull MiceTagFlowView vTags, @NonNull View yellowLine) {
    this.rootView = rootView;
    this.RVMoments = RVMoments;
    this.babybookSocialCmtBtn = babybookSocialCmtBtn;
    this.babybookSocialCmtIv = babybookSocialCmtIv;
    this.babybookSocialCmtTv = babybookSocialCmtTv;
    this.babybookSocialLikeBtn = babybookSocialLikeBtn;
    this.likeButton = likeButton;
    this.rvClickView = rvClickView;
    this.socialDivide = socialDivide;
    this.socialLayout = socialLayout;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.vTags = vTags;
    this.yellowLine = yellowLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotifyEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only contributes layout parameters and bind gets the
    // layout's own root; the add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_notify_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifyEventBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup set id and jump past the constructor call; for
    // example if everything through babybook_social_likeBtn is found but like_button is not, id
    // holds R.id.like_button and the remaining eight lookups are skipped.
    missingId: {
      RecyclerView RVMoments = ViewBindings.findChildViewById(rootView, R.id.RVMoments);
      if (RVMoments == null) {
        id = R.id.RVMoments;
        break missingId;
      }

      // Layout IDs here are snake case while fields are camel case, so each check must pair the
      // matching R.id constant with its variable for the error message to name the right view.
      LinearLayout babybookSocialCmtBtn = ViewBindings.findChildViewById(rootView, R.id.babybook_social_cmtBtn);
      if (babybookSocialCmtBtn == null) {
        id = R.id.babybook_social_cmtBtn;
        break missingId;
      }

      ImageView babybookSocialCmtIv = ViewBindings.findChildViewById(rootView, R.id.babybook_social_cmt_iv);
      if (babybookSocialCmtIv == null) {
        id = R.id.babybook_social_cmt_iv;
        break missingId;
      }

      TextView babybookSocialCmtTv = ViewBindings.findChildViewById(rootView, R.id.babybook_social_cmt_tv);
      if (babybookSocialCmtTv == null) {
        id = R.id.babybook_social_cmt_tv;
        break missingId;
      }

      LinearLayout babybookSocialLikeBtn = ViewBindings.findChildViewById(rootView, R.id.babybook_social_likeBtn);
      if (babybookSocialLikeBtn == null) {
        id = R.id.babybook_social_likeBtn;
        break missingId;
      }

      // The result is assigned to the custom LikeButton type, so a view with this ID of another
      // type throws ClassCastException at this assignment rather than the missing-view message.
      LikeButton likeButton = ViewBindings.findChildViewById(rootView, R.id.like_button);
      if (likeButton == null) {
        id = R.id.like_button;
        break missingId;
      }

      View rvClickView = ViewBindings.findChildViewById(rootView, R.id.rv_click_view);
      if (rvClickView == null) {
        id = R.id.rv_click_view;
        break missingId;
      }

      View socialDivide = ViewBindings.findChildViewById(rootView, R.id.social_divide);
      if (socialDivide == null) {
        id = R.id.social_divide;
        break missingId;
      }

      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, R.id.social_layout);
      if (socialLayout == null) {
        id = R.id.social_layout;
        break missingId;
      }

      TextView tvAge = ViewBindings.findChildViewById(rootView, R.id.tvAge);
      if (tvAge == null) {
        id = R.id.tvAge;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
      if (tvContent == null) {
        id = R.id.tvContent;
        break missingId;
      }

      TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tvLocation);
      if (tvLocation == null) {
        id = R.id.tvLocation;
        break missingId;
      }

      MiceTagFlowView vTags = ViewBindings.findChildViewById(rootView, R.id.vTags);
      if (vTags == null) {
        id = R.id.vTags;
        break missingId;
      }

      View yellowLine = ViewBindings.findChildViewById(rootView, R.id.yellow_line);
      if (yellowLine == null) {
        id = R.id.yellow_line;
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new ViewNotifyEventBinding((ConstraintLayout) rootView, RVMoments, babybookSocialCmtBtn,
          babybookSocialCmtIv, babybookSocialCmtTv, babybookSocialLikeBtn, likeButton,
          rvClickView, socialDivide, socialLayout, tvAge, tvContent, tvLocation, vTags,
          yellowLine);
    }
    // Reached only through a break; getResourceName turns the stored ID back into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
