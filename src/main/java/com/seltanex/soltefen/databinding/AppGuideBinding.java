/*
 * Inflates or binds the app_guide layout and holds direct references to its ten looked-up child
 * views plus the RelativeLayout root, so callers reach them as fields instead of repeated id
 * lookups. Callers start at one of the inflate overloads, which inflate the layout and hand the
 * root to bind, or they call bind directly on a view that already holds this layout. bind resolves
 * each child in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. All fields are final and set once by the private constructor, so an instance always refers
 * to the one view tree it was built from.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.SwitchPoint;

public final class AppGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox loading4TestCb;

  @NonNull
  public final PressImageView loading4TestQr;

  @NonNull
  public final LinearLayout loadingDividerRoot;

  @NonNull
  public final SwitchPoint loadingPi;

  @NonNull
  public final PressTextView loadingSignInBtn;

  @NonNull
  public final PressTextView loadingSignUpBtn;

  @NonNull
  public final LinearLayout loadingSnsRoot;

  @NonNull
  public final ViewPager2 loadingVp;

  @NonNull
  public final PressImageView loginFbBtn;

  @NonNull
  public final PressImageView loginGoogleBtn;

  @NonNull
  public final RelativeLayout loginGuideRoot;

  private AppGuideBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox loading4TestCb,
      @NonNull PressImageView loading4TestQr, @NonNull LinearLayout loadingDividerRoot,
      @NonNull SwitchPoint loadingPi, @NonNull PressTextView loadingSignInBtn,
      @NonNull PressTextView loadingSignUpBtn, @NonNull LinearLayout loadingSnsRoot,
      @NonNull ViewPager2 loadingVp, @NonNull PressImageView loginFbBtn,
      @NonNull PressImageView loginGoogleBtn, @NonNull RelativeLayout loginGuideRoot) {
    this.rootView = rootView;
    this.loading4TestCb = loading4TestCb;
    this.loading4TestQr = loading4TestQr;
    this.loadingDividerRoot = loadingDividerRoot;
    this.loadingPi = loadingPi;
    this.loadingSignInBtn = loadingSignInBtn;
    this.loadingSignUpBtn = loadingSignUpBtn;
    this.loadingSnsRoot = loadingSnsRoot;
    this.loadingVp = loadingVp;
    this.loginFbBtn = loginFbBtn;
    this.loginGoogleBtn = loginGoogleBtn;
    this.loginGuideRoot = loginGuideRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no LayoutParams from a container and is not attached
    // anywhere; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the layout's own root rather than
    // the parent; attaching is done separately below, while the parent still lets the inflater
    // build LayoutParams matching the container type.
    View root = inflater.inflate(R.layout.app_guide, parent, false);
    // A true attachToParent expects a non-null parent; the root is added after full inflation and
    // before bind, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the view may already
    // sit in the parent.
    return bind(root);
  }

  @NonNull
  public static AppGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each step stores the id before its lookup so that a break leaves id holding exactly the view
    // that was absent; for example if loading_pi is missing, the three earlier lookups succeed,
    // the break happens with id equal to R.id.loading_pi, and the later six lookups never run.
    missingId: {
      id = R.id.loading_4_test_cb;
      // ViewBindings.findChildViewById searches below the root rather than the root itself, and
      // yields null when no match exists.
      CheckBox loading4TestCb = ViewBindings.findChildViewById(rootView, id);
      if (loading4TestCb == null) {
        break missingId;
      }

      id = R.id.loading_4_test_qr;
      PressImageView loading4TestQr = ViewBindings.findChildViewById(rootView, id);
      if (loading4TestQr == null) {
        break missingId;
      }

      id = R.id.loading_divider_root;
      LinearLayout loadingDividerRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDividerRoot == null) {
        break missingId;
      }

      id = R.id.loading_pi;
      SwitchPoint loadingPi = ViewBindings.findChildViewById(rootView, id);
      if (loadingPi == null) {
        break missingId;
      }

      id = R.id.loading_sign_in_btn;
      PressTextView loadingSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingSignInBtn == null) {
        break missingId;
      }

      id = R.id.loading_sign_up_btn;
      PressTextView loadingSignUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingSignUpBtn == null) {
        break missingId;
      }

      id = R.id.loading_sns_root;
      LinearLayout loadingSnsRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingSnsRoot == null) {
        break missingId;
      }

      id = R.id.loading_vp;
      ViewPager2 loadingVp = ViewBindings.findChildViewById(rootView, id);
      if (loadingVp == null) {
        break missingId;
      }

      id = R.id.login_fb_btn;
      PressImageView loginFbBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginFbBtn == null) {
        break missingId;
      }

      id = R.id.login_google_btn;
      PressImageView loginGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleBtn == null) {
        break missingId;
      }

      // This cast, like the one in the constructor call, throws ClassCastException if the layout's
      // root is not a RelativeLayout, a separate failure from the missing-id path.
      RelativeLayout loginGuideRoot = (RelativeLayout) rootView;

      return new AppGuideBinding((RelativeLayout) rootView, loading4TestCb, loading4TestQr,
          loadingDividerRoot, loadingPi, loadingSignInBtn, loadingSignUpBtn, loadingSnsRoot,
          loadingVp, loginFbBtn, loginGoogleBtn, loginGuideRoot);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, made of package, type and entry name, so the message points at the layout entry to
    // fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
