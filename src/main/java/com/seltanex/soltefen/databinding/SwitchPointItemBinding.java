/*
 * Binds the switch_point_item layout, whose root view is itself the ImageView. No children are
 * looked up, so the same object is exposed both through getRoot and as switchPointItemIv.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class SwitchPointItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView switchPointItemIv;

  private SwitchPointItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView switchPointItemIv) {
    this.rootView = rootView;
    this.switchPointItemIv = switchPointItemIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPointItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException here. Without it, casting null would
    // succeed and produce a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the image view, so a root that is not an ImageView throws
    // ClassCastException here.
    ImageView switchPointItemIv = (ImageView) rootView;
    return new SwitchPointItemBinding((ImageView) rootView, switchPointItemIv);
  }
}
