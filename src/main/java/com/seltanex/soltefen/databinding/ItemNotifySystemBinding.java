/*
 * Binds the item_notify_system layout to sixteen typed child views, the most of any binding in
 * this package: ten TextViews, two ImageViews, a nested ConstraintLayout, a FrameLayout, a
 * CardView and a GridLayout. inflate creates the tree from the layout resource and passes it to
 * bind, which checks the sixteen ids in a fixed order. The binding is built only when every id
 * resolves; the first id that resolves to null ends the checks and is reported by resource name in
 * a NullPointerException. All fields are final and set once, so one binding stays with one view
 * tree for its life.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemNotifySystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  /**
   * A nested ConstraintLayout found by id, separate from rootView. In the other item bindings of
   * this package the same layoutCard id is bound as a LinearLayout, so code shared across them
   * cannot treat layoutCard as one type.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final CardView notifySystemVideo;

  /**
   * Holds the six T and V text views, but those six are bound as their own fields, so bind checks
   * each by its own id rather than reaching them through this grid.
   */
  @NonNull
  public final GridLayout systemNotifyLoginInfo;

  @NonNull
  public final TextView systemNotifyLoginInfoT1;

  @NonNull
  public final TextView systemNotifyLoginInfoT2;

  @NonNull
  public final TextView systemNotifyLoginInfoT3;

  @NonNull
  public final TextView systemNotifyLoginInfoV1;

  @NonNull
  public final TextView systemNotifyLoginInfoV2;

  @NonNull
  public final TextView systemNotifyLoginInfoV3;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the sixteen children in the same order bind finds them; because ten share the TextView
   * type, swapping two of those arguments would still compile and silently bind the wrong views.
   */
  private ItemNotifySystemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMore,
      @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout layoutCard, @NonNull FrameLayout layoutCover,
      @NonNull CardView notifySystemVideo, @NonNull GridLayout systemNotifyLoginInfo,
      @NonNull TextView systemNotifyLoginInfoT1, @NonNull TextView systemNotifyLoginInfoT2,
      @NonNull TextView systemNotifyLoginInfoT3, @NonNull TextView systemNotifyLoginInfoV1,
      @NonNull TextView systemNotifyLoginInfoV2, @NonNull TextView systemNotifyLoginInfoV3,
      @NonNull TextView tvFrom, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.layoutCard = layoutCard;
    this.layoutCover = layoutCover;
    this.notifySystemVideo = notifySystemVideo;
    this.systemNotifyLoginInfo = systemNotifyLoginInfo;
    this.systemNotifyLoginInfoT1 = systemNotifyLoginInfoT1;
    this.systemNotifyLoginInfoT2 = systemNotifyLoginInfoT2;
    this.systemNotifyLoginInfoT3 = systemNotifyLoginInfoT3;
    this.systemNotifyLoginInfoV1 = systemNotifyLoginInfoV1;
    this.systemNotifyLoginInfoV2 = systemNotifyLoginInfoV2;
    this.systemNotifyLoginInfoV3 = systemNotifyLoginInfoV3;
    this.tvFrom = tvFrom;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifySystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand afterwards. The parent still supplies
    // layout params, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_notify_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifySystemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_more;
      // ViewBindings.findChildViewById looks only among the descendants of rootView, so an id
      // placed on the root itself would count as missing.
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.notify_system_video;
      CardView notifySystemVideo = ViewBindings.findChildViewById(rootView, id);
      if (notifySystemVideo == null) {
        break missingId;
      }

      id = R.id.system_notify_login_info;
      GridLayout systemNotifyLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyLoginInfo == null) {
        break missingId;
      }

      // The T and V ids are checked in the order t1, t2, t3, v1, v2, v3; with only t3 and v1
      // absent, the exception names system_notify_login_info_t3.
      id = R.id.system_notify_login_info_t1;
      TextView systemNotifyLoginInfoT1 = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyLoginInfoT1 == null) {
        break missingId;
      }

      id = R.id.system_notify_login_info_t2;
      TextView systemNotifyLoginInfoT2 = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyLoginInfoT2 == null) {
        break missingId;
      }

      id = R.id.system_notify_login_info_t3;
      TextView systemNotifyLoginInfoT3 = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyLoginInfoT3 == null) {
        break missingId;
      }

      id = R.id.system_notify_login_info_v1;
      TextView systemNotifyLoginInfoV1 = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyLoginInfoV1 == null) {
        break missingId;
      }

      id = R.id.system_notify_login_info_v2;
      TextView systemNotifyLoginInfoV2 = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyLoginInfoV2 == null) {
        break missingId;
      }

      id = R.id.system_notify_login_info_v3;
      TextView systemNotifyLoginInfoV3 = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyLoginInfoV3 == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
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

      // Reached only when all sixteen lookups succeed. The cast of rootView to ConstraintLayout is
      // the last check and fails with ClassCastException rather than the missing-view message.
      return new ItemNotifySystemBinding((ConstraintLayout) rootView, btnMore, ivCover, ivPlay,
          layoutCard, layoutCover, notifySystemVideo, systemNotifyLoginInfo,
          systemNotifyLoginInfoT1, systemNotifyLoginInfoT2, systemNotifyLoginInfoT3,
          systemNotifyLoginInfoV1, systemNotifyLoginInfoV2, systemNotifyLoginInfoV3, tvFrom, tvTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: com.seltanex.soltefen:id/tvTitle",
    // naming the package-qualified entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
