/*
 * Binds the babies_spinner_dropdown_view layout, a LinearLayout root holding an ImagePlus, an
 * ImageView and two TextViews, and exposes them as final fields. The inflate overloads inflate the
 * layout and pass its root to bind, which looks up the four children in order and throws on the
 * first absent one.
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
import com.raldevio.shop.ui.widgets.ImagePlus;

public final class BabiesSpinnerDropdownViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImagePlus image;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  private BabiesSpinnerDropdownViewBinding(@NonNull LinearLayout rootView, @NonNull ImagePlus image,
      @NonNull ImageView ivCrown, @NonNull TextView message, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.ivCrown = ivCrown;
    this.message = message;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabiesSpinnerDropdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabiesSpinnerDropdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it happens in the next step only when
    // requested, so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.babies_spinner_dropdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabiesSpinnerDropdownViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // id is overwritten before every lookup, so after a break it names the first child that could
    // not be found; a layout lacking ivCrown would fail with R.id.ivCrown and never look up
    // message or name.
    missingId: {
      id = R.id.image;
      ImagePlus image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new BabiesSpinnerDropdownViewBinding((LinearLayout) rootView, image, ivCrown, message,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
