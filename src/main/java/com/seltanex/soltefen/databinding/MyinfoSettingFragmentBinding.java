/*
 * Provides typed references to the views of myinfo_setting_fragment: a LinearLayout root, six
 * ConstraintLayout entries, a PressTextView, six TextViews and one plain View. Both inflate
 * overloads end in bind, which finds each of the fourteen ids under the root in a fixed order and
 * only then calls the private constructor, so a binding never exists with a missing view. If an id
 * is not found, bind throws a NullPointerException naming it. The fields are final and set once,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class MyinfoSettingFragmentBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the inflated tree; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout myInfoAgeDisplayBtn;

  @NonNull
  public final ConstraintLayout myInfoSettingAboutBtn;

  @NonNull
  public final ConstraintLayout myInfoSettingDataFlowBtn;

  /**
   * Typed as the project's PressTextView. If the view under myInfo_setting_logOutBtn is of another
   * class, the assignment in bind throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final PressTextView myInfoSettingLogOutBtn;

  @NonNull
  public final ConstraintLayout myInfoSettingNotifyBtn;

  @NonNull
  public final ConstraintLayout myInfoSettingOrderBtn;

  @NonNull
  public final TextView myInfoSettingSafeTV;

  @NonNull
  public final ConstraintLayout myInfoSettingSecurityBtn;

  /**
   * Declared only as View, so any view class under myinfo_setting_divider satisfies the lookup; it
   * can fail only by being absent.
   */
  @NonNull
  public final View myinfoSettingDivider;

  @NonNull
  public final TextView myinfoSettingNewVersionTips;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvNotificationSetting;

  @NonNull
  public final TextView tvOrderSetting;

  /**
   * Private and called only from bind. It takes fifteen views, root first, in the same order bind
   * passes them.
   */
  private MyinfoSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout myInfoAgeDisplayBtn,
      @NonNull ConstraintLayout myInfoSettingAboutBtn,
      @NonNull ConstraintLayout myInfoSettingDataFlowBtn,
      @NonNull PressTextView myInfoSettingLogOutBtn,
      @NonNull ConstraintLayout myInfoSettingNotifyBtn,
      @NonNull ConstraintLayout myInfoSettingOrderBtn, @NonNull TextView myInfoSettingSafeTV,
      @NonNull ConstraintLayout myInfoSettingSecurityBtn, @NonNull View myinfoSettingDivider,
      @NonNull TextView myinfoSettingNewVersionTips, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView tvNotificationSetting,
      @NonNull TextView tvOrderSetting) {
    this.rootView = rootView;
    this.myInfoAgeDisplayBtn = myInfoAgeDisplayBtn;
    this.myInfoSettingAboutBtn = myInfoSettingAboutBtn;
    this.myInfoSettingDataFlowBtn = myInfoSettingDataFlowBtn;
    this.myInfoSettingLogOutBtn = myInfoSettingLogOutBtn;
    this.myInfoSettingNotifyBtn = myInfoSettingNotifyBtn;
    this.myInfoSettingOrderBtn = myInfoSettingOrderBtn;
    this.myInfoSettingSafeTV = myInfoSettingSafeTV;
    this.myInfoSettingSecurityBtn = myInfoSettingSecurityBtn;
    this.myinfoSettingDivider = myinfoSettingDivider;
    this.myinfoSettingNewVersionTips = myinfoSettingNewVersionTips;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvNotificationSetting = tvNotificationSetting;
    this.tvOrderSetting = tvOrderSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinfoSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. Attaching is left to addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.myinfo_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinfoSettingFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      // Fourteen lookups in sequence, stopping at the first miss. If both myInfo_setting_aboutBtn
      // and tv_order_setting are absent, only the first is reported.
      id = R.id.myInfo_age_displayBtn;
      ConstraintLayout myInfoAgeDisplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInfoAgeDisplayBtn == null) {
        break missingId;
      }

      id = R.id.myInfo_setting_aboutBtn;
      ConstraintLayout myInfoSettingAboutBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInfoSettingAboutBtn == null) {
        break missingId;
      }

      id = R.id.myInfo_setting_dataFlowBtn;
      ConstraintLayout myInfoSettingDataFlowBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInfoSettingDataFlowBtn == null) {
        break missingId;
      }

      id = R.id.myInfo_setting_logOutBtn;
      PressTextView myInfoSettingLogOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInfoSettingLogOutBtn == null) {
        break missingId;
      }

      id = R.id.myInfo_setting_notifyBtn;
      ConstraintLayout myInfoSettingNotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInfoSettingNotifyBtn == null) {
        break missingId;
      }

      id = R.id.myInfo_setting_orderBtn;
      ConstraintLayout myInfoSettingOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInfoSettingOrderBtn == null) {
        break missingId;
      }

      id = R.id.myInfo_setting_safeTV;
      TextView myInfoSettingSafeTV = ViewBindings.findChildViewById(rootView, id);
      if (myInfoSettingSafeTV == null) {
        break missingId;
      }

      id = R.id.myInfo_setting_securityBtn;
      ConstraintLayout myInfoSettingSecurityBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInfoSettingSecurityBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_setting_divider;
      View myinfoSettingDivider = ViewBindings.findChildViewById(rootView, id);
      if (myinfoSettingDivider == null) {
        break missingId;
      }

      id = R.id.myinfo_setting_new_version_tips;
      TextView myinfoSettingNewVersionTips = ViewBindings.findChildViewById(rootView, id);
      if (myinfoSettingNewVersionTips == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_notification_setting;
      TextView tvNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSetting == null) {
        break missingId;
      }

      id = R.id.tv_order_setting;
      TextView tvOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSetting == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new MyinfoSettingFragmentBinding((LinearLayout) rootView, myInfoAgeDisplayBtn,
          myInfoSettingAboutBtn, myInfoSettingDataFlowBtn, myInfoSettingLogOutBtn,
          myInfoSettingNotifyBtn, myInfoSettingOrderBtn, myInfoSettingSafeTV,
          myInfoSettingSecurityBtn, myinfoSettingDivider, myinfoSettingNewVersionTips, textView7,
          textView8, tvNotificationSetting, tvOrderSetting);
    }
    // id still holds the failed lookup's value, so getResourceName gives a name of the form
    // package:id/textView8 for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
