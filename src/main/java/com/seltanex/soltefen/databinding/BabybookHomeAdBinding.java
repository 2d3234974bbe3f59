/*
 * Wraps the babybook_home_ad layout, whose root is itself an ADBanner, exposing that root twice:
 * through getRoot and as the public field babybookHomeAdBanner. bind does no child lookups, so its
 * only failures are a null view or a root of another type.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.home.MainHome.ad.ADBanner;

public final class BabybookHomeAdBinding implements ViewBinding {
  @NonNull
  private final ADBanner rootView;

  @NonNull
  public final ADBanner babybookHomeAdBanner;

  private BabybookHomeAdBinding(@NonNull ADBanner rootView,
      @NonNull ADBanner babybookHomeAdBanner) {
    this.rootView = rootView;
    this.babybookHomeAdBanner = babybookHomeAdBanner;
  }

  @Override
  @NonNull
  public ADBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static BabybookHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabybookHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.babybook_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabybookHomeAdBinding bind(@NonNull View rootView) {
    // With no ids to search, a null view is reported directly with the parameter name instead of
    // through a resource-name message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an ADBanner.
    ADBanner babybookHomeAdBanner = (ADBanner) rootView;

    return new BabybookHomeAdBinding((ADBanner) rootView, babybookHomeAdBanner);
  }
}
