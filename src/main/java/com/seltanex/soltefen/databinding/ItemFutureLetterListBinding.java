/*
 * Holds direct references to the views of the item_future_letter_list layout so callers can reach
 * them without repeated lookups. Both inflate methods build the view tree from that layout and
 * hand its root to bind. bind looks up eighteen child views by resource ID and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. Since inflate and bind are the
 * only ways to get an instance, each child field has passed bind's null check by the time a caller
 * sees the object. A missing child stops bind with a NullPointerException naming its resource.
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
import com.noober.background.view.BLView;

public final class ItemFutureLetterListBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot. bind gets it by casting the view it was given,
   * not by looking up an ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of eight image views in four numbered Top/Bottom pairs (1 to 4). Each has its own ID
   * lookup in bind, so all eight must exist under the root or binding fails.
   */
  @NonNull
  public final ImageView babybookHomeTimeIv1Bottom;

  @NonNull
  public final ImageView babybookHomeTimeIv1Top;

  @NonNull
  public final ImageView babybookHomeTimeIv2Bottom;

  @NonNull
  public final ImageView babybookHomeTimeIv2Top;

  @NonNull
  public final ImageView babybookHomeTimeIv3Bottom;

  @NonNull
  public final ImageView babybookHomeTimeIv3Top;

  @NonNull
  public final ImageView babybookHomeTimeIv4Bottom;

  @NonNull
  public final ImageView babybookHomeTimeIv4Top;

  @NonNull
  public final ConstraintLayout clDayNums;

  /**
   * BLView comes from the com.noober.background library. findChildViewById is generic, so the type
   * is only checked at this field's assignment in bind, and a view of another class with this ID
   * fails there with ClassCastException.
   */
  @NonNull
  public final BLView dashLineView;

  @NonNull
  public final ImageView ivFromAvatar;

  @NonNull
  public final ImageView ivLetterType;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvFromUser;

  @NonNull
  public final TextView tvReceiveDate;

  @NonNull
  public final TextView tvReceiveEmail;

  @NonNull
  public final TextView tvSendDate;

  /**
   * Only bind calls this, and only after every lookup succeeded. The constructor just stores the
   * references and does no checking of its own.
   */
  private ItemFutureLetterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView babybookHomeTimeIv1Bottom, @NonNull ImageView babybookHomeTimeIv1Top,
      @NonNull ImageView babybookHomeTimeIv2Bottom, @NonNull ImageView babybookHomeTimeIv2Top,
      @NonNull ImageView babybookHomeTimeIv3Bottom, @NonNull ImageView babybookHomeTimeIv3Top,
      @NonNull ImageView babybookHomeTimeIv4Bottom, @NonNull ImageView babybookHomeTimeIv4Top,
      @NonNull ConstraintLayout clDayNums, @NonNull BLView dashLineView,
      @NonNull ImageView ivFromAvatar, @NonNull ImageView ivLetterType,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llInfo, @NonNull TextView tvFromUser,
      @NonNull TextView tvReceiveDate, @NonNull TextView tvReceiveEmail,
      @NonNull TextView tvSendDate) {
    this.rootView = rootView;
    this.babybookHomeTimeIv1Bottom = babybookHomeTimeIv1Bottom;
    this.babybookHomeTimeIv1Top = babybookHomeTimeIv1Top;
    this.babybookHomeTimeIv2Bottom = babybookHomeTimeIv2Bottom;
    this.babybookHomeTimeIv2Top = babybookHomeTimeIv2Top;
    this.babybookHomeTimeIv3Bottom = babybookHomeTimeIv3Bottom;
    this.babybookHomeTimeIv3Top = babybookHomeTimeIv3Top;
    this.babybookHomeTimeIv4Bottom = babybookHomeTimeIv4Bottom;
    this.babybookHomeTimeIv4Top = babybookHomeTimeIv4Top;
    this.clDayNums = clDayNums;
    this.dashLineView = dashLineView;
    this.ivFromAvatar = ivFromAvatar;
    this.ivLetterType = ivLetterType;
    this.ivSelect = ivSelect;
    this.llInfo = llInfo;
    this.tvFromUser = tvFromUser;
    this.tvReceiveDate = tvReceiveDate;
    this.tvReceiveEmail = tvReceiveEmail;
    this.tvSendDate = tvSendDate;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ItemFutureLetterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFutureLetterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's own root. With true it would return the parent instead,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_future_letter_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy came from this layout, including one inflated elsewhere. It
   * searches the descendants of rootView for each ID in a fixed order, so when several views are
   * missing, the first in that order is the one reported.
   */
  @NonNull
  public static ItemFutureLetterListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that failed. Reaching the return inside means all eighteen lookups found a
    // view.
    missingId: {
      id = R.id.babybook_home_time_iv1_bottom;
      ImageView babybookHomeTimeIv1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (babybookHomeTimeIv1Bottom == null) {
        break missingId;
      }

      id = R.id.babybook_home_time_iv1_top;
      ImageView babybookHomeTimeIv1Top = ViewBindings.findChildViewById(rootView, id);
      if (babybookHomeTimeIv1Top == null) {
        break missingId;
      }

      id = R.id.babybook_home_time_iv2_bottom;
      ImageView babybookHomeTimeIv2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (babybookHomeTimeIv2Bottom == null) {
        break missingId;
      }

      id = R.id.babybook_home_time_iv2_top;
      ImageView babybookHomeTimeIv2Top = ViewBindings.findChildViewById(rootView, id);
      if (babybookHomeTimeIv2Top == null) {
        break missingId;
      }

      id = R.id.babybook_home_time_iv3_bottom;
      ImageView babybookHomeTimeIv3Bottom = ViewBindings.findChildViewById(rootView, id);
      if (babybookHomeTimeIv3Bottom == null) {
        break missingId;
      }

      id = R.id.babybook_home_time_iv3_top;
      ImageView babybookHomeTimeIv3Top = ViewBindings.findChildViewById(rootView, id);
      if (babybookHomeTimeIv3Top == null) {
        break missingId;
      }

      id = R.id.babybook_home_time_iv4_bottom;
      ImageView babybookHomeTimeIv4Bottom = ViewBindings.findChildViewById(rootView, id);
      if (babybookHomeTimeIv4Bottom == null) {
        break missingId;
      }

      id = R.id.babybook_home_time_iv4_top;
      ImageView babybookHomeTimeIv4Top = ViewBindings.findChildViewById(rootView, id);
      if (babybookHomeTimeIv4Top == null) {
        break missingId;
      }

      id = R.id.cl_day_nums;
      ConstraintLayout clDayNums = ViewBindings.findChildViewById(rootView, id);
      if (clDayNums == null) {
        break missingId;
      }

      id = R.id.dash_line_view;
      BLView dashLineView = ViewBindings.findChildViewById(rootView, id);
      if (dashLineView == null) {
        break missingId;
      }

      id = R.id.iv_from_avatar;
      ImageView ivFromAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFromAvatar == null) {
        break missingId;
      }

      id = R.id.iv_letter_type;
      ImageView ivLetterType = ViewBindings.findChildViewById(rootView, id);
      if (ivLetterType == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_from_user;
      TextView tvFromUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUser == null) {
        break missingId;
      }

      id = R.id.tv_receive_date;
      TextView tvReceiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveDate == null) {
        break missingId;
      }

      id = R.id.tv_receive_email;
      TextView tvReceiveEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveEmail == null) {
        break missingId;
      }

      id = R.id.tv_send_date;
      TextView tvSendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDate == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type fails
      // here with ClassCastException rather than the missing-view error.
      return new ItemFutureLetterListBinding((ConstraintLayout) rootView,
          babybookHomeTimeIv1Bottom, babybookHomeTimeIv1Top, babybookHomeTimeIv2Bottom,
          babybookHomeTimeIv2Top, babybookHomeTimeIv3Bottom, babybookHomeTimeIv3Top,
          babybookHomeTimeIv4Bottom, babybookHomeTimeIv4Top, clDayNums, dashLineView, ivFromAvatar,
          ivLetterType, ivSelect, llInfo, tvFromUser, tvReceiveDate, tvReceiveEmail, tvSendDate);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the view. For example, a missing R.id.tv_send_date comes back ending in id/tv_send_date.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also passes out through inflate. No partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
