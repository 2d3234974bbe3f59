/*
 * Binds a dialog layout with a LinearLayout root holding these views: a title and content
 * TextView, an icon ImageView with a FrameLayout background, five PressTextView buttons, four
 * plain divider Views and the LinearLayout horiBtnLayout. inflate builds the tree and can attach
 * it to a parent. bind looks up all fourteen children by id in a fixed order and creates the
 * binding only when every one exists. Callers then reach each part through the public fields,
 * while getRoot returns the outer LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once a binding exists, because bind constructs only after
   * all lookups succeed.
   */
  @NonNull
  public final LinearLayout horiBtnLayout;

  @NonNull
  public final PressTextView simpleDialogBtn1;

  @NonNull
  public final PressTextView simpleDialogBtn2;

  @NonNull
  public final PressTextView simpleDialogBtn3;

  @NonNull
  public final TextView simpleDialogContent;

  /**
   * The dividers are typed only as View, so only general View operations such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View simpleDialogDivider1;

  @NonNull
  public final View simpleDialogDivider2;

  @NonNull
  public final View simpleDialogDivider3;

  @NonNull
  public final PressTextView simpleDialogHoriBtn1;

  @NonNull
  public final PressTextView simpleDialogHoriBtn2;

  @NonNull
  public final View simpleDialogHoriDivider1;

  @NonNull
  public final ImageView simpleDialogIcon;

  @NonNull
  public final FrameLayout simpleDialogIconBg;

  @NonNull
  public final TextView simpleDialogTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private SimpleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout horiBtnLayout, @NonNull PressTextView simpleDialogBtn1,
      @NonNull PressTextView simpleDialogBtn2, @NonNull PressTextView simpleDialogBtn3,
      @NonNull TextView simpleDialogContent, @NonNull View simpleDialogDivider1,
      @NonNull View simpleDialogDivider2, @NonNull View simpleDialogDivider3,
      @NonNull PressTextView simpleDialogHoriBtn1, @NonNull PressTextView simpleDialogHoriBtn2,
      @NonNull View simpleDialogHoriDivider1, @NonNull ImageView simpleDialogIcon,
      @NonNull FrameLayout simpleDialogIconBg, @NonNull TextView simpleDialogTitle) {
    this.rootView = rootView;
    this.horiBtnLayout = horiBtnLayout;
    this.simpleDialogBtn1 = simpleDialogBtn1;
    this.simpleDialogBtn2 = simpleDialogBtn2;
    this.simpleDialogBtn3 = simpleDialogBtn3;
    this.simpleDialogContent = simpleDialogContent;
    this.simpleDialogDivider1 = simpleDialogDivider1;
    this.simpleDialogDivider2 = simpleDialogDivider2;
    this.simpleDialogDivider3 = simpleDialogDivider3;
    this.simpleDialogHoriBtn1 = simpleDialogHoriBtn1;
    this.simpleDialogHoriBtn2 = simpleDialogHoriBtn2;
    this.simpleDialogHoriDivider1 = simpleDialogHoriDivider1;
    this.simpleDialogIcon = simpleDialogIcon;
    this.simpleDialogIconBg = simpleDialogIconBg;
    this.simpleDialogTitle = simpleDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the dialog's
    // own root, which bind needs. parent still supplies layout params.
    View root = inflater.inflate(R.layout.simple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the failure path can name the exact missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name. Only the first missing id is reported, so
      // adding that view back may reveal another one missing further on.
      id = R.id.hori_btn_layout;
      LinearLayout horiBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (horiBtnLayout == null) {
        break missingId;
      }

      id = R.id.simple_dialog_btn1;
      PressTextView simpleDialogBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogBtn1 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_btn2;
      PressTextView simpleDialogBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogBtn2 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_btn3;
      PressTextView simpleDialogBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogBtn3 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_content;
      TextView simpleDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogContent == null) {
        break missingId;
      }

      id = R.id.simple_dialog_divider1;
      View simpleDialogDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogDivider1 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_divider2;
      View simpleDialogDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogDivider2 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_divider3;
      View simpleDialogDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogDivider3 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_hori_btn1;
      PressTextView simpleDialogHoriBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogHoriBtn1 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_hori_btn2;
      PressTextView simpleDialogHoriBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogHoriBtn2 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_hori_divider1;
      View simpleDialogHoriDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogHoriDivider1 == null) {
        break missingId;
      }

      id = R.id.simple_dialog_icon;
      ImageView simpleDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogIcon == null) {
        break missingId;
      }

      id = R.id.simple_dialog_icon_bg;
      FrameLayout simpleDialogIconBg = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogIconBg == null) {
        break missingId;
      }

      id = R.id.simple_dialog_title;
      TextView simpleDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so rootView must itself be a LinearLayout. Otherwise a
      // ClassCastException is thrown, but only after all fourteen lookups have succeeded.
      return new SimpleDialogBinding((LinearLayout) rootView, horiBtnLayout, simpleDialogBtn1,
          simpleDialogBtn2, simpleDialogBtn3, simpleDialogContent, simpleDialogDivider1,
          simpleDialogDivider2, simpleDialogDivider3, simpleDialogHoriBtn1, simpleDialogHoriBtn2,
          simpleDialogHoriDivider1, simpleDialogIcon, simpleDialogIconBg, simpleDialogTitle);
    }
    // For example, if the layout has no simple_dialog_divider3, the first seven lookups succeed
    // and the eighth returns null. The message then ends with that id's resource name, and the
    // remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
