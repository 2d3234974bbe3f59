/*
 * Holds typed references to the views of the account security screen layout: thirteen views found
 * by id plus the LinearLayout root. The views come in groups that share a name part, such as a
 * LinearLayout and a PressTextView each for fb/FB and google, and an arrow, button, row and text
 * view for EMAIL. Both inflate overloads end in bind, which checks every child id in the same
 * order as the fields and throws on the first absent, so a built instance has a view for each
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class MyinfoAccountsecurityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, and a separate view from myinfoAccountSFBBtn, which is a PressTextView under
   * another id.
   */
  @NonNull
  public final LinearLayout accountsecurityFbBtn;

  /**
   * Likewise distinct from myinfoAccountSGoogleBtn; bind requires both to exist.
   */
  @NonNull
  public final LinearLayout accountsecurityGoogleBtn;

  @NonNull
  public final LinearLayout myinfoAccountSChangePwdBtn;

  @NonNull
  public final LinearLayout myinfoAccountSDeleteAccountBtn;

  @NonNull
  public final ImageView myinfoAccountSEMAILArrow;

  @NonNull
  public final PressTextView myinfoAccountSEMAILBtn;

  /**
   * Found by id under the root, unlike rootView, which bind takes by casting the root itself.
   */
  @NonNull
  public final LinearLayout myinfoAccountSEMAILRoot;

  @NonNull
  public final TextView myinfoAccountSEMAILTV;

  @NonNull
  public final PressTextView myinfoAccountSFBBtn;

  @NonNull
  public final TextView myinfoAccountSFBTV;

  @NonNull
  public final PressTextView myinfoAccountSGoogleBtn;

  @NonNull
  public final TextView myinfoAccountSGoogleTV;

  @NonNull
  public final TextView txtPassword;

  /**
   * Arguments follow the field order, which is also the order bind checks the ids in; keeping the
   * three in step keeps each view in its matching field.
   */
  private MyinfoAccountsecurityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountsecurityFbBtn, @NonNull LinearLayout accountsecurityGoogleBtn,
      @NonNull LinearLayout myinfoAccountSChangePwdBtn,
      @NonNull LinearLayout myinfoAccountSDeleteAccountBtn,
      @NonNull ImageView myinfoAccountSEMAILArrow, @NonNull PressTextView myinfoAccountSEMAILBtn,
      @NonNull LinearLayout myinfoAccountSEMAILRoot, @NonNull TextView myinfoAccountSEMAILTV,
      @NonNull PressTextView myinfoAccountSFBBtn, @NonNull TextView myinfoAccountSFBTV,
      @NonNull PressTextView myinfoAccountSGoogleBtn, @NonNull TextView myinfoAccountSGoogleTV,
      @NonNull TextView txtPassword) {
    this.rootView = rootView;
    this.accountsecurityFbBtn = accountsecurityFbBtn;
    this.accountsecurityGoogleBtn = accountsecurityGoogleBtn;
    this.myinfoAccountSChangePwdBtn = myinfoAccountSChangePwdBtn;
    this.myinfoAccountSDeleteAccountBtn = myinfoAccountSDeleteAccountBtn;
    this.myinfoAccountSEMAILArrow = myinfoAccountSEMAILArrow;
    this.myinfoAccountSEMAILBtn = myinfoAccountSEMAILBtn;
    this.myinfoAccountSEMAILRoot = myinfoAccountSEMAILRoot;
    this.myinfoAccountSEMAILTV = myinfoAccountSEMAILTV;
    this.myinfoAccountSFBBtn = myinfoAccountSFBBtn;
    this.myinfoAccountSFBTV = myinfoAccountSFBTV;
    this.myinfoAccountSGoogleBtn = myinfoAccountSGoogleBtn;
    this.myinfoAccountSGoogleTV = myinfoAccountSGoogleTV;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoAccountsecurityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinfoAccountsecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is a separate addView so
    // the returned view is the inflated LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.myinfo_accountsecurity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinfoAccountsecurityFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Thirteen lookups follow, each overwriting id before its check, so id holds the first
      // failing one when the block is left.
      id = R.id.accountsecurity_fbBtn;
      LinearLayout accountsecurityFbBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountsecurityFbBtn == null) {
        break missingId;
      }

      id = R.id.accountsecurity_googleBtn;
      LinearLayout accountsecurityGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountsecurityGoogleBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_accountS_changePwdBtn;
      LinearLayout myinfoAccountSChangePwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSChangePwdBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_accountS_deleteAccountBtn;
      LinearLayout myinfoAccountSDeleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSDeleteAccountBtn == null) {
        break missingId;
      }

      // Each EMAIL view is checked on its own; for example, with the arrow and the text view both
      // missing, only myinfo_accountS_EMAIL_arrow is reported.
      id = R.id.myinfo_accountS_EMAIL_arrow;
      ImageView myinfoAccountSEMAILArrow = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSEMAILArrow == null) {
        break missingId;
      }

      id = R.id.myinfo_accountS_EMAILBtn;
      PressTextView myinfoAccountSEMAILBtn = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSEMAILBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_accountS_EMAILRoot;
      LinearLayout myinfoAccountSEMAILRoot = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSEMAILRoot == null) {
        break missingId;
      }

      id = R.id.myinfo_accountS_EMAILTV;
      TextView myinfoAccountSEMAILTV = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSEMAILTV == null) {
        break missingId;
      }

      // The PressTextView and TextView ids for FB and google are checked after the LinearLayouts
      // at the top, so a layout missing both accountsecurity_fbBtn and myinfo_accountS_FBBtn
      // reports the former.
      id = R.id.myinfo_accountS_FBBtn;
      PressTextView myinfoAccountSFBBtn = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSFBBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_accountS_FBTV;
      TextView myinfoAccountSFBTV = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSFBTV == null) {
        break missingId;
      }

      id = R.id.myinfo_accountS_googleBtn;
      PressTextView myinfoAccountSGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSGoogleBtn == null) {
        break missingId;
      }

      id = R.id.myinfo_accountS_googleTV;
      TextView myinfoAccountSGoogleTV = ViewBindings.findChildViewById(rootView, id);
      if (myinfoAccountSGoogleTV == null) {
        break missingId;
      }

      // Last check; reaching the return below means all thirteen children were found.
      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // Only now is the root cast to LinearLayout, so missing children are reported before a wrong
      // root type.
      return new MyinfoAccountsecurityFragmentBinding((LinearLayout) rootView, accountsecurityFbBtn,
          accountsecurityGoogleBtn, myinfoAccountSChangePwdBtn, myinfoAccountSDeleteAccountBtn,
          myinfoAccountSEMAILArrow, myinfoAccountSEMAILBtn, myinfoAccountSEMAILRoot,
          myinfoAccountSEMAILTV, myinfoAccountSFBBtn, myinfoAccountSFBTV, myinfoAccountSGoogleBtn,
          myinfoAccountSGoogleTV, txtPassword);
    }
    // getResourceName maps the failing id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
