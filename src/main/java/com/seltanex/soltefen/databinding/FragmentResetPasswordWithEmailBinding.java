/*
 * Gives typed access to the fragment_reset_password_with_email layout under a LinearLayout root: a
 * PressTextView, an EditText, a TextView and a LinearLayout child, plus layoutInput. Unlike the
 * other fields, layoutInput is not looked up; it is the root LinearLayout itself, so getRoot() and
 * layoutInput return the same object. inflate builds the tree and passes its root to bind. bind
 * throws NullPointerException naming the first of its four looked-up ids that is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FragmentResetPasswordWithEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView btnSend;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout layoutDone;

  /**
   * The same object as rootView. Changing it, for example its visibility, affects the whole
   * layout, including layoutDone, which sits below the root.
   */
  @NonNull
  public final LinearLayout layoutInput;

  private FragmentResetPasswordWithEmailBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView btnSend, @NonNull EditText editEmail, @NonNull TextView email,
      @NonNull LinearLayout layoutDone, @NonNull LinearLayout layoutInput) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editEmail = editEmail;
    this.email = email;
    this.layoutDone = layoutDone;
    this.layoutInput = layoutInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts twice,
    // once for rootView and once for layoutInput.
    View root = inflater.inflate(R.layout.fragment_reset_password_with_email, parent, false);
    // parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordWithEmailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // Only four ids are checked, in order btn_send, edit_email, email, layout_done, so the
    // exception can name only one of these.
    missingId: {
      id = R.id.btn_send;
      PressTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.layout_done;
      LinearLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      // No lookup is done for this field: it takes the root itself, so it can never be absent and
      // relies on the same LinearLayout cast as rootView.
      LinearLayout layoutInput = (LinearLayout) rootView;

      return new FragmentResetPasswordWithEmailBinding((LinearLayout) rootView, btnSend, editEmail,
          email, layoutDone, layoutInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
