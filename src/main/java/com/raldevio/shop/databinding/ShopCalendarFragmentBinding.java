/*
 * Gives typed access to the views of the shop_calendar_fragment layout, whose root is a
 * FrameLayout. inflate creates the tree and hands its root to bind. bind finds the five required
 * children in turn and either builds the binding or throws a NullPointerException naming the first
 * id it could not find. The root and the five references are fixed at construction.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.raldevio.shop.R;

public final class ShopCalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCalendarPickPhoto;

  @NonNull
  public final ImageView calendarBackground;

  @NonNull
  public final RelativeLayout calendarPhotoLayout;

  /**
   * A ConstraintLayout nested under the FrameLayout root, distinct from the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout calendarRoot;

  /**
   * Typed as the library's PhotoView; bind throws ClassCastException if the view carrying
   * photo_view is of another class.
   */
  @NonNull
  public final PhotoView photoView;

  private ShopCalendarFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCalendarPickPhoto, @NonNull ImageView calendarBackground,
      @NonNull RelativeLayout calendarPhotoLayout, @NonNull ConstraintLayout calendarRoot,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.btnCalendarPickPhoto = btnCalendarPickPhoto;
    this.calendarBackground = calendarBackground;
    this.calendarPhotoLayout = calendarPhotoLayout;
    this.calendarRoot = calendarRoot;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, so bind can cast it to FrameLayout.
    View root = inflater.inflate(R.layout.shop_calendar_fragment, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCalendarFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // id is updated before each lookup, so after a break it names the failed one; for example, if
    // calendar_root is absent the message carries its resource name and photo_view is never
    // searched.
    missingId: {
      id = R.id.btn_calendar_pick_photo;
      Button btnCalendarPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendarPickPhoto == null) {
        break missingId;
      }

      id = R.id.calendar_background;
      ImageView calendarBackground = ViewBindings.findChildViewById(rootView, id);
      if (calendarBackground == null) {
        break missingId;
      }

      id = R.id.calendar_photo_layout;
      RelativeLayout calendarPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarPhotoLayout == null) {
        break missingId;
      }

      id = R.id.calendar_root;
      ConstraintLayout calendarRoot = ViewBindings.findChildViewById(rootView, id);
      if (calendarRoot == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child was found.
      return new ShopCalendarFragmentBinding((FrameLayout) rootView, btnCalendarPickPhoto,
          calendarBackground, calendarPhotoLayout, calendarRoot, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
