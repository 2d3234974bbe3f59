/*
 * Binds the VIP baby-selection layout, R.layout.activity_vip_select_baby, to typed fields. These
 * cover the btnQ2A button and loQ2A frame, an avatar background image, a confirm button,
 * description and time text, two RecyclerViews and a NestedScrollView. Either inflate overload
 * builds the tree and calls bind. bind looks up ten child ids in order and builds the binding only
 * when all exist, otherwise throwing with the first missing id's name. The LinearLayout root is
 * held apart from the child fields and returned by getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityVipSelectBabyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnQ2A;

  @NonNull
  public final FrameLayout loQ2A;

  @NonNull
  public final ImageView vipSelectBabyAvatarBg;

  @NonNull
  public final PressTextView vipSelectBabyConfirmBtn;

  @NonNull
  public final TextView vipSelectBabyDescTv;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout vipSelectBabyRoot;

  @NonNull
  public final RecyclerView vipSelectBabyRv;

  @NonNull
  public final TextView vipSelectBabyTimeTv;

  @NonNull
  public final RecyclerView vipSelectBabyVipRv;

  /**
   * Looked up like the other children. This NestedScrollView sits inside the LinearLayout root and
   * is not the root itself.
   */
  @NonNull
  public final NestedScrollView vipSelectRoot;

  /**
   * Private; bind is the only caller and passes views that have all been found.
   */
  private ActivityVipSelectBabyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnQ2A, @NonNull FrameLayout loQ2A,
      @NonNull ImageView vipSelectBabyAvatarBg, @NonNull PressTextView vipSelectBabyConfirmBtn,
      @NonNull TextView vipSelectBabyDescTv, @NonNull LinearLayout vipSelectBabyRoot,
      @NonNull RecyclerView vipSelectBabyRv, @NonNull TextView vipSelectBabyTimeTv,
      @NonNull RecyclerView vipSelectBabyVipRv, @NonNull NestedScrollView vipSelectRoot) {
    this.rootView = rootView;
    this.btnQ2A = btnQ2A;
    this.loQ2A = loQ2A;
    this.vipSelectBabyAvatarBg = vipSelectBabyAvatarBg;
    this.vipSelectBabyConfirmBtn = vipSelectBabyConfirmBtn;
    this.vipSelectBabyDescTv = vipSelectBabyDescTv;
    this.vipSelectBabyRoot = vipSelectBabyRoot;
    this.vipSelectBabyRv = vipSelectBabyRv;
    this.vipSelectBabyTimeTv = vipSelectBabyTimeTv;
    this.vipSelectBabyVipRv = vipSelectBabyVipRv;
    this.vipSelectRoot = vipSelectRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which contains every view held in the fields.
    return rootView;
  }

  @NonNull
  public static ActivityVipSelectBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSelectBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false here, so the root is added to the parent only by the explicit
    // addView when requested.
    View root = inflater.inflate(R.layout.activity_vip_select_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipSelectBabyBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming that view, and no view after it is
    // searched.
    missingId: {
      id = R.id.btnQ2A;
      LinearLayout btnQ2A = ViewBindings.findChildViewById(rootView, id);
      if (btnQ2A == null) {
        break missingId;
      }

      id = R.id.loQ2A;
      FrameLayout loQ2A = ViewBindings.findChildViewById(rootView, id);
      if (loQ2A == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_avatar_bg;
      ImageView vipSelectBabyAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyAvatarBg == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_btn;
      PressTextView vipSelectBabyConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmBtn == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_desc_tv;
      TextView vipSelectBabyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyDescTv == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView and never matches rootView itself, so this id
      // must be on a descendant.
      id = R.id.vip_select_baby_root;
      LinearLayout vipSelectBabyRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyRoot == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_rv;
      RecyclerView vipSelectBabyRv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyRv == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_time_tv;
      TextView vipSelectBabyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyTimeTv == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_vip_rv;
      RecyclerView vipSelectBabyVipRv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyVipRv == null) {
        break missingId;
      }

      id = R.id.vip_select_root;
      NestedScrollView vipSelectRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectRoot == null) {
        break missingId;
      }

      // Cast to LinearLayout. A root of another type fails here with ClassCastException once all
      // ten lookups have passed.
      return new ActivityVipSelectBabyBinding((LinearLayout) rootView, btnQ2A, loQ2A,
          vipSelectBabyAvatarBg, vipSelectBabyConfirmBtn, vipSelectBabyDescTv, vipSelectBabyRoot,
          vipSelectBabyRv, vipSelectBabyTimeTv, vipSelectBabyVipRv, vipSelectRoot);
    }
    // For example, a layout that has btnQ2A but lacks loQ2A stops at the second lookup and gives a
    // name ending in id/loQ2A.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to report the missing required view even though nothing null
    // has been dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
