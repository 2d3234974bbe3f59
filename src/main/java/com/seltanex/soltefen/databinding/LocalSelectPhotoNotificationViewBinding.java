/*
 * Wraps the local_select_photo_notification_view layout, a RelativeLayout root holding one
 * TextView, in typed fields so callers need not look views up by id. Both inflate overloads end in
 * bind, which finds the child, builds the holder, or throws a NullPointerException naming the id
 * when the child is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LocalSelectPhotoNotificationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the one root view and passes it for both fields.
   */
  @NonNull
  public final RelativeLayout localSelectPhotoNotificationRoot;

  @NonNull
  public final TextView tvDue;

  private LocalSelectPhotoNotificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localSelectPhotoNotificationRoot, @NonNull TextView tvDue) {
    this.rootView = rootView;
    this.localSelectPhotoNotificationRoot = localSelectPhotoNotificationRoot;
    this.tvDue = tvDue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalSelectPhotoNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalSelectPhotoNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it, while false stops inflate from
    // attaching it; attaching happens below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.local_select_photo_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalSelectPhotoNotificationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      RelativeLayout localSelectPhotoNotificationRoot = (RelativeLayout) rootView;

      id = R.id.tvDue;
      TextView tvDue = ViewBindings.findChildViewById(rootView, id);
      if (tvDue == null) {
        break missingId;
      }

      return new LocalSelectPhotoNotificationViewBinding((RelativeLayout) rootView,
          localSelectPhotoNotificationRoot, tvDue);
    }
    // id still holds the id whose lookup returned null, here R.id.tvDue, so the exception names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
