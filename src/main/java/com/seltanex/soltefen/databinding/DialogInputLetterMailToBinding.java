/*
 * Binds the dialog_input_letter_mail_to layout, rooted in a ConstraintLayout, to five typed views.
 * These are a close image, a confirm button and an email input from the imported BL view classes,
 * plus title and content TextViews. inflate creates the tree and delegates to bind. bind checks
 * each required id in order and builds the immutable binding only when all exist. A missing view
 * makes bind throw, naming the first one it could not find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class DialogInputLetterMailToBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final BLTextView btnConfirm;

  /**
   * Declared as BLEditText, so the view with et_input_email in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final BLEditText etInputEmail;

  @NonNull
  public final TextView simpleDialogContent;

  @NonNull
  public final TextView simpleDialogTitle;

  private DialogInputLetterMailToBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull BLTextView btnConfirm,
      @NonNull BLEditText etInputEmail, @NonNull TextView simpleDialogContent,
      @NonNull TextView simpleDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.etInputEmail = etInputEmail;
    this.simpleDialogContent = simpleDialogContent;
    this.simpleDialogTitle = simpleDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputLetterMailToBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputLetterMailToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent for layout params only; a true attachToParent then relies
    // on parent being non-null for addView.
    View root = inflater.inflate(R.layout.dialog_input_letter_mail_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputLetterMailToBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run btn_close, btn_confirm, et_input_email, simple_dialog_content,
    // simple_dialog_title. If et_input_email is the first missing one, two lookups succeed before
    // the break, and id holds R.id.et_input_email.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // Declared as BLTextView, so the view with btn_confirm must be a BLTextView or a subclass.
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_input_email;
      BLEditText etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      id = R.id.simple_dialog_content;
      TextView simpleDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogContent == null) {
        break missingId;
      }

      id = R.id.simple_dialog_title;
      TextView simpleDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleDialogTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogInputLetterMailToBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          etInputEmail, simpleDialogContent, simpleDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing id becomes the exception text, making a wrong id easy to
    // trace to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
