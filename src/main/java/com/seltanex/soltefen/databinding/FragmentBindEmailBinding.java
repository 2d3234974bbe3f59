/*
 * Gives typed access to the views of the fragment_bind_email layout: two EditText inputs, their
 * RelativeLayout wrappers, a LinearLayout and seven TextViews under a LinearLayout root. Callers
 * either call inflate, which builds the view tree and hands its root to bind, or call bind on a
 * root they already inflated. bind resolves every child by id and passes them all to the private
 * constructor, so the fields are set once and never change. A root that lacks any listed child
 * makes bind throw instead of returning a partial binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class FragmentBindEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its name with the static bind method; Java keeps field and method names apart, so both
   * can be used without clashing.
   */
  @NonNull
  public final TextView bind;

  @NonNull
  public final LinearLayout changeEmailLayout;

  @NonNull
  public final TextView changeEmailTv;

  @NonNull
  public final TextView currentEmailTv;

  @NonNull
  public final EditText email;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final TextView emailStateTv;

  @NonNull
  public final EditText password;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final TextView sendEmailRetryTv;

  @NonNull
  public final TextView sendEmailTipsTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is a
   * non-null view from the same tree.
   */
  private FragmentBindEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView bind,
      @NonNull LinearLayout changeEmailLayout, @NonNull TextView changeEmailTv,
      @NonNull TextView currentEmailTv, @NonNull EditText email, @NonNull RelativeLayout emailLayout,
      @NonNull TextView emailStateTv, @NonNull EditText password,
      @NonNull RelativeLayout passwordLayout, @NonNull TextView sendEmailRetryTv,
      @NonNull TextView sendEmailTipsTv, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.bind = bind;
    this.changeEmailLayout = changeEmailLayout;
    this.changeEmailTv = changeEmailTv;
    this.currentEmailTv = currentEmailTv;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailStateTv = emailStateTv;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.sendEmailRetryTv = sendEmailRetryTv;
    this.sendEmailTipsTv = sendEmailTipsTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height from the XML are not applied
    // to a container; use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout parameters for the root. attachToRoot is
    // false so the call returns the layout's own root, not the parent, and bind can cast it.
    View root = inflater.inflate(R.layout.fragment_bind_email, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEmailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // Lookups run in a fixed order starting with R.id.bind, so when several views are absent only
    // the first in this order is reported.
    missingId: {
      id = R.id.bind;
      TextView bind = ViewBindings.findChildViewById(rootView, id);
      if (bind == null) {
        break missingId;
      }

      id = R.id.change_email_layout;
      LinearLayout changeEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailLayout == null) {
        break missingId;
      }

      id = R.id.change_email_tv;
      TextView changeEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailTv == null) {
        break missingId;
      }

      id = R.id.current_email_tv;
      TextView currentEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailTv == null) {
        break missingId;
      }

      id = R.id.email;
      // The result is assigned to the declared type without a runtime check inside the lookup, so
      // a view of another class under this id fails here with ClassCastException, not with the
      // missing-view error.
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_state_tv;
      TextView emailStateTv = ViewBindings.findChildViewById(rootView, id);
      if (emailStateTv == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.send_email_retry_tv;
      TextView sendEmailRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailRetryTv == null) {
        break missingId;
      }

      id = R.id.send_email_tips_tv;
      TextView sendEmailTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailTipsTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentBindEmailBinding((LinearLayout) rootView, bind, changeEmailLayout,
          changeEmailTv, currentEmailTv, email, emailLayout, emailStateTv, password, passwordLayout,
          sendEmailRetryTv, sendEmailTipsTv, tipsTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // the resources do not know would make this call throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
