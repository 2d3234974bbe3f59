/*
 * Wraps the login-by-mail screen layout in one object that holds a typed reference to the root and
 * to each of 42 views inside it. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated view to bind, and both paths end in bind. bind looks up
 * every view by its resource id, in the same order as the fields, and builds the object only if
 * all of them are found. If any is absent it throws, naming the first missing id, so a caller
 * never gets a partly filled binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Implements ViewBinding, so getRoot is the one method a caller needs to put the screen on
 * display, for example by passing the root to setContentView. Every other view is reached through
 * a public final field. Instances can only come from bind, because the constructor is private.
 */
public final class ActivityLoginWithMailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root view to that type before building the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is named after its id: snake_case ids are turned into camelCase, and ids that
   * are already camelCase are kept as they are. For example, btn_agree_term becomes btnAgreeTerm,
   * while btnAgreeDetail2 keeps its name.
   */
  @NonNull
  public final ImageView btnAgreeDetail2;

  @NonNull
  public final ImageView btnAgreeDetail3;

  @NonNull
  public final ImageView btnAgreeDetail4;

  /**
   * The field's type fixes which class the view with that id must have. bind assigns the lookup
   * result to a variable of this type, so a view of another class under the same id fails with a
   * ClassCastException rather than a null.
   */
  @NonNull
  public final PressTextView btnAgreeTerm;

  @NonNull
  public final PressImageView btnFbLogin;

  @NonNull
  public final PressTextView btnForget;

  @NonNull
  public final PressTextView btnMailLogin;

  @NonNull
  public final ImageButton btnTxtEmailDelete;

  /**
   * The unusual lowercase t in btntxtPasswordDelete matches the id R.id.btntxtPasswordDelete,
   * which bind looks up, so renaming the field alone would not change the lookup.
   */
  @NonNull
  public final ImageButton btntxtPasswordDelete;

  @NonNull
  public final ImageButton emailPwdShowBtn;

  @NonNull
  public final ImageView ivAgree1;

  @NonNull
  public final ImageView ivAgree2;

  @NonNull
  public final ImageView ivAgree3;

  @NonNull
  public final ImageView ivAgree4;

  @NonNull
  public final ImageView ivAgreeAll;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout. Its views are still found from the
   * root, because the lookup searches the whole tree below it.
   */
  @NonNull
  public final ConstraintLayout layoutAgreeTerms;

  @NonNull
  public final LinearLayout loAgree1;

  @NonNull
  public final LinearLayout loAgree2;

  @NonNull
  public final LinearLayout loAgree3;

  @NonNull
  public final LinearLayout loAgree4;

  @NonNull
  public final LinearLayout loAgreeAll;

  @NonNull
  public final LinearLayout loAgreeItems;

  @NonNull
  public final PressImageView loginGoogleBtn;

  @NonNull
  public final TextView loginViaMailDescTv;

  @NonNull
  public final LinearLayout loginViaMailSnsRoot;

  @NonNull
  public final TextView loginViaMailTitleTv;

  /**
   * Form 1 fields hold the email and password inputs, their labels and their containers. Form 2
   * fields, starting at loginWithMailForm2, hold a separate group with its own button, texts and
   * two images.
   */
  @NonNull
  public final LinearLayout loginWithMailForm1;

  @NonNull
  public final EditText loginWithMailForm1EmailEt;

  @NonNull
  public final RelativeLayout loginWithMailForm1EmailRoot;

  @NonNull
  public final TextView loginWithMailForm1EmailTv;

  @NonNull
  public final TextView loginWithMailForm1EmailTv2;

  @NonNull
  public final EditText loginWithMailForm1PwdEt;

  @NonNull
  public final TextView loginWithMailForm1PwdTv;

  @NonNull
  public final ConstraintLayout loginWithMailForm2;

  @NonNull
  public final PressTextView loginWithMailForm2Btn;

  @NonNull
  public final TextView loginWithMailForm2EmailTv;

  @NonNull
  public final ImageView loginWithMailForm2Iv;

  @NonNull
  public final ImageView loginWithMailForm2Iv1;

  @NonNull
  public final TextView loginWithMailForm2NameTv;

  @NonNull
  public final TextView tvAgreeTitle;

  @NonNull
  public final TextView tvInvalidPassword;

  @NonNull
  public final TextView tvPrivacyAgreement;

  private ActivityLoginWithMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAgreeDetail2, @NonNull ImageView btnAgreeDetail3,
      @NonNull ImageView btnAgreeDetail4, @NonNull PressTextView btnAgreeTerm,
      @NonNull PressImageView btnFbLogin, @NonNull PressTextView btnForget,
      @NonNull PressTextView btnMailLogin, @NonNull ImageButton btnTxtEmailDelete,
      @NonNull ImageButton btntxtPasswordDelete, @NonNull ImageButton emailPwdShowBtn,
      @NonNull ImageView ivAgree1, @NonNull ImageView ivAgree2, @NonNull ImageView ivAgree3,
      @NonNull ImageView ivAgree4, @NonNull ImageView ivAgreeAll,
      @NonNull ConstraintLayout layoutAgreeTerms, @NonNull LinearLayout loAgree1,
      @NonNull LinearLayout loAgree2, @NonNull LinearLayout loAgree3,
      @NonNull LinearLayout loAgree4, @NonNull LinearLayout loAgreeAll,
      @NonNull LinearLayout loAgreeItems, @NonNull PressImageView loginGoogleBtn,
      @NonNull TextView loginViaMailDescTv, @NonNull LinearLayout loginViaMailSnsRoot,
      @NonNull TextView loginViaMailTitleTv, @NonNull LinearLayout loginWithMailForm1,
      @NonNull EditText loginWithMailForm1EmailEt,
      @NonNull RelativeLayout loginWithMailForm1EmailRoot,
      @NonNull TextView loginWithMailForm1EmailTv, @NonNull TextView loginWithMailForm1EmailTv2,
      @NonNull EditText loginWithMailForm1PwdEt, @NonNull TextView loginWithMailForm1PwdTv,
      @NonNull ConstraintLayout loginWithMailForm2, @NonNull PressTextView loginWithMailForm2Btn,
      @NonNull TextView loginWithMailForm2EmailTv, @NonNull ImageView loginWithMailForm2Iv,
      @NonNull ImageView loginWithMailForm2Iv1, @NonNull TextView loginWithMailForm2NameTv,
      @NonNull TextView tvAgreeTitle, @NonNull TextView tvInvalidPassword,
      @NonNull TextView tvPrivacyAgreement) {
    // Each field is final and set exactly once here, so the references stay fixed for the life of
    // the binding, even if the views are later removed from the tree.
    this.rootView = rootView;
    this.btnAgreeDetail2 = btnAgreeDetail2;
    this.btnAgreeDetail3 = btnAgreeDetail3;
    this.btnAgreeDetail4 = btnAgreeDetail4;
    this.btnAgreeTerm = btnAgreeTerm;
    this.btnFbLogin = btnFbLogin;
    this.btnForget = btnForget;
    this.btnMailLogin = btnMailLogin;
    this.btnTxtEmailDelete = btnTxtEmailDelete;
    this.btntxtPasswordDelete = btntxtPasswordDelete;
    this.emailPwdShowBtn = emailPwdShowBtn;
    this.ivAgree1 = ivAgree1;
    this.ivAgree2 = ivAgree2;
    this.ivAgree3 = ivAgree3;
    this.ivAgree4 = ivAgree4;
    this.ivAgreeAll = ivAgreeAll;
    this.layoutAgreeTerms = layoutAgreeTerms;
    this.loAgree1 = loAgree1;
    this.loAgree2 = loAgree2;
    this.loAgree3 = loAgree3;
    this.loAgree4 = loAgree4;
    this.loAgreeAll = loAgreeAll;
    this.loAgreeItems = loAgreeItems;
    this.loginGoogleBtn = loginGoogleBtn;
    this.loginViaMailDescTv = loginViaMailDescTv;
    this.loginViaMailSnsRoot = loginViaMailSnsRoot;
    this.loginViaMailTitleTv = loginViaMailTitleTv;
    this.loginWithMailForm1 = loginWithMailForm1;
    this.loginWithMailForm1EmailEt = loginWithMailForm1EmailEt;
    this.loginWithMailForm1EmailRoot = loginWithMailForm1EmailRoot;
    this.loginWithMailForm1EmailTv = loginWithMailForm1EmailTv;
    this.loginWithMailForm1EmailTv2 = loginWithMailForm1EmailTv2;
    this.loginWithMailForm1PwdEt = loginWithMailForm1PwdEt;
    this.loginWithMailForm1PwdTv = loginWithMailForm1PwdTv;
    this.loginWithMailForm2 = loginWithMailForm2;
    this.loginWithMailForm2Btn = loginWithMailForm2Btn;
    this.loginWithMailForm2EmailTv = loginWithMailForm2EmailTv;
    this.loginWithMailForm2Iv = loginWithMailForm2Iv;
    this.loginWithMailForm2Iv1 = loginWithMailForm2Iv1;
    this.loginWithMailForm2NameTv = loginWithMailForm2NameTv;
    this.tvAgreeTitle = tvAgreeTitle;
    this.tvInvalidPassword = tvInvalidPassword;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
  }

  /**
   * Satisfies ViewBinding.getRoot, with the return type narrowed to ConstraintLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent. The root therefore gets no layout params from a
   * container, and the caller must attach it, for example through setContentView.
   */
  @NonNull
  public static ActivityLoginWithMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it. With it
   * false, parent may be null or may be passed only so the inflater can build matching layout
   * params.
   */
  @NonNull
  public static ActivityLoginWithMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so that inflate returns the layout's own
    // root rather than the parent. A non-null parent here still supplies the layout params for
    // that root.
    View root = inflater.inflate(R.layout.activity_login_with_mail, parent, false);
    // Attaching is done by hand after inflation. This keeps root pointing at the inflated view,
    // which bind needs, rather than at the container that would be returned if the inflater
    // attached it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind, so a layout missing a required view fails the same way
    // whether it was inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Works on any view tree whose top is a ConstraintLayout holding all 42 ids. It allocates the
   * binding only after every lookup succeeds. If rootView is not a ConstraintLayout, the cast in
   * the final return throws ClassCastException, and it does so only after all lookups have passed.
   */
  @NonNull
  public static ActivityLoginWithMailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block works like a chain of guard clauses. Falling off its end is impossible,
    // because the last statement inside it is a return, so code after the block runs only when a
    // break has been taken.
    missingId: {
      // The id is stored in the shared variable before each lookup, not after. A break therefore
      // leaves id holding exactly the id that failed, which the error message below depends on.
      id = R.id.btnAgreeDetail2;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // nothing there carries the id.
      ImageView btnAgreeDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeDetail2 == null) {
        break missingId;
      }

      id = R.id.btnAgreeDetail3;
      ImageView btnAgreeDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeDetail3 == null) {
        break missingId;
      }

      id = R.id.btnAgreeDetail4;
      ImageView btnAgreeDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeDetail4 == null) {
        break missingId;
      }

      // The lookups run in field order. If, say, btn_agree_term and tv_privacy_agreement were both
      // missing, only btn_agree_term would be reported, because the first failed check breaks out
      // before the later ones run.
      id = R.id.btn_agree_term;
      PressTextView btnAgreeTerm = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeTerm == null) {
        break missingId;
      }

      id = R.id.btn_fb_login;
      PressImageView btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btn_forget;
      PressTextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btn_mail_login;
      PressTextView btnMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMailLogin == null) {
        break missingId;
      }

      id = R.id.btnTxtEmailDelete;
      ImageButton btnTxtEmailDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtEmailDelete == null) {
        break missingId;
      }

      id = R.id.btntxtPasswordDelete;
      ImageButton btntxtPasswordDelete = ViewBindings.findChildViewById(rootView, id);
      if (btntxtPasswordDelete == null) {
        break missingId;
      }

      id = R.id.email_pwd_show_btn;
      ImageButton emailPwdShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailPwdShowBtn == null) {
        break missingId;
      }

      id = R.id.ivAgree1;
      ImageView ivAgree1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree1 == null) {
        break missingId;
      }

      id = R.id.ivAgree2;
      ImageView ivAgree2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree2 == null) {
        break missingId;
      }

      id = R.id.ivAgree3;
      ImageView ivAgree3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree3 == null) {
        break missingId;
      }

      id = R.id.ivAgree4;
      ImageView ivAgree4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree4 == null) {
        break missingId;
      }

      id = R.id.ivAgreeAll;
      ImageView ivAgreeAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeAll == null) {
        break missingId;
      }

      // Nested layouts such as this one are checked like any leaf view. A missing container fails
      // the bind even if the views inside it would have been found.
      id = R.id.layout_agree_terms;
      ConstraintLayout layoutAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreeTerms == null) {
        break missingId;
      }

      id = R.id.loAgree1;
      LinearLayout loAgree1 = ViewBindings.findChildViewById(rootView, id);
      if (loAgree1 == null) {
        break missingId;
      }

      id = R.id.loAgree2;
      LinearLayout loAgree2 = ViewBindings.findChildViewById(rootView, id);
      if (loAgree2 == null) {
        break missingId;
      }

      id = R.id.loAgree3;
      LinearLayout loAgree3 = ViewBindings.findChildViewById(rootView, id);
      if (loAgree3 == null) {
        break missingId;
      }

      id = R.id.loAgree4;
      LinearLayout loAgree4 = ViewBindings.findChildViewById(rootView, id);
      if (loAgree4 == null) {
        break missingId;
      }

      id = R.id.loAgreeAll;
      LinearLayout loAgreeAll = ViewBindings.findChildViewById(rootView, id);
      if (loAgreeAll == null) {
        break missingId;
      }

      id = R.id.loAgreeItems;
      LinearLayout loAgreeItems = ViewBindings.findChildViewById(rootView, id);
      if (loAgreeItems == null) {
        break missingId;
      }

      id = R.id.login_google_btn;
      PressImageView loginGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleBtn == null) {
        break missingId;
      }

      id = R.id.login_via_mail_desc_tv;
      TextView loginViaMailDescTv = ViewBindings.findChildViewById(rootView, id);
      if (loginViaMailDescTv == null) {
        break missingId;
      }

      id = R.id.login_via_mail_sns_root;
      LinearLayout loginViaMailSnsRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginViaMailSnsRoot == null) {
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

      id = R.id.login_with_mail_form_1_email_et;
      EditText loginWithMailForm1EmailEt = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1EmailEt == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_1_email_root;
      RelativeLayout loginWithMailForm1EmailRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1EmailRoot == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_1_email_tv;
      TextView loginWithMailForm1EmailTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1EmailTv == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_1_email_tv2;
      TextView loginWithMailForm1EmailTv2 = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1EmailTv2 == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_1_pwd_et;
      EditText loginWithMailForm1PwdEt = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1PwdEt == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_1_pwd_tv;
      TextView loginWithMailForm1PwdTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm1PwdTv == null) {
        break missingId;
      }

      // Form 2 views are required just like form 1 views. Both groups must exist in the layout at
      // the same time, whichever one the screen shows.
      id = R.id.login_with_mail_form_2;
      ConstraintLayout loginWithMailForm2 = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm2 == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_2_btn;
      PressTextView loginWithMailForm2Btn = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm2Btn == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_2_email_tv;
      TextView loginWithMailForm2EmailTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm2EmailTv == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_2_iv;
      ImageView loginWithMailForm2Iv = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm2Iv == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_2_iv1;
      ImageView loginWithMailForm2Iv1 = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm2Iv1 == null) {
        break missingId;
      }

      id = R.id.login_with_mail_form_2_name_tv;
      TextView loginWithMailForm2NameTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMailForm2NameTv == null) {
        break missingId;
      }

      id = R.id.tvAgreeTitle;
      TextView tvAgreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTitle == null) {
        break missingId;
      }

      id = R.id.tvInvalidPassword;
      TextView tvInvalidPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidPassword == null) {
        break missingId;
      }

      // This is the final lookup. Passing it means all 42 child views were found, and control
      // moves on to building the binding.
      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two views of the same type, such as ivAgree1 and ivAgree2, would still compile
      // but would bind them to the wrong fields.
      return new ActivityLoginWithMailBinding((ConstraintLayout) rootView, btnAgreeDetail2,
          btnAgreeDetail3, btnAgreeDetail4, btnAgreeTerm, btnFbLogin, btnForget, btnMailLogin,
          btnTxtEmailDelete, btntxtPasswordDelete, emailPwdShowBtn, ivAgree1, ivAgree2, ivAgree3,
          ivAgree4, ivAgreeAll, layoutAgreeTerms, loAgree1, loAgree2, loAgree3, loAgree4, loAgreeAll,
          loAgreeItems, loginGoogleBtn, loginViaMailDescTv, loginViaMailSnsRoot, loginViaMailTitleTv,
          loginWithMailForm1, loginWithMailForm1EmailEt, loginWithMailForm1EmailRoot,
          loginWithMailForm1EmailTv, loginWithMailForm1EmailTv2, loginWithMailForm1PwdEt,
          loginWithMailForm1PwdTv, loginWithMailForm2, loginWithMailForm2Btn,
          loginWithMailForm2EmailTv, loginWithMailForm2Iv, loginWithMailForm2Iv1,
          loginWithMailForm2NameTv, tvAgreeTitle, tvInvalidPassword, tvPrivacyAgreement);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName turns that
    // int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so the failure surfaces at bind time, rather than as a
    // later null dereference in code that uses the fields. The message names the resource, so the
    // missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
