/*
 * Binds the shop_calendar_list_item layout: a FrameLayout root with two images, an inner
 * FrameLayout and a progress bar. inflate hands the new tree to bind. bind looks the four children
 * up by id and either wraps them with the root or throws a NullPointerException naming the first
 * absent id.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ShopCalendarListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconCalendarUploadFailed;

  @NonNull
  public final ImageView imageView;

  /**
   * A separate FrameLayout found by the item_root id under the root; it is not the object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final ProgressBar progressWheel;

  private ShopCalendarListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconCalendarUploadFailed, @NonNull ImageView imageView,
      @NonNull FrameLayout itemRoot, @NonNull ProgressBar progressWheel) {
    this.rootView = rootView;
    this.iconCalendarUploadFailed = iconCalendarUploadFailed;
    this.imageView = imageView;
    this.itemRoot = itemRoot;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCalendarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the inflated root itself, which bind later casts to FrameLayout.
    View root = inflater.inflate(R.layout.shop_calendar_list_item, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCalendarListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Lookup order decides which id the error names: with image_view and progress_wheel both
    // absent, the break after image_view leaves id on image_view.
    missingId: {
      id = R.id.icon_calendar_upload_failed;
      ImageView iconCalendarUploadFailed = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendarUploadFailed == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_root;
      FrameLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      return new ShopCalendarListItemBinding((FrameLayout) rootView, iconCalendarUploadFailed,
          imageView, itemRoot, progressWheel);
    }
    // Only reached through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
