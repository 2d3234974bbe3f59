/*
 * Wraps the setting_uploader_item layout, a ConstraintLayout root with two ImageViews and two
 * TextViews for a name and a relation. The inflate overloads inflate without attaching and pass
 * the root to bind. bind resolves the children by ID in declaration order and constructs the
 * binding, or throws with the resource name of the first ID not found. The settingUploaderRoot
 * field and getRoot return the same root view.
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

public final class SettingUploaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbIv;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Same object as rootView, taken from the root by cast rather than by ID lookup.
   */
  @NonNull
  public final ConstraintLayout settingUploaderRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelation;

  private SettingUploaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbIv,
      @NonNull ImageView ivAvatar, @NonNull ConstraintLayout settingUploaderRoot,
      @NonNull TextView tvName, @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.cbIv = cbIv;
    this.ivAvatar = ivAvatar;
    this.settingUploaderRoot = settingUploaderRoot;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingUploaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingUploaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself; attachToParent true adds it
    // once below and needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_uploader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUploaderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cb_iv;
      ImageView cbIv = ViewBindings.findChildViewById(rootView, id);
      if (cbIv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No lookup is needed because the root fills this role. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout settingUploaderRoot = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      return new SettingUploaderItemBinding((ConstraintLayout) rootView, cbIv, ivAvatar,
          settingUploaderRoot, tvName, tvRelation);
    }
    // For example, if cb_iv and ivAvatar are found but tvName is not, id still equals R.id.tvName
    // here, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
