/*
 * Gives typed access to the fragment_reset_password_with_phone layout under a FrameLayout root.
 * The root holds a ScrollView (layoutInput), a FrameLayout (layoutDone), three EditText fields,
 * two PressTextView controls, a TextView and a plain View named vDevide. inflate builds the tree
 * and passes its root to bind, which resolves all nine children by id in a fixed order and hands
 * them to the private constructor. Because every lookup must succeed before the constructor runs,
 * each public field of a returned binding is non-null. The first absent id stops binding with a
 * NullPointerException that names it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FragmentResetPasswordWithPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressTextView btnSubmit;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final FrameLayout layoutDone;

  /**
   * Here layoutInput is a looked-up ScrollView child, not the root as it is in
   * FragmentResetPasswordWithEmailBinding.
   */
  @NonNull
  public final ScrollView layoutInput;

  @NonNull
  public final PressTextView sendVerificationCode;

  @NonNull
  public final TextView tvAreaCode;

  /**
   * Typed as a plain View, so the lookup accepts any view class under v_devide, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View vDevide;

  private FragmentResetPasswordWithPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull PressTextView btnSubmit, @NonNull EditText editCode,
      @NonNull EditText editPassword, @NonNull EditText editPhone,
      @NonNull FrameLayout layoutDone, @NonNull ScrollView layoutInput,
      @NonNull PressTextView sendVerificationCode, @NonNull TextView tvAreaCode,
      @NonNull View vDevide) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.layoutDone = layoutDone;
    this.layoutInput = layoutInput;
    this.sendVerificationCode = sendVerificationCode;
    this.tvAreaCode = tvAreaCode;
    this.vDevide = vDevide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the FrameLayout root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's FrameLayout root, which bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_reset_password_with_phone, parent, false);
    // attachToParent set to true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordWithPhoneBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // Ids are checked from btn_submit through v_devide; if several are absent, only the first in
    // this sequence appears in the exception.
    missingId: {
      id = R.id.btn_submit;
      PressTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      // R.id.layout_done is the same id that FragmentResetPasswordWithEmailBinding looks up. Each
      // binding assigns it to its own type, FrameLayout here, so the view under this id in this
      // layout must be a FrameLayout.
      id = R.id.layout_done;
      FrameLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.layout_input;
      // The lookup does not check the view's class, so a view under layout_input that is not a
      // ScrollView fails with ClassCastException rather than the missing-view error.
      ScrollView layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.send_verification_code;
      PressTextView sendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.v_devide;
      View vDevide = ViewBindings.findChildViewById(rootView, id);
      if (vDevide == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a FrameLayout or this cast
      // throws.
      return new FragmentResetPasswordWithPhoneBinding((FrameLayout) rootView, btnSubmit, editCode,
          editPassword, editPhone, layoutDone, layoutInput, sendVerificationCode, tvAreaCode,
          vDevide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
