/*
 * Binds the online_gallery layout to typed fields for a scrollable gallery list, its fast-scroll
 * control, a bottom bar with done and view-selected texts, and several optional views. inflate
 * creates the view and hands it to bind. bind requires five children and throws with the first
 * missing ID, while five more may be absent and are stored as null. The root is kept as a plain
 * View with no cast, so any view type is accepted as root.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.upload.OnlineGallery.widget.CustomRecyclerView;
import com.seltanex.soltefen.views.upload.OnlineGallery.widget.RecyclerViewFastScroll;

public final class OnlineGalleryBinding implements ViewBinding {

  /**
   * Plain View, so getRoot returns whatever view bind received.
   */
  @NonNull
  private final View rootView;

  /**
   * May be null; callers must check it, and likewise ivTagIcon, onlineGalleryCancel, tagLayout and
   * tvTagName.
   */
  @Nullable
  public final LinearLayout bottomView;

  @NonNull
  public final RecyclerViewFastScroll fastScroll;

  @Nullable
  public final ImageView ivTagIcon;

  /**
   * Typed as View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View onlineGalleryBottomBar;

  @Nullable
  public final TextView onlineGalleryCancel;

  @NonNull
  public final TextView onlineGalleryDone;

  @NonNull
  public final CustomRecyclerView onlineGalleryListview;

  @NonNull
  public final TextView onlineGalleryViewSelected;

  @Nullable
  public final LinearLayout tagLayout;

  @Nullable
  public final TextView tvTagName;

  private OnlineGalleryBinding(@NonNull View rootView, @Nullable LinearLayout bottomView,
      @NonNull RecyclerViewFastScroll fastScroll, @Nullable ImageView ivTagIcon,
      @NonNull View onlineGalleryBottomBar, @Nullable TextView onlineGalleryCancel,
      @NonNull TextView onlineGalleryDone, @NonNull CustomRecyclerView onlineGalleryListview,
      @NonNull TextView onlineGalleryViewSelected, @Nullable LinearLayout tagLayout,
      @Nullable TextView tvTagName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.fastScroll = fastScroll;
    this.ivTagIcon = ivTagIcon;
    this.onlineGalleryBottomBar = onlineGalleryBottomBar;
    this.onlineGalleryCancel = onlineGalleryCancel;
    this.onlineGalleryDone = onlineGalleryDone;
    this.onlineGalleryListview = onlineGalleryListview;
    this.onlineGalleryViewSelected = onlineGalleryViewSelected;
    this.tagLayout = tagLayout;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; addView attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.online_gallery, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineGalleryBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name;
    // the remaining views are optional and may be null.
    int id;
    missingId: {
      // Optional lookups pass the ID directly and never assign id, so they cannot change which ID
      // a later failure reports, and a null result is kept rather than breaking out.
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view);

      // Required lookups set id first. For example, a missing online_gallery_done leaves id at
      // R.id.online_gallery_done when the break reaches the throw.
      id = R.id.fast_scroll;
      RecyclerViewFastScroll fastScroll = ViewBindings.findChildViewById(rootView, id);
      if (fastScroll == null) {
        break missingId;
      }

      // Optional: null when the layout has no view with this ID.
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, R.id.iv_tag_icon);

      id = R.id.online_gallery_bottom_bar;
      View onlineGalleryBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryBottomBar == null) {
        break missingId;
      }

      TextView onlineGalleryCancel = ViewBindings.findChildViewById(rootView,
          R.id.online_gallery_cancel);

      id = R.id.online_gallery_done;
      TextView onlineGalleryDone = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryDone == null) {
        break missingId;
      }

      id = R.id.online_gallery_listview;
      CustomRecyclerView onlineGalleryListview = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryListview == null) {
        break missingId;
      }

      id = R.id.online_gallery_view_selected;
      TextView onlineGalleryViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (onlineGalleryViewSelected == null) {
        break missingId;
      }

      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, R.id.tag_layout);

      TextView tvTagName = ViewBindings.findChildViewById(rootView, R.id.tv_tag_name);

      // rootView is passed uncast, so no ClassCastException is possible here.
      return new OnlineGalleryBinding(rootView, bottomView, fastScroll, ivTagIcon,
          onlineGalleryBottomBar, onlineGalleryCancel, onlineGalleryDone, onlineGalleryListview,
          onlineGalleryViewSelected, tagLayout, tvTagName);
    }
    // Reached only by a break from a required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
