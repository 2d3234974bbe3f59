/*
 * Binds the views of the activity_login_verify layout, whose root is a LinearLayout, to typed
 * final fields. The inflate overloads create the tree and call bind. bind finds each of the
 * sixteen required children by id, stops at the first one that is absent and throws, and otherwise
 * passes all of them to the private constructor. Callers therefore get either a complete binding
 * or an exception, never fields left null.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ActivityLoginVerifyBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself; getRoot returns it and no other field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardView1;

  @NonNull
  public final FrameLayout cardView2;

  @NonNull
  public final FrameLayout cardView3;

  @NonNull
  public final FrameLayout cardView4;

  /**
   * Each numbered group (cardView, edt, line) consists of separate views bound from distinct ids,
   * such as edt_1 through edt_4, and bind checks them in ascending order.
   */
  @NonNull
  public final EditText edt1;

  @NonNull
  public final EditText edt2;

  @NonNull
  public final EditText edt3;

  @NonNull
  public final EditText edt4;

  @NonNull
  public final EditText etFake;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView tvConfirmationDesc;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final View vBlock;

  /**
   * Private so that only bind creates instances; same-typed arguments sit side by side, so their
   * order must match the call in bind.
   */
  private ActivityLoginVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardView1, @NonNull FrameLayout cardView2,
      @NonNull FrameLayout cardView3, @NonNull FrameLayout cardView4, @NonNull EditText edt1,
      @NonNull EditText edt2, @NonNull EditText edt3, @NonNull EditText edt4,
      @NonNull EditText etFake, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull TextView tvConfirmationDesc, @NonNull TextView tvResend,
      @NonNull View vBlock) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.edt1 = edt1;
    this.edt2 = edt2;
    this.edt3 = edt3;
    this.edt4 = edt4;
    this.etFake = etFake;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tvConfirmationDesc = tvConfirmationDesc;
    this.tvResend = tvResend;
    this.vBlock = vBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the root
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off in this call and done by addView below, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_verify, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because lookups run in this order, the earliest absent child is the one reported; if edt_2
    // and tv_resend were both absent, the message would name edt_2.
    missingId: {
      id = R.id.cardView1;
      // Looks only below the root, returning null when no descendant has the id.
      FrameLayout cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      FrameLayout cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      FrameLayout cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      FrameLayout cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.edt_1;
      EditText edt1 = ViewBindings.findChildViewById(rootView, id);
      if (edt1 == null) {
        break missingId;
      }

      id = R.id.edt_2;
      EditText edt2 = ViewBindings.findChildViewById(rootView, id);
      if (edt2 == null) {
        break missingId;
      }

      id = R.id.edt_3;
      EditText edt3 = ViewBindings.findChildViewById(rootView, id);
      if (edt3 == null) {
        break missingId;
      }

      id = R.id.edt_4;
      EditText edt4 = ViewBindings.findChildViewById(rootView, id);
      if (edt4 == null) {
        break missingId;
      }

      id = R.id.etFake;
      EditText etFake = ViewBindings.findChildViewById(rootView, id);
      if (etFake == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_desc;
      TextView tvConfirmationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationDesc == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.vBlock;
      View vBlock = ViewBindings.findChildViewById(rootView, id);
      if (vBlock == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout; it
      // runs only after all lookups have succeeded.
      return new ActivityLoginVerifyBinding((LinearLayout) rootView, cardView1, cardView2, cardView3,
          cardView4, edt1, edt2, edt3, edt4, etFake, line1, line2, line3, line4, tvConfirmationDesc,
          tvResend, vBlock);
    }
    // Converts the id to its package:id/entry resource name so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
