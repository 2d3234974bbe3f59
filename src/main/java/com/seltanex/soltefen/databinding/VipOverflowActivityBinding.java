/*
 * Binds the views of the vip_overflow_activity layout into typed fields: a CardView, a
 * RecyclerView, four TextViews, an ImageView, a RoundImageView and three PressTextViews. inflate
 * builds the tree from that layout and passes its root to bind. bind fetches eleven children by id
 * in a fixed order and throws on the first one that is absent, so only a full set reaches the
 * private constructor. The root is cast to ConstraintLayout and kept privately, and getRoot hands
 * it out.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class VipOverflowActivityBinding implements ViewBinding {
  /**
   * This field is set once in the constructor, and getRoot returns this same instance on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipOverflowAvatar;

  @NonNull
  public final CardView vipOverflowCard;

  @NonNull
  public final TextView vipOverflowDuration;

  @NonNull
  public final RoundImageView vipOverflowIv;

  @NonNull
  public final TextView vipOverflowNameDesc;

  @NonNull
  public final TextView vipOverflowNameTitle;

  @NonNull
  public final TextView vipOverflowNameTv;

  /**
   * The list is bound exactly as inflated; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView vipOverflowRv;

  @NonNull
  public final PressTextView vipOverflowSaveBtn;

  @NonNull
  public final PressTextView vipOverflowShareBtn;

  @NonNull
  public final PressTextView vipOverflowUpgradeBtn;

  private VipOverflowActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipOverflowAvatar, @NonNull CardView vipOverflowCard,
      @NonNull TextView vipOverflowDuration, @NonNull RoundImageView vipOverflowIv,
      @NonNull TextView vipOverflowNameDesc, @NonNull TextView vipOverflowNameTitle,
      @NonNull TextView vipOverflowNameTv, @NonNull RecyclerView vipOverflowRv,
      @NonNull PressTextView vipOverflowSaveBtn, @NonNull PressTextView vipOverflowShareBtn,
      @NonNull PressTextView vipOverflowUpgradeBtn) {
    this.rootView = rootView;
    this.vipOverflowAvatar = vipOverflowAvatar;
    this.vipOverflowCard = vipOverflowCard;
    this.vipOverflowDuration = vipOverflowDuration;
    this.vipOverflowIv = vipOverflowIv;
    this.vipOverflowNameDesc = vipOverflowNameDesc;
    this.vipOverflowNameTitle = vipOverflowNameTitle;
    this.vipOverflowNameTv = vipOverflowNameTv;
    this.vipOverflowRv = vipOverflowRv;
    this.vipOverflowSaveBtn = vipOverflowSaveBtn;
    this.vipOverflowShareBtn = vipOverflowShareBtn;
    this.vipOverflowUpgradeBtn = vipOverflowUpgradeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipOverflowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot into a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipOverflowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but the inflater never attaches here;
    // the explicit addView below decides that.
    View root = inflater.inflate(R.layout.vip_overflow_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null because it is
      // dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipOverflowActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order below, and the first null decides the reported id. If
    // vip_overflow_rv and vip_overflow_save_btn are both absent, the rv check breaks first and
    // only vip_overflow_rv is named.
    missingId: {
      // findChildViewById takes its return type from the variable it is assigned to. A view with
      // this id but of another class therefore fails with ClassCastException instead of the
      // missing-view error.
      id = R.id.vip_overflow_avatar;
      ImageView vipOverflowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowAvatar == null) {
        break missingId;
      }

      id = R.id.vip_overflow_card;
      CardView vipOverflowCard = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowCard == null) {
        break missingId;
      }

      id = R.id.vip_overflow_duration;
      TextView vipOverflowDuration = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowDuration == null) {
        break missingId;
      }

      id = R.id.vip_overflow_iv;
      RoundImageView vipOverflowIv = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowIv == null) {
        break missingId;
      }

      id = R.id.vip_overflow_name_desc;
      TextView vipOverflowNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowNameDesc == null) {
        break missingId;
      }

      id = R.id.vip_overflow_name_title;
      TextView vipOverflowNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowNameTitle == null) {
        break missingId;
      }

      id = R.id.vip_overflow_name_tv;
      TextView vipOverflowNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowNameTv == null) {
        break missingId;
      }

      id = R.id.vip_overflow_rv;
      RecyclerView vipOverflowRv = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowRv == null) {
        break missingId;
      }

      id = R.id.vip_overflow_save_btn;
      PressTextView vipOverflowSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowSaveBtn == null) {
        break missingId;
      }

      id = R.id.vip_overflow_share_btn;
      PressTextView vipOverflowShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowShareBtn == null) {
        break missingId;
      }

      id = R.id.vip_overflow_upgrade_btn;
      PressTextView vipOverflowUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowUpgradeBtn == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found, so a root of the wrong type
      // surfaces here as ClassCastException.
      return new VipOverflowActivityBinding((ConstraintLayout) rootView, vipOverflowAvatar,
          vipOverflowCard, vipOverflowDuration, vipOverflowIv, vipOverflowNameDesc,
          vipOverflowNameTitle, vipOverflowNameTv, vipOverflowRv, vipOverflowSaveBtn,
          vipOverflowShareBtn, vipOverflowUpgradeBtn);
    }
    // getResourceName gives the package:type/name form, so a missing list would be reported as
    // com.seltanex.soltefen:id/vip_overflow_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
