/*
 * Wraps the babybook_social_bar layout in an object of typed view references, built only through
 * bind, either after inflate or from an existing view. Its LinearLayout root serves twice: as the
 * private rootView returned by getRoot and as the public babybookSocialBarRoot field, which hold
 * the same object. The other eleven fields come from lookups in a fixed order. The object is
 * created only when all of them are found; otherwise bind throws, naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.like.LikeButton;

public final class BabybookSocialBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout babybookSocialBarRoot;

  @NonNull
  public final RelativeLayout babybookSocialCmtBtn;

  @NonNull
  public final TextView babybookSocialCmtCountTv;

  @NonNull
  public final ImageView babybookSocialCmtIv;

  @NonNull
  public final TextView babybookSocialCmtTv;

  @NonNull
  public final RelativeLayout babybookSocialLikeBtn;

  @NonNull
  public final LikeButton babybookSocialLikeIv;

  @NonNull
  public final LinearLayout babybookSocialShareBtn;

  @NonNull
  public final ImageView babybookSocialShareIv;

  @NonNull
  public final TextView babybookSocialShareTv;

  @NonNull
  public final View socialDivide;

  @NonNull
  public final LinearLayout socialLayout;

  /**
   * Called only from bind, which passes the root twice, once as rootView and once as
   * babybookSocialBarRoot.
   */
  private BabybookSocialBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout babybookSocialBarRoot, @NonNull RelativeLayout babybookSocialCmtBtn,
      @NonNull TextView babybookSocialCmtCountTv, @NonNull ImageView babybookSocialCmtIv,
      @NonNull TextView babybookSocialCmtTv, @NonNull RelativeLayout babybookSocialLikeBtn,
      @NonNull LikeButton babybookSocialLikeIv, @NonNull LinearLayout babybookSocialShareBtn,
      @NonNull ImageView babybookSocialShareIv, @NonNull TextView babybookSocialShareTv,
      @NonNull View socialDivide, @NonNull LinearLayout socialLayout) {
    this.rootView = rootView;
    this.babybookSocialBarRoot = babybookSocialBarRoot;
    this.babybookSocialCmtBtn = babybookSocialCmtBtn;
    this.babybookSocialCmtCountTv = babybookSocialCmtCountTv;
    this.babybookSocialCmtIv = babybookSocialCmtIv;
    this.babybookSocialCmtTv = babybookSocialCmtTv;
    this.babybookSocialLikeBtn = babybookSocialLikeBtn;
    this.babybookSocialLikeIv = babybookSocialLikeIv;
    this.babybookSocialShareBtn = babybookSocialShareBtn;
    this.babybookSocialShareIv = babybookSocialShareIv;
    this.babybookSocialShareTv = babybookSocialShareTv;
    this.socialDivide = socialDivide;
    this.socialLayout = socialLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabybookSocialBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabybookSocialBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so it returns the layout's root; a
    // parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.babybook_social_bar, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout, or the cast on the first line of the block throws
   * ClassCastException before any lookup runs.
   */
  @NonNull
  public static BabybookSocialBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly rather than looked up, because findChildViewById searches
      // only below the view it is given and would not match an id carried by the root itself.
      LinearLayout babybookSocialBarRoot = (LinearLayout) rootView;
      // id is set before every lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.babybook_social_cmtBtn;
      RelativeLayout babybookSocialCmtBtn = ViewBindings.findChildViewById(rootView, id);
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
      RelativeLayout babybookSocialLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialLikeBtn == null) {
        break missingId;
      }

      id = R.id.babybook_social_like_iv;
      LikeButton babybookSocialLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialLikeIv == null) {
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

      id = R.id.social_divide;
      View socialDivide = ViewBindings.findChildViewById(rootView, id);
      if (socialDivide == null) {
        break missingId;
      }

      id = R.id.social_layout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast again here and is the same
      // object as babybookSocialBarRoot.
      return new BabybookSocialBarBinding((LinearLayout) rootView, babybookSocialBarRoot,
          babybookSocialCmtBtn, babybookSocialCmtCountTv, babybookSocialCmtIv, babybookSocialCmtTv,
          babybookSocialLikeBtn, babybookSocialLikeIv, babybookSocialShareBtn, babybookSocialShareIv,
          babybookSocialShareTv, socialDivide, socialLayout);
    }
    // Only the first missing id in lookup order is reported: if both social_divide and
    // social_layout are absent, the message names social_divide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
