/*
 * Binds the activity_detail_more layout to its root and twelve required views: nine
 * ConstraintLayouts, an ImageView, the app's SwitchButton and a TextView. inflate creates the tree
 * and hands it to bind. bind resolves the ids one after another in field order and constructs the
 * binding only when every view was found. The result is a set of final references and nothing
 * else. A layout that lacks any of the ids makes bind throw a NullPointerException naming the
 * first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.SwitchButton;

public final class ActivityDetailMoreBinding implements ViewBinding {
  /**
   * The root, which is a separate object from the nine ConstraintLayout children. getRoot returns
   * it, and bind casts it to ConstraintLayout only after every lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight item fields are looked up first, in alphabetical id order from item_change_privacy
   * to item_vip_storage. The remaining ids follow that same alphabetical order.
   */
  @NonNull
  public final ConstraintLayout itemChangePrivacy;

  @NonNull
  public final ConstraintLayout itemCloseNotice;

  @NonNull
  public final ConstraintLayout itemDeleteBaby;

  @NonNull
  public final ConstraintLayout itemDuplicateMoments;

  @NonNull
  public final ConstraintLayout itemMoneyPig;

  @NonNull
  public final ConstraintLayout itemRecentlyDelete;

  @NonNull
  public final ConstraintLayout itemUpdateTimeZero;

  @NonNull
  public final ConstraintLayout itemVipStorage;

  @NonNull
  public final ImageView ivDetailMoreBack;

  /**
   * Typed as the app's SwitchButton, so the lookup throws a ClassCastException if the view with id
   * switch_button_notify is any other class.
   */
  @NonNull
  public final SwitchButton switchButtonNotify;

  @NonNull
  public final ConstraintLayout titleActionBar;

  @NonNull
  public final TextView tvDeleteBaby;

  /**
   * Private, so it is only reached from bind after every argument passed a null check.
   */
  private ActivityDetailMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemChangePrivacy, @NonNull ConstraintLayout itemCloseNotice,
      @NonNull ConstraintLayout itemDeleteBaby, @NonNull ConstraintLayout itemDuplicateMoments,
      @NonNull ConstraintLayout itemMoneyPig, @NonNull ConstraintLayout itemRecentlyDelete,
      @NonNull ConstraintLayout itemUpdateTimeZero, @NonNull ConstraintLayout itemVipStorage,
      @NonNull ImageView ivDetailMoreBack, @NonNull SwitchButton switchButtonNotify,
      @NonNull ConstraintLayout titleActionBar, @NonNull TextView tvDeleteBaby) {
    this.rootView = rootView;
    this.itemChangePrivacy = itemChangePrivacy;
    this.itemCloseNotice = itemCloseNotice;
    this.itemDeleteBaby = itemDeleteBaby;
    this.itemDuplicateMoments = itemDuplicateMoments;
    this.itemMoneyPig = itemMoneyPig;
    this.itemRecentlyDelete = itemRecentlyDelete;
    this.itemUpdateTimeZero = itemUpdateTimeZero;
    this.itemVipStorage = itemVipStorage;
    this.ivDetailMoreBack = ivDetailMoreBack;
    this.switchButtonNotify = switchButtonNotify;
    this.titleActionBar = titleActionBar;
    this.tvDeleteBaby = tvDeleteBaby;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. parent only supplies
    // layout params, and it must be non-null if attachToParent is true, because of the addView
    // call.
    View root = inflater.inflate(R.layout.activity_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if only item_money_pig is missing, the four item rows before it are found, id stays
    // R.id.item_money_pig, and the seven later lookups are skipped.
    missingId: {
      id = R.id.item_change_privacy;
      ConstraintLayout itemChangePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePrivacy == null) {
        break missingId;
      }

      id = R.id.item_close_notice;
      ConstraintLayout itemCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseNotice == null) {
        break missingId;
      }

      id = R.id.item_delete_baby;
      ConstraintLayout itemDeleteBaby = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteBaby == null) {
        break missingId;
      }

      id = R.id.item_duplicate_moments;
      ConstraintLayout itemDuplicateMoments = ViewBindings.findChildViewById(rootView, id);
      if (itemDuplicateMoments == null) {
        break missingId;
      }

      id = R.id.item_money_pig;
      ConstraintLayout itemMoneyPig = ViewBindings.findChildViewById(rootView, id);
      if (itemMoneyPig == null) {
        break missingId;
      }

      id = R.id.item_recently_delete;
      ConstraintLayout itemRecentlyDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyDelete == null) {
        break missingId;
      }

      id = R.id.item_update_time_zero;
      ConstraintLayout itemUpdateTimeZero = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateTimeZero == null) {
        break missingId;
      }

      id = R.id.item_vip_storage;
      ConstraintLayout itemVipStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemVipStorage == null) {
        break missingId;
      }

      id = R.id.iv_detail_more_back;
      ImageView ivDetailMoreBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailMoreBack == null) {
        break missingId;
      }

      id = R.id.switch_button_notify;
      SwitchButton switchButtonNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonNotify == null) {
        break missingId;
      }

      id = R.id.title_action_bar;
      ConstraintLayout titleActionBar = ViewBindings.findChildViewById(rootView, id);
      if (titleActionBar == null) {
        break missingId;
      }

      id = R.id.tv_delete_baby;
      TextView tvDeleteBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBaby == null) {
        break missingId;
      }

      // Arguments are passed by position, and nine of them share the ConstraintLayout type. Their
      // order must match the constructor's parameter order, because a swap would still compile and
      // bind the wrong rows.
      return new ActivityDetailMoreBinding((ConstraintLayout) rootView, itemChangePrivacy,
          itemCloseNotice, itemDeleteBaby, itemDuplicateMoments, itemMoneyPig, itemRecentlyDelete,
          itemUpdateTimeZero, itemVipStorage, ivDetailMoreBack, switchButtonNotify, titleActionBar,
          tvDeleteBaby);
    }
    // id is the one set just before the failed search. getResourceName converts it into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
