/*
 * Wraps the login screen's layout in an object whose fields point straight at its named child
 * views. Callers get an instance from either inflate overload, which inflates the layout and then
 * hands its root to bind, or they call bind on a root view they already have. bind looks up each
 * required child by id, in the order the fields are declared. It builds the object only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Instances only come out of bind, so once a caller holds one every view field is set and fixed
 * for its lifetime.
 */
public final class ActivityLoginWithPhoneBinding implements ViewBinding {
  /**
   * The same view passed to bind, kept with the ConstraintLayout type that getRoot promises.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is non-null by construction, because bind calls the constructor
   * only after all thirteen lookups returned a view.
   */
  @NonNull
  public final PressTextView btnForget;

  @NonNull
  public final LinearLayout btnPhoneCode;

  @NonNull
  public final PressTextView btnPhoneLogin;

  @NonNull
  public final ImageButton btnTxtDelete;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView loginViaMailDescTv;

  @NonNull
  public final TextView loginViaMailTitleTv;

  @NonNull
  public final LinearLayout loginWithMailForm1;

  @NonNull
  public final RelativeLayout loginWithMailForm1EmailRoot;

  @NonNull
  public final TextView loginWithMailForm1EmailTv2;

  @NonNull
  public final TextView tvNeedHelp;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so bind is the single path that creates an instance; it stores the given views as
   * they are and does no checks of its own.
   */
  private ActivityLoginWithPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView btnForget, @NonNull LinearLayout btnPhoneCode,
      @NonNull PressTextView btnPhoneLogin, @NonNull ImageButton btnTxtDelete,
      @NonNull EditText etPhone, @NonNull TextView loginViaMailDescTv,
      @NonNull TextView loginViaMailTitleTv, @NonNull LinearLayout loginWithMailForm1,
      @NonNull RelativeLayout loginWithMailForm1EmailRoot,
      @NonNull TextView loginWithMailForm1EmailTv2, @NonNull TextView tvNeedHelp,
      @NonNull TextView tvPhoneCode, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.btnPhoneCode = btnPhoneCode;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnTxtDelete = btnTxtDelete;
    this.etPhone = etPhone;
    this.loginViaMailDescTv = loginViaMailDescTv;
    this.loginViaMailTitleTv = loginViaMailTitleTv;
    this.loginWithMailForm1 = loginWithMailForm1;
    this.loginWithMailForm1EmailRoot = loginWithMailForm1EmailRoot;
    this.loginWithMailForm1EmailTv2 = loginWithMailForm1EmailTv2;
    this.tvNeedHelp = tvNeedHelp;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout root's layout_ attributes against a
    // container, so the root ends up without those layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, which is what bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login_with_phone, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since the root is added by calling addView
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithPhoneBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.btn_forget;
      // ViewBindings.findChildViewById searches the subtrees under rootView's children, not
      // rootView itself, and returns null when nothing matches.
      PressTextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btnPhoneCode;
      LinearLayout btnPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCode == null) {
        break missingId;
      }

      id = R.id.btnPhoneLogin;
      PressTextView btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btnTxtDelete;
      ImageButton btnTxtDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtDelete == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.login_via_mail_desc_tv;
      TextView loginViaMailDescTv = ViewBindings.findChildViewById(rootView, id);
      if (loginViaMailDescTv == null) {
        break missingId;
      }

      id = R.id.login_via_mail_title_tv;
      TextView loginViaMailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginViaMailTitleTv == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_1;
      LinearLayout loginWithMailForm1 = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1 == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_1_email_root;
      RelativeLayout loginWithMailForm1EmailRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1EmailRoot == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_1_email_tv2;
      TextView loginWithMailForm1EmailTv2 = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1EmailTv2 == null) {
        break missingId;
      }

      id = R.id.tvNeedHelp;
      TextView tvNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedHelp == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ActivityLoginWithPhoneBinding((ConstraintLayout) rootView, btnForget, btnPhoneCode,
          btnPhoneLogin, btnTxtDelete, etPhone, loginViaMailDescTv, loginViaMailTitleTv,
          loginWithMailForm1, loginWithMailForm1EmailRoot, loginWithMailForm1EmailTv2, tvNeedHelp,
          tvPhoneCode, tvPrivacy);
    }
    // Example: if both btn_forget and etPhone are absent, the first check already breaks with id
    // still R.id.btn_forget, so only that name, in package:id/entry form, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
