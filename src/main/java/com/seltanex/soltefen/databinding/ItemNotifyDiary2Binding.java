/*
 * Binds the item_notify_diary2 layout, whose ConstraintLayout root holds eleven required child
 * views, among them the custom LikeButton. inflate builds the tree and always passes the layout's
 * own root to bind. bind resolves each child by id, stops at the first one that is absent, and
 * otherwise builds the holder. All public fields are final and assigned once by the private
 * constructor, so a binding cannot be created or changed except through bind.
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

public final class ItemNotifyDiary2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's type must match the class the layout declares for that id. findChildViewById
   * casts without checking, so a mismatch shows up as a ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout babybookSocialCmtBtn;

  @NonNull
  public final ImageView babybookSocialCmtIv;

  @NonNull
  public final TextView babybookSocialCmtTv;

  @NonNull
  public final LinearLayout babybookSocialLikeBtn;

  /**
   * layoutCard is a LinearLayout here, unlike the ConstraintLayout of the same name in
   * ItemNotifyDiaryBinding, so code that handles both bindings cannot treat this field as one
   * type.
   */
  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LikeButton likeButton;

  /**
   * Held as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View socialDivide;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final TextView tvDiary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments must follow the order of the call in bind. Several parameters share the types
   * LinearLayout or TextView, so a swapped pair would still compile but wire up the wrong views.
   */
  private ItemNotifyDiary2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout babybookSocialCmtBtn, @NonNull ImageView babybookSocialCmtIv,
      @NonNull TextView babybookSocialCmtTv, @NonNull LinearLayout babybookSocialLikeBtn,
      @NonNull LinearLayout layoutCard, @NonNull LikeButton likeButton, @NonNull View socialDivide,
      @NonNull LinearLayout socialLayout, @NonNull TextView tvDiary, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.babybookSocialCmtBtn = babybookSocialCmtBtn;
    this.babybookSocialCmtIv = babybookSocialCmtIv;
    this.babybookSocialCmtTv = babybookSocialCmtTv;
    this.babybookSocialLikeBtn = babybookSocialLikeBtn;
    this.layoutCard = layoutCard;
    this.likeButton = likeButton;
    this.socialDivide = socialDivide;
    this.socialLayout = socialLayout;
    this.tvDiary = tvDiary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyDiary2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no LayoutParams from
    // the layout's top-level layout_ attributes until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyDiary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notify_diary2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyDiary2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    // The lookups run in alphabetical order of field names. If both tvTime and tvTitle are absent,
    // the error names tvTime, because it is checked first.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, so none of
      // these ids can resolve to the root.
      id = R.id.babybook_social_cmtBtn;
      LinearLayout babybookSocialCmtBtn = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialCmtBtn == null) {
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

      id = R.id.layoutCard;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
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

      id = R.id.social_layout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.tvDiary;
      TextView tvDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvDiary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root fails here with a
      // ClassCastException, even though every lookup passed.
      return new ItemNotifyDiary2Binding((ConstraintLayout) rootView, babybookSocialCmtBtn,
          babybookSocialCmtIv, babybookSocialCmtTv, babybookSocialLikeBtn, layoutCard, likeButton,
          socialDivide, socialLayout, tvDiary, tvTime, tvTitle);
    }
    // getResourceName turns the integer id kept from the failed step into its package-qualified
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
