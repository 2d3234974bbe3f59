/*
 * Wraps the view tree of the pig_upload_permission_activity layout in typed, final references, so
 * callers reach its cancel and save texts, card container and list without repeated lookups. Both
 * inflate overloads build the tree and hand it to bind. bind resolves each required child by id in
 * a fixed order and throws at the first id it cannot find. The private constructor runs only after
 * every lookup has succeeded.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class PigUploadPermissionActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pigUploadPermissionCancel;

  /**
   * bind does not look this up by id; it fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final FrameLayout pigUploadPermissionRoot;

  @NonNull
  public final TextView pigUploadPermissionSave;

  @NonNull
  public final LinearLayout uploadPermissionCardRoot;

  @NonNull
  public final RecyclerView uploadPermissionRv;

  private PigUploadPermissionActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pigUploadPermissionCancel, @NonNull FrameLayout pigUploadPermissionRoot,
      @NonNull TextView pigUploadPermissionSave, @NonNull LinearLayout uploadPermissionCardRoot,
      @NonNull RecyclerView uploadPermissionRv) {
    this.rootView = rootView;
    this.pigUploadPermissionCancel = pigUploadPermissionCancel;
    this.pigUploadPermissionRoot = pigUploadPermissionRoot;
    this.pigUploadPermissionSave = pigUploadPermissionSave;
    this.uploadPermissionCardRoot = uploadPermissionCardRoot;
    this.uploadPermissionRv = uploadPermissionRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PigUploadPermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to turn them into layout
    // params, and the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PigUploadPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns this layout's root rather than the parent. Attaching is then done by hand, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pig_upload_permission_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PigUploadPermissionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // holding the first view not found. For example, if the save text is absent, id holds
    // R.id.pig_upload_permission_save and the cancel lookup before it has already succeeded.
    missingId: {
      id = R.id.pig_upload_permission_cancel;
      TextView pigUploadPermissionCancel = ViewBindings.findChildViewById(rootView, id);
      if (pigUploadPermissionCancel == null) {
        break missingId;
      }

      // This cast runs only after the cancel lookup succeeds, and it throws ClassCastException if
      // the inflated root is not a FrameLayout.
      FrameLayout pigUploadPermissionRoot = (FrameLayout) rootView;

      id = R.id.pig_upload_permission_save;
      TextView pigUploadPermissionSave = ViewBindings.findChildViewById(rootView, id);
      if (pigUploadPermissionSave == null) {
        break missingId;
      }

      id = R.id.upload_permission_card_root;
      LinearLayout uploadPermissionCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (uploadPermissionCardRoot == null) {
        break missingId;
      }

      id = R.id.upload_permission_rv;
      RecyclerView uploadPermissionRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPermissionRv == null) {
        break missingId;
      }

      return new PigUploadPermissionActivityBinding((FrameLayout) rootView,
          pigUploadPermissionCancel, pigUploadPermissionRoot, pigUploadPermissionSave,
          uploadPermissionCardRoot, uploadPermissionRv);
    }
    // Reached only through a break above; turns the remembered id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
