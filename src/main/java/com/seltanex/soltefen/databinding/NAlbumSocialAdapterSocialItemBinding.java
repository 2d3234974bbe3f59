/*
 * Binds the social-action row layout to typed view references. inflate builds the tree from
 * R.layout.n_album_social_adapter_social_item and passes its root to bind. bind looks up ten
 * required child views by id and hands them, with the root, to the private constructor. Every
 * field is final and set only there, so an instance holds all ten views or is never created.
 * getRoot returns the ConstraintLayout root so callers can add or return the row as a whole.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.like.LikeButton;

public final class NAlbumSocialAdapterSocialItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout babybookSocialCmtBtn;

  @NonNull
  public final TextView babybookSocialCmtCountTv;

  @NonNull
  public final ImageView babybookSocialCmtIv;

  @NonNull
  public final TextView babybookSocialCmtTv;

  @NonNull
  public final LinearLayout babybookSocialLikeBtn;

  @NonNull
  public final LinearLayout babybookSocialShareBtn;

  @NonNull
  public final ImageView babybookSocialShareIv;

  @NonNull
  public final TextView babybookSocialShareTv;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final View socialDivide;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor stores the references without checking them again.
   */
  private NAlbumSocialAdapterSocialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout babybookSocialCmtBtn, @NonNull TextView babybookSocialCmtCountTv,
      @NonNull ImageView babybookSocialCmtIv, @NonNull TextView babybookSocialCmtTv,
      @NonNull LinearLayout babybookSocialLikeBtn, @NonNull LinearLayout babybookSocialShareBtn,
      @NonNull ImageView babybookSocialShareIv, @NonNull TextView babybookSocialShareTv,
      @NonNull LikeButton likeButton, @NonNull View socialDivide) {
    this.rootView = rootView;
    this.babybookSocialCmtBtn = babybookSocialCmtBtn;
    this.babybookSocialCmtCountTv = babybookSocialCmtCountTv;
    this.babybookSocialCmtIv = babybookSocialCmtIv;
    this.babybookSocialCmtTv = babybookSocialCmtTv;
    this.babybookSocialLikeBtn = babybookSocialLikeBtn;
    this.babybookSocialShareBtn = babybookSocialShareBtn;
    this.babybookSocialShareIv = babybookSocialShareIv;
    this.babybookSocialShareTv = babybookSocialShareTv;
    this.likeButton = likeButton;
    this.socialDivide = socialDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no LayoutParams from a container, so its layout_
   * attributes are not applied until a caller attaches it with params of its own.
   */
  @NonNull
  public static NAlbumSocialAdapterSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumSocialAdapterSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so LayoutInflater builds the root's
    // LayoutParams from the parent without adding it; attaching is done separately below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.n_album_social_adapter_social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first id for which findChildViewById
   * returns null, so later ids are never searched. rootView must be a ConstraintLayout, or the
   * cast in the return throws ClassCastException once all lookups succeed.
   */
  @NonNull
  public static NAlbumSocialAdapterSocialItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break skips the return and lands on the throw below, with id still set to the failed
    // lookup. For example, if the comment button and count text resolve but babybook_social_cmt_iv
    // does not, the exception names babybook_social_cmt_iv.
    missingId: {
      id = R.id.babybook_social_cmtBtn;
      LinearLayout babybookSocialCmtBtn = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialCmtBtn == null) {
        break missingId;
      }

      id = R.id.babybook_social_cmt_count_tv;
      TextView babybookSocialCmtCountTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialCmtCountTv == null) {
        break missingId;
      }

      id = R.id.babybook_social_cmt_iv;
      ImageView babybookSocialCmtIv = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialCmtIv == null) {
        break missingId;
      }

      id = R.id.babybook_social_cmt_tv;
      TextView babybookSocialCmtTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialCmtTv == null) {
        break missingId;
      }

      id = R.id.babybook_social_likeBtn;
      LinearLayout babybookSocialLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialLikeBtn == null) {
        break missingId;
      }

      id = R.id.babybook_social_shareBtn;
      LinearLayout babybookSocialShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialShareBtn == null) {
        break missingId;
      }

      id = R.id.babybook_social_share_iv;
      ImageView babybookSocialShareIv = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialShareIv == null) {
        break missingId;
      }

      id = R.id.babybook_social_share_tv;
      TextView babybookSocialShareTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialShareTv == null) {
        break missingId;
      }

      id = R.id.like_button;
      LikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.social_divide;
      View socialDivide = ViewBindings.findChildViewById(rootView, id);
      if (socialDivide == null) {
        break missingId;
      }

      return new NAlbumSocialAdapterSocialItemBinding((ConstraintLayout) rootView,
          babybookSocialCmtBtn, babybookSocialCmtCountTv, babybookSocialCmtIv, babybookSocialCmtTv,
          babybookSocialLikeBtn, babybookSocialShareBtn, babybookSocialShareIv,
          babybookSocialShareTv, likeButton, socialDivide);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
