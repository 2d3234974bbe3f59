/*
 * Binds the activity_improve_user layout, whose root is a LinearLayout, to typed fields. These are
 * two images, a PressTextView, an EditText, two title TextViews, and the root again as loRoot.
 * inflate builds the view tree and passes its root to bind. bind finds six children by id,
 * stopping at the first absent one with a NullPointerException that names it, and only then casts
 * the root.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityImproveUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBabyAvatarTipsIv;

  @NonNull
  public final ImageView improveUserAvatar;

  @NonNull
  public final PressTextView improveUserBtn;

  /**
   * Typed as EditText, so callers can read and change the entered text through it directly.
   */
  @NonNull
  public final EditText improveUserNameTv;

  @NonNull
  public final TextView improveUserTitleTv;

  @NonNull
  public final TextView improveUserTitleTv2;

  /**
   * The same object as rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout loRoot;

  private ActivityImproveUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBabyAvatarTipsIv, @NonNull ImageView improveUserAvatar,
      @NonNull PressTextView improveUserBtn, @NonNull EditText improveUserNameTv,
      @NonNull TextView improveUserTitleTv, @NonNull TextView improveUserTitleTv2,
      @NonNull LinearLayout loRoot) {
    this.rootView = rootView;
    this.addBabyAvatarTipsIv = addBabyAvatarTipsIv;
    this.improveUserAvatar = improveUserAvatar;
    this.improveUserBtn = improveUserBtn;
    this.improveUserNameTv = improveUserNameTv;
    this.improveUserTitleTv = improveUserTitleTv;
    this.improveUserTitleTv2 = improveUserTitleTv2;
    this.loRoot = loRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImproveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImproveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root, not parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_improve_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImproveUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in this order, and id is updated first each time, so a break leaves
      // the absent id in it.
      id = R.id.add_baby_avatar_tips_iv;
      ImageView addBabyAvatarTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (addBabyAvatarTipsIv == null) {
        break missingId;
      }

      id = R.id.improve_user_avatar;
      ImageView improveUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (improveUserAvatar == null) {
        break missingId;
      }

      id = R.id.improve_user_btn;
      PressTextView improveUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (improveUserBtn == null) {
        break missingId;
      }

      id = R.id.improve_user_name_tv;
      EditText improveUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (improveUserNameTv == null) {
        break missingId;
      }

      id = R.id.improve_user_title_tv;
      TextView improveUserTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (improveUserTitleTv == null) {
        break missingId;
      }

      id = R.id.improve_user_title_tv2;
      TextView improveUserTitleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (improveUserTitleTv2 == null) {
        break missingId;
      }

      // This cast runs after every lookup succeeds, so a root that is not a LinearLayout is
      // reported as ClassCastException only when all six children exist.
      LinearLayout loRoot = (LinearLayout) rootView;

      return new ActivityImproveUserBinding((LinearLayout) rootView, addBabyAvatarTipsIv,
          improveUserAvatar, improveUserBtn, improveUserNameTv, improveUserTitleTv,
          improveUserTitleTv2, loRoot);
    }
    // For example, if only improve_user_title_tv2 is absent, the first five lookups pass, id holds
    // R.id.improve_user_title_tv2, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
