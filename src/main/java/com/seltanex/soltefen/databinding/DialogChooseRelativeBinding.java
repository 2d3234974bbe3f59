/*
 * Binds the dialog_choose_relative layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds three required views by id and stores them, with the root, in one
 * immutable object. Callers holding an already inflated view can call bind directly. When a
 * required view is absent, bind stops at the first one it misses and throws, so no partly filled
 * binding is ever returned.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DialogChooseRelativeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutArrayButton;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final EditText txtRetiveOther;

  private DialogChooseRelativeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutArrayButton, @NonNull LinearLayout layoutOther,
      @NonNull EditText txtRetiveOther) {
    this.rootView = rootView;
    this.layoutArrayButton = layoutArrayButton;
    this.layoutOther = layoutOther;
    this.txtRetiveOther = txtRetiveOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done by the next step, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRelativeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves the labeled block before the
    // constructor runs. For example, if layoutArrayButton is found but layoutOther is not, id
    // still holds R.id.layoutOther when the name is resolved below.
    missingId: {
      id = R.id.layoutArrayButton;
      LinearLayout layoutArrayButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrayButton == null) {
        break missingId;
      }

      id = R.id.layoutOther;
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.txtRetiveOther;
      EditText txtRetiveOther = ViewBindings.findChildViewById(rootView, id);
      if (txtRetiveOther == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogChooseRelativeBinding((LinearLayout) rootView, layoutArrayButton,
          layoutOther, txtRetiveOther);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
