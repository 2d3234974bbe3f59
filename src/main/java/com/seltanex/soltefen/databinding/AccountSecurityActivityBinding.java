/*
 * Wraps the root of the account_security_activity layout without binding any child view, so
 * callers get only getRoot. inflate builds the view and passes it to bind, which checks it for
 * null and wraps it without a type cast.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class AccountSecurityActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AccountSecurityActivityBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_security_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityActivityBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs, and the
    // root may be any View type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AccountSecurityActivityBinding(rootView);
  }
}
