/*
 * Wraps the view tree of the activity_with_extra_toolbar_layout layout and holds typed references
 * to its views. Either inflate overload builds the tree and passes its root to bind. bind can also
 * be called on its own with a tree inflated elsewhere. It looks up the one required child by ID
 * and throws a NullPointerException naming that ID when it is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ActivityWithExtraToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityContentLayoutContainer;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  private ActivityWithExtraToolbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityContentLayoutContainer,
      @NonNull RelativeLayout coordinatorLayout) {
    this.rootView = rootView;
    this.activityContentLayoutContainer = activityContentLayoutContainer;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithExtraToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithExtraToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's own root and not
    // parent. Attaching happens on the next lines, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.activity_with_extra_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithExtraToolbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.activityContentLayoutContainer;
      FrameLayout activityContentLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContentLayoutContainer == null) {
        break missingId;
      }

      // The root itself serves as this view, so a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

      return new ActivityWithExtraToolbarLayoutBinding((RelativeLayout) rootView,
          activityContentLayoutContainer, coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
