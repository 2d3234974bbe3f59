/*
 * Wraps the mine-fragment layout in a typed object holding 32 child views plus its root. inflate
 * produces the layout root and passes it to bind. bind searches the root's descendants for each id
 * in a fixed order, and the constructor runs only after all are found, so each public field is
 * non-null and never reassigned. A missing id ends the search at once with an exception naming it.
 * Unlike the main-activity binding, no child is wrapped in a nested binding and the root has no
 * public field of its own, so callers reach it through getRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class Mice2020MineFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout only after every child lookup succeeds, so
   * a root of another type reaches that cast and fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final FrameLayout loSettingAvatar;

  @NonNull
  public final ImageView meSettingAvatar;

  @NonNull
  public final ConstraintLayout meSettingInfoBtn;

  @NonNull
  public final LinearLayout miceAddBabyOrPetBtn;

  /**
   * Typed as plain View, so callers get only View methods such as setVisibility without a cast;
   * the same holds for miceMinePostUnread, miceMineSettingUnread and pigMemberInviteRp.
   */
  @NonNull
  public final View miceMineFeedbackUnread;

  @NonNull
  public final View miceMinePostUnread;

  @NonNull
  public final View miceMineSettingUnread;

  @NonNull
  public final LinearLayoutCompat mineActionBar;

  /**
   * Declared with the app's PressTextView type, so whatever carries mine_debug_btn in the XML must
   * be that class or a subclass, or the typed assignment inside bind fails.
   */
  @NonNull
  public final PressTextView mineDebugBtn;

  @NonNull
  public final TextView mineEditTv;

  @NonNull
  public final PressImageView mineQrBtn;

  @NonNull
  public final TextView mineTitle;

  @NonNull
  public final LinearLayout pigMemberInviteBtn;

  @NonNull
  public final View pigMemberInviteRp;

  @NonNull
  public final LinearLayout pigMemberOrderBtn;

  @NonNull
  public final LinearLayout pigMineAccountBtn;

  @NonNull
  public final TextView pigMineEmailTv;

  @NonNull
  public final LinearLayout pigMineFeedbackBtn;

  @NonNull
  public final TextView pigMineNameTv;

  @NonNull
  public final LinearLayout pigMinePostBtn;

  @NonNull
  public final LinearLayout pigMineRateBtn;

  /**
   * Held directly even though other fields may sit inside it; lookups search the whole tree, so
   * moving a child into or out of this scroll container does not change how bind finds it.
   */
  @NonNull
  public final NestedScrollView pigMineScroll;

  @NonNull
  public final LinearLayout pigMineSettingBtn;

  @NonNull
  public final LinearLayout pigMineShareBtn;

  @NonNull
  public final LinearLayout pigMineUploadQueueBtn;

  @NonNull
  public final LinearLayout pigMineVersionBtn;

  @NonNull
  public final TextView pigMineVersionTv;

  @NonNull
  public final LinearLayout pigMineVipBtn;

  @NonNull
  public final ImageView pigMineVipIv;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSetting;

  /**
   * Arguments are matched by position only. Many share a type, such as the LinearLayout buttons
   * and the TextViews, so swapping two in the call inside bind still compiles but puts views in
   * the wrong fields.
   */
  private Mice2020MineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnScan, @NonNull FrameLayout loSettingAvatar,
      @NonNull ImageView meSettingAvatar, @NonNull ConstraintLayout meSettingInfoBtn,
      @NonNull LinearLayout miceAddBabyOrPetBtn, @NonNull View miceMineFeedbackUnread,
      @NonNull View miceMinePostUnread, @NonNull View miceMineSettingUnread,
      @NonNull LinearLayoutCompat mineActionBar, @NonNull PressTextView mineDebugBtn,
      @NonNull TextView mineEditTv, @NonNull PressImageView mineQrBtn, @NonNull TextView mineTitle,
      @NonNull LinearLayout pigMemberInviteBtn, @NonNull View pigMemberInviteRp,
      @NonNull LinearLayout pigMemberOrderBtn, @NonNull LinearLayout pigMineAccountBtn,
      @NonNull TextView pigMineEmailTv, @NonNull LinearLayout pigMineFeedbackBtn,
      @NonNull TextView pigMineNameTv, @NonNull LinearLayout pigMinePostBtn,
      @NonNull LinearLayout pigMineRateBtn, @NonNull NestedScrollView pigMineScroll,
      @NonNull LinearLayout pigMineSettingBtn, @NonNull LinearLayout pigMineShareBtn,
      @NonNull LinearLayout pigMineUploadQueueBtn, @NonNull LinearLayout pigMineVersionBtn,
      @NonNull TextView pigMineVersionTv, @NonNull LinearLayout pigMineVipBtn,
      @NonNull ImageView pigMineVipIv, @NonNull TextView tvFeedback, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.loSettingAvatar = loSettingAvatar;
    this.meSettingAvatar = meSettingAvatar;
    this.meSettingInfoBtn = meSettingInfoBtn;
    this.miceAddBabyOrPetBtn = miceAddBabyOrPetBtn;
    this.miceMineFeedbackUnread = miceMineFeedbackUnread;
    this.miceMinePostUnread = miceMinePostUnread;
    this.miceMineSettingUnread = miceMineSettingUnread;
    this.mineActionBar = mineActionBar;
    this.mineDebugBtn = mineDebugBtn;
    this.mineEditTv = mineEditTv;
    this.mineQrBtn = mineQrBtn;
    this.mineTitle = mineTitle;
    this.pigMemberInviteBtn = pigMemberInviteBtn;
    this.pigMemberInviteRp = pigMemberInviteRp;
    this.pigMemberOrderBtn = pigMemberOrderBtn;
    this.pigMineAccountBtn = pigMineAccountBtn;
    this.pigMineEmailTv = pigMineEmailTv;
    this.pigMineFeedbackBtn = pigMineFeedbackBtn;
    this.pigMineNameTv = pigMineNameTv;
    this.pigMinePostBtn = pigMinePostBtn;
    this.pigMineRateBtn = pigMineRateBtn;
    this.pigMineScroll = pigMineScroll;
    this.pigMineSettingBtn = pigMineSettingBtn;
    this.pigMineShareBtn = pigMineShareBtn;
    this.pigMineUploadQueueBtn = pigMineUploadQueueBtn;
    this.pigMineVersionBtn = pigMineVersionBtn;
    this.pigMineVersionTv = pigMineVersionTv;
    this.pigMineVipBtn = pigMineVipBtn;
    this.pigMineVipIv = pigMineVipIv;
    this.tvFeedback = tvFeedback;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that was passed to bind.
    return rootView;
  }

  @NonNull
  public static Mice2020MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is built without parent layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mice2020MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of the parent, which
    // is the view bind must receive; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.mice_2020_mine_fragment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, before any binding is made.
      parent.addView(root);
    }
    // Also checks every required id, so a layout missing one throws from inflate itself, after the
    // root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static Mice2020MineFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Ids are checked in field-name order, so with both mine_title and tv_setting absent the
      // message names mine_title; restoring one missing view can expose the next on the following
      // run.
      id = R.id.btnScan;
      // findChildViewById returns whatever view carries the id, cast to the declared local type; a
      // view of an unrelated class under btnScan fails with ClassCastException here, not with the
      // missing-view error.
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.lo_setting_avatar;
      FrameLayout loSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loSettingAvatar == null) {
        break missingId;
      }

      id = R.id.me_setting_avatar;
      ImageView meSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meSettingAvatar == null) {
        break missingId;
      }

      id = R.id.me_setting_info_btn;
      ConstraintLayout meSettingInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (meSettingInfoBtn == null) {
        break missingId;
      }

      id = R.id.mice_add_baby_or_pet_btn;
      LinearLayout miceAddBabyOrPetBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceAddBabyOrPetBtn == null) {
        break missingId;
      }

      id = R.id.mice_mine_feedback_unread;
      View miceMineFeedbackUnread = ViewBindings.findChildViewById(rootView, id);
      if (miceMineFeedbackUnread == null) {
        break missingId;
      }

      id = R.id.mice_mine_post_unread;
      View miceMinePostUnread = ViewBindings.findChildViewById(rootView, id);
      if (miceMinePostUnread == null) {
        break missingId;
      }

      id = R.id.mice_mine_setting_unread;
      View miceMineSettingUnread = ViewBindings.findChildViewById(rootView, id);
      if (miceMineSettingUnread == null) {
        break missingId;
      }

      id = R.id.mine_action_bar;
      LinearLayoutCompat mineActionBar = ViewBindings.findChildViewById(rootView, id);
      if (mineActionBar == null) {
        break missingId;
      }

      // Required like every other id here: a layout without mine_debug_btn makes bind throw rather
      // than leave this field null.
      id = R.id.mine_debug_btn;
      PressTextView mineDebugBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineDebugBtn == null) {
        break missingId;
      }

      id = R.id.mine_edit_tv;
      TextView mineEditTv = ViewBindings.findChildViewById(rootView, id);
      if (mineEditTv == null) {
        break missingId;
      }

      id = R.id.mine_qr_btn;
      PressImageView mineQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineQrBtn == null) {
        break missingId;
      }

      id = R.id.mine_title;
      TextView mineTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.pig_member_invite_btn;
      LinearLayout pigMemberInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMemberInviteBtn == null) {
        break missingId;
      }

      id = R.id.pig_member_invite_rp;
      View pigMemberInviteRp = ViewBindings.findChildViewById(rootView, id);
      if (pigMemberInviteRp == null) {
        break missingId;
      }

      id = R.id.pig_member_order_btn;
      LinearLayout pigMemberOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMemberOrderBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_account_btn;
      LinearLayout pigMineAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMineAccountBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_email_tv;
      TextView pigMineEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (pigMineEmailTv == null) {
        break missingId;
      }

      id = R.id.pig_mine_feedback_btn;
      LinearLayout pigMineFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMineFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_name_tv;
      TextView pigMineNameTv = ViewBindings.findChildViewById(rootView, id);
      if (pigMineNameTv == null) {
        break missingId;
      }

      id = R.id.pig_mine_post_btn;
      LinearLayout pigMinePostBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMinePostBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_rate_btn;
      LinearLayout pigMineRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMineRateBtn == null) {
        break missingId;
      }

      // The search descends through children of children, so ids placed inside pig_mine_scroll are
      // found from the root as well.
      id = R.id.pig_mine_scroll;
      NestedScrollView pigMineScroll = ViewBindings.findChildViewById(rootView, id);
      if (pigMineScroll == null) {
        break missingId;
      }

      id = R.id.pig_mine_setting_btn;
      LinearLayout pigMineSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMineSettingBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_share_btn;
      LinearLayout pigMineShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMineShareBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_upload_queue_btn;
      LinearLayout pigMineUploadQueueBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMineUploadQueueBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_version_btn;
      LinearLayout pigMineVersionBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMineVersionBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_version_tv;
      TextView pigMineVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (pigMineVersionTv == null) {
        break missingId;
      }

      id = R.id.pig_mine_vip_btn;
      LinearLayout pigMineVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (pigMineVipBtn == null) {
        break missingId;
      }

      id = R.id.pig_mine_vip_iv;
      ImageView pigMineVipIv = ViewBindings.findChildViewById(rootView, id);
      if (pigMineVipIv == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned views; the root cast happens here, last, so its
      // failure is the only way to leave after this point without a binding.
      return new Mice2020MineFragmentBinding((ConstraintLayout) rootView, btnScan, loSettingAvatar,
          meSettingAvatar, meSettingInfoBtn, miceAddBabyOrPetBtn, miceMineFeedbackUnread,
          miceMinePostUnread, miceMineSettingUnread, mineActionBar, mineDebugBtn, mineEditTv,
          mineQrBtn, mineTitle, pigMemberInviteBtn, pigMemberInviteRp, pigMemberOrderBtn,
          pigMineAccountBtn, pigMineEmailTv, pigMineFeedbackBtn, pigMineNameTv, pigMinePostBtn,
          pigMineRateBtn, pigMineScroll, pigMineSettingBtn, pigMineShareBtn, pigMineUploadQueueBtn,
          pigMineVersionBtn, pigMineVersionTv, pigMineVipBtn, pigMineVipIv, tvFeedback, tvSetting);
    }
    // id holds the last value assigned before the break, meaning the lookup that returned null;
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
