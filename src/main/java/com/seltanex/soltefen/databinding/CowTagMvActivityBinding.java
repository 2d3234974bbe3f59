/*
 * Binds the cow_tag_mv_activity layout, rooted at a ConstraintLayout, exposing ten required views:
 * three nested ConstraintLayouts, two TextViews, a RecyclerView and four ImageViews. inflate
 * builds the tree from the layout resource and passes the root to bind, which resolves each field
 * by ID and either constructs the binding or throws a NullPointerException naming the first
 * missing ID. The binding only holds references and sets no listeners or state on the views.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class CowTagMvActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; when inflate attached nothing, the caller must place this view in the
   * hierarchy itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actBar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView cowTagMvRv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteImg;

  @NonNull
  public final ImageView ivDownloadImg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout optView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  private CowTagMvActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actBar, @NonNull TextView cancel, @NonNull RecyclerView cowTagMvRv,
      @NonNull ImageView ivBack, @NonNull ImageView ivDeleteImg, @NonNull ImageView ivDownloadImg,
      @NonNull ImageView ivMore, @NonNull ConstraintLayout optView, @NonNull TextView title,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.actBar = actBar;
    this.cancel = cancel;
    this.cowTagMvRv = cowTagMvRv;
    this.ivBack = ivBack;
    this.ivDeleteImg = ivDeleteImg;
    this.ivDownloadImg = ivDownloadImg;
    this.ivMore = ivMore;
    this.optView = optView;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CowTagMvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout width and height params have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CowTagMvActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true; attaching is done by
    // the addView call so that inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.cow_tag_mv_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CowTagMvActivityBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // Worked case: if act_bar, cancel and cow_tag_mv_rv are found but iv_back is not, id becomes
      // R.id.iv_back, the remaining six lookups are skipped, and the thrown message ends in
      // id/iv_back.
      ConstraintLayout actBar = ViewBindings.findChildViewById(rootView, R.id.act_bar);
      if (actBar == null) {
        id = R.id.act_bar;
        break missingId;
      }

      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      RecyclerView cowTagMvRv = ViewBindings.findChildViewById(rootView, R.id.cow_tag_mv_rv);
      if (cowTagMvRv == null) {
        id = R.id.cow_tag_mv_rv;
        break missingId;
      }

      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }

      ImageView ivDeleteImg = ViewBindings.findChildViewById(rootView, R.id.iv_delete_img);
      if (ivDeleteImg == null) {
        id = R.id.iv_delete_img;
        break missingId;
      }

      ImageView ivDownloadImg = ViewBindings.findChildViewById(rootView, R.id.iv_download_img);
      if (ivDownloadImg == null) {
        id = R.id.iv_download_img;
        break missingId;
      }

      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);
      if (ivMore == null) {
        id = R.id.iv_more;
        break missingId;
      }

      ConstraintLayout optView = ViewBindings.findChildViewById(rootView, R.id.opt_view);
      if (optView == null) {
        id = R.id.opt_view;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Last check; passing it means every one of the ten lookups returned a non-null view.
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        id = R.id.title_bar;
        break missingId;
      }

      // rootView itself is not searched by ID; it is only cast, which requires the layout's root
      // to be a ConstraintLayout.
      return new CowTagMvActivityBinding((ConstraintLayout) rootView, actBar, cancel, cowTagMvRv,
          ivBack, ivDeleteImg, ivDownloadImg, ivMore, optView, title, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
