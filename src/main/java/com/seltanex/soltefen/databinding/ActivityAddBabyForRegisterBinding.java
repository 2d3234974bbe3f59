/*
 * Binds the activity_add_baby_for_register layout through twelve public fields, including the
 * back, invite and create buttons, the avatar image, the LayoutGetGender and LayoutGetRelationship
 * widgets, and the name and birthday fields. bind checks the required children in a fixed order
 * and throws on the first missing one. The loDuplicateBaby child is an included layout, so its
 * view is wrapped in a nested LayoutDuplicatedBabyBinding rather than stored directly. The root
 * must be a FrameLayout.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.LayoutGetGender;
import com.seltanex.soltefen.widgets.LayoutGetRelationship;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityAddBabyForRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressImageView addBabyForRegisterBackBtn;

  @NonNull
  public final PressTextView addBabyForRegisterInviteBtn;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final PressTextView btnCreate;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final LayoutGetGender layoutGetGender;

  @NonNull
  public final LayoutGetRelationship layoutGetRelationship;

  /**
   * This field is a nested binding, not a view, so the children of the included layout are reached
   * through it.
   */
  @NonNull
  public final LayoutDuplicatedBabyBinding loDuplicateBaby;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * It is set by casting the root rather than by an ID lookup, so it can never trigger the
   * missing-view error, and getRoot() returns the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final EditText txtName;

  private ActivityAddBabyForRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull PressImageView addBabyForRegisterBackBtn,
      @NonNull PressTextView addBabyForRegisterInviteBtn, @NonNull ImageView avatarIv,
      @NonNull PressTextView btnCreate, @NonNull LinearLayout genderLayout,
      @NonNull LayoutGetGender layoutGetGender, @NonNull LayoutGetRelationship layoutGetRelationship,
      @NonNull LayoutDuplicatedBabyBinding loDuplicateBaby, @NonNull LinearLayout parentLayout,
      @NonNull FrameLayout rootLayout, @NonNull TextView tvBirthday, @NonNull EditText txtName) {
    this.rootView = rootView;
    this.addBabyForRegisterBackBtn = addBabyForRegisterBackBtn;
    this.addBabyForRegisterInviteBtn = addBabyForRegisterInviteBtn;
    this.avatarIv = avatarIv;
    this.btnCreate = btnCreate;
    this.genderLayout = genderLayout;
    this.layoutGetGender = layoutGetGender;
    this.layoutGetRelationship = layoutGetRelationship;
    this.loDuplicateBaby = loDuplicateBaby;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
    this.tvBirthday = tvBirthday;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBabyForRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBabyForRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and addView attaches the root when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_baby_for_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBabyForRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The first miss decides the message. For example, if both avatar_iv and txtName are absent,
    // the break happens while id holds R.id.avatar_iv, and txtName is never checked.
    missingId: {
      id = R.id.add_baby_for_register_back_btn;
      PressImageView addBabyForRegisterBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBabyForRegisterBackBtn == null) {
        break missingId;
      }

      id = R.id.add_baby_for_register_invite_btn;
      PressTextView addBabyForRegisterInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBabyForRegisterInviteBtn == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // In this layout btn_create is a PressTextView, while the family-tree tag layout uses the
      // same ID name for a PressImageView, so each binding's type follows its own layout.
      id = R.id.btn_create;
      PressTextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.layoutGetGender;
      LayoutGetGender layoutGetGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetGender == null) {
        break missingId;
      }

      id = R.id.layoutGetRelationship;
      LayoutGetRelationship layoutGetRelationship = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetRelationship == null) {
        break missingId;
      }

      id = R.id.loDuplicateBaby;
      // It is found as a plain View because only the nested binding needs to know what the
      // included layout contains.
      View loDuplicateBaby = ViewBindings.findChildViewById(rootView, id);
      if (loDuplicateBaby == null) {
        break missingId;
      }
      // The nested bind runs immediately. Anything it throws leaves this method directly rather
      // than through the missingId path, and the later lookups, such as tvBirthday, are not
      // reached.
      LayoutDuplicatedBabyBinding binding_loDuplicateBaby = LayoutDuplicatedBabyBinding.bind(loDuplicateBaby);

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // rootLayout is the root view itself
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.txtName;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice, here and for rootLayout. A root of another type
      // therefore fails at the earlier rootLayout cast, after the first nine lookups have already
      // succeeded.
      return new ActivityAddBabyForRegisterBinding((FrameLayout) rootView, addBabyForRegisterBackBtn,
          addBabyForRegisterInviteBtn, avatarIv, btnCreate, genderLayout, layoutGetGender,
          layoutGetRelationship, binding_loDuplicateBaby, parentLayout, rootLayout, tvBirthday,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
