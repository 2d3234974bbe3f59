/*
 * Binds the item_upload_queue_upload_header layout, a RelativeLayout root holding four TextViews,
 * a PressTextView, a plain View and a LinearLayout, to typed public fields. Both inflate overloads
 * end in bind, which resolves the seven children by id one after another. It either returns a
 * binding with every field set or throws, naming the first id it could not find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ItemUploadQueueUploadHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView uploadQueueItemDateSubTitle;

  @NonNull
  public final TextView uploadQueueItemDateTitle;

  @NonNull
  public final PressTextView uploadQueueItemHeaderBtn;

  @NonNull
  public final TextView uploadQueueItemStatus;

  @NonNull
  public final TextView uploadQueueItemTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View uploadQueueItemTopFakeBg;

  /**
   * Looked up by id, unlike the RelativeLayout that getRoot() returns, which comes from casting
   * the root.
   */
  @NonNull
  public final LinearLayout uploadQueueItemTopRoot;

  private ItemUploadQueueUploadHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uploadQueueItemDateSubTitle, @NonNull TextView uploadQueueItemDateTitle,
      @NonNull PressTextView uploadQueueItemHeaderBtn, @NonNull TextView uploadQueueItemStatus,
      @NonNull TextView uploadQueueItemTitle, @NonNull View uploadQueueItemTopFakeBg,
      @NonNull LinearLayout uploadQueueItemTopRoot) {
    this.rootView = rootView;
    this.uploadQueueItemDateSubTitle = uploadQueueItemDateSubTitle;
    this.uploadQueueItemDateTitle = uploadQueueItemDateTitle;
    this.uploadQueueItemHeaderBtn = uploadQueueItemHeaderBtn;
    this.uploadQueueItemStatus = uploadQueueItemStatus;
    this.uploadQueueItemTitle = uploadQueueItemTitle;
    this.uploadQueueItemTopFakeBg = uploadQueueItemTopFakeBg;
    this.uploadQueueItemTopRoot = uploadQueueItemTopRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadQueueUploadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadQueueUploadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens afterwards through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_upload_queue_upload_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadQueueUploadHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // Seven lookups run in field order; a null triggers the break while id still names that view,
    // so later views are not checked.
    missingId: {
      id = R.id.upload_queue_item_date_sub_title;
      TextView uploadQueueItemDateSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueItemDateSubTitle == null) {
        break missingId;
      }

      id = R.id.upload_queue_item_date_title;
      TextView uploadQueueItemDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueItemDateTitle == null) {
        break missingId;
      }

      id = R.id.upload_queue_item_header_btn;
      PressTextView uploadQueueItemHeaderBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueItemHeaderBtn == null) {
        break missingId;
      }

      id = R.id.upload_queue_item_status;
      TextView uploadQueueItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueItemStatus == null) {
        break missingId;
      }

      id = R.id.upload_queue_item_title;
      TextView uploadQueueItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueItemTitle == null) {
        break missingId;
      }

      // The fake background is looked up as a plain View, so a view of any type with this id
      // passes the check.
      id = R.id.upload_queue_item_top_fake_bg;
      View uploadQueueItemTopFakeBg = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueItemTopFakeBg == null) {
        break missingId;
      }

      id = R.id.upload_queue_item_top_root;
      LinearLayout uploadQueueItemTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueItemTopRoot == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; it runs only after every child has been found, so a
      // missing child is reported before a wrong root type.
      return new ItemUploadQueueUploadHeaderBinding((RelativeLayout) rootView,
          uploadQueueItemDateSubTitle, uploadQueueItemDateTitle, uploadQueueItemHeaderBtn,
          uploadQueueItemStatus, uploadQueueItemTitle, uploadQueueItemTopFakeBg,
          uploadQueueItemTopRoot);
    }
    // For example, if only the status view is absent, the first three lookups pass, the fourth
    // breaks, and the message ends in id/upload_queue_item_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
