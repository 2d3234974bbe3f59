/*
 * Binds the local photo directory selector dialog layout: a RelativeLayout root that also serves
 * as localPhotoDirectorySelecterRoot, plus one RecyclerView found by id. inflate creates the tree
 * and may attach it. bind returns the binding only when the RecyclerView is present and otherwise
 * throws with its resource name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LocalPhotoDirectorySelecterDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout localPhotoDirectorySelecterRoot;

  @NonNull
  public final RecyclerView localPhotoDirectorySelecterRv;

  private LocalPhotoDirectorySelecterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localPhotoDirectorySelecterRoot,
      @NonNull RecyclerView localPhotoDirectorySelecterRv) {
    this.rootView = rootView;
    this.localPhotoDirectorySelecterRoot = localPhotoDirectorySelecterRoot;
    this.localPhotoDirectorySelecterRv = localPhotoDirectorySelecterRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalPhotoDirectorySelecterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root that takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalPhotoDirectorySelecterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately so root is always this
    // layout's RelativeLayout.
    View root = inflater.inflate(R.layout.local_photo_directory_selecter_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalPhotoDirectorySelecterDialogBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this one stores the resolved name instead of an int id. It shares
    // its name with the label below, which Java allows because labels live in a separate
    // namespace.
    String missingId;
    missingId: {
      // Runs before the lookup, so a root that is not a RelativeLayout throws ClassCastException
      // before the RecyclerView is ever searched for.
      RelativeLayout localPhotoDirectorySelecterRoot = (RelativeLayout) rootView;

      RecyclerView localPhotoDirectorySelecterRv = ViewBindings.findChildViewById(rootView, R.id.local_photo_directory_selecter_rv);
      if (localPhotoDirectorySelecterRv == null) {
        // The name is resolved here, before the break, because this is the only lookup that can
        // fail; the throw below uses it as is.
        missingId = rootView.getResources().getResourceName(R.id.local_photo_directory_selecter_rv);
        break missingId;
      }

      return new LocalPhotoDirectorySelecterDialogBinding((RelativeLayout) rootView,
          localPhotoDirectorySelecterRoot, localPhotoDirectorySelecterRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
