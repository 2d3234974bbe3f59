/*
 * Wraps an inflated online_gallery_recyclerview_item layout, whose root must be a LinearLayout,
 * and exposes its child views as final fields. Both inflate overloads lead into bind, which looks
 * each view up by resource ID once, so callers read fields instead of searching the tree again.
 * Views marked @Nullable may be absent from the layout and stay null, while a missing @NonNull
 * view makes bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class OnlineGalleryRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no fl_view_all, so callers must check before use; the same
   * holds for onlineGallerySplitTop and pgb.
   */
  @Nullable
  public final FrameLayout flViewAll;

  @NonNull
  public final TextView onlineGalleryMilestone;

  @NonNull
  public final View onlineGalleryPoint;

  @NonNull
  public final View onlineGallerySplit;

  @Nullable
  public final View onlineGallerySplitTop;

  @NonNull
  public final TextView onlineGalleryViewAll;

  @Nullable
  public final AppMainProgressBar pgb;

  private OnlineGalleryRecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @Nullable FrameLayout flViewAll, @NonNull TextView onlineGalleryMilestone,
      @NonNull View onlineGalleryPoint, @NonNull View onlineGallerySplit,
      @Nullable View onlineGallerySplitTop, @NonNull TextView onlineGalleryViewAll,
      @Nullable AppMainProgressBar pgb) {
    this.rootView = rootView;
    this.flViewAll = flViewAll;
    this.onlineGalleryMilestone = onlineGalleryMilestone;
    this.onlineGalleryPoint = onlineGalleryPoint;
    this.onlineGallerySplit = onlineGallerySplit;
    this.onlineGallerySplitTop = onlineGallerySplitTop;
    this.onlineGalleryViewAll = onlineGalleryViewAll;
    this.pgb = pgb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineGalleryRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGalleryRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot stays false
    // so the inflated root, not the parent, is returned and bound; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.online_gallery_recyclerview_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineGalleryRecyclerviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup breaks out of this labelled block on null, and id still holds the
    // failing resource at that point; a missing online_gallery_point leaves id =
    // R.id.online_gallery_point for the message below.
    missingId: {
      id = R.id.fl_view_all;
      FrameLayout flViewAll = ViewBindings.findChildViewById(rootView, id);

      id = R.id.online_gallery_milestone;
      TextView onlineGalleryMilestone = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryMilestone == null) {
        break missingId;
      }

      id = R.id.online_gallery_point;
      View onlineGalleryPoint = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryPoint == null) {
        break missingId;
      }

      id = R.id.online_gallery_split;
      View onlineGallerySplit = ViewBindings.findChildViewById(rootView, id);
      if (onlineGallerySplit == null) {
        break missingId;
      }

      id = R.id.online_gallery_split_top;
      View onlineGallerySplitTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.online_gallery_view_all;
      TextView onlineGalleryViewAll = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryViewAll == null) {
        break missingId;
      }

      id = R.id.pgb;
      AppMainProgressBar pgb = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new OnlineGalleryRecyclerviewItemBinding((LinearLayout) rootView, flViewAll,
          onlineGalleryMilestone, onlineGalleryPoint, onlineGallerySplit, onlineGallerySplitTop,
          onlineGalleryViewAll, pgb);
    }
    // Turns the numeric ID into its full resource name so the exception names the view missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
