/*
 * Wraps the calendar preview screen's layout. It holds a LinearLayout root, a toolbar, a hint area
 * with its gesture image, a rajawali SurfaceView and a nested binding for the bottom bar. The
 * inflate overloads create the tree from R.layout.activity_shop_calendar_preview and pass it to
 * bind. bind resolves children in order, and for the bottom bar it hands the found view to
 * ShopSaveAndBuyLayoutBinding.bind, keeping the result rather than the view. A missing child stops
 * bind with an exception naming the first ID it could not find.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

import org.rajawali3d.view.SurfaceView;

public final class ActivityShopCalendarPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a binding object, not a View. It is built from the view found under
   * calendar_bottom_bar, and that layout's own children are reached through it.
   */
  @NonNull
  public final ShopSaveAndBuyLayoutBinding calendarBottomBar;

  @NonNull
  public final RelativeLayout calendarPreviewHint;

  @NonNull
  public final ImageView calendarPreviewHintGesture;

  /**
   * This is org.rajawali3d.view.SurfaceView, not android.view.SurfaceView, so the view under
   * R.id.surface_view must be that class.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShopCalendarPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ShopSaveAndBuyLayoutBinding calendarBottomBar,
      @NonNull RelativeLayout calendarPreviewHint, @NonNull ImageView calendarPreviewHintGesture,
      @NonNull SurfaceView surfaceView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarBottomBar = calendarBottomBar;
    this.calendarPreviewHint = calendarPreviewHint;
    this.calendarPreviewHintGesture = calendarPreviewHintGesture;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopCalendarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopCalendarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done by hand,
    // which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop_calendar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopCalendarPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.calendar_bottom_bar;
      // The bar is fetched as a plain View because it is only passed to the nested bind, never
      // stored directly.
      View calendarBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarBottomBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it runs even when a later view turns
      // out to be missing. Anything it throws is not caught here and leaves this method in place
      // of the missing-ID error below.
      ShopSaveAndBuyLayoutBinding binding_calendarBottomBar = ShopSaveAndBuyLayoutBinding.bind(calendarBottomBar);

      id = R.id.calendar_preview_hint;
      RelativeLayout calendarPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (calendarPreviewHint == null) {
        break missingId;
      }

      id = R.id.calendar_preview_hint_gesture;
      ImageView calendarPreviewHintGesture = ViewBindings.findChildViewById(rootView, id);
      if (calendarPreviewHintGesture == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityShopCalendarPreviewBinding((LinearLayout) rootView,
          binding_calendarBottomBar, calendarPreviewHint, calendarPreviewHintGesture, surfaceView,
          toolbar);
    }
    // For example, if the bottom bar and calendar_preview_hint are found but
    // calendar_preview_hint_gesture is not, id holds that gesture ID and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
