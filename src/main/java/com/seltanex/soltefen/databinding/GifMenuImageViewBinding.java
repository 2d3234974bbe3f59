/*
 * Gives typed access to the gif_menu_image_view layout: a LinearLayout root holding two ImageViews
 * and a TextView. inflate builds the tree and gives its root to bind. bind looks up
 * gif_menu_iv_fake, gif_menu_iv_raw and main_tab_layout_text in that order and builds the binding
 * only when all three exist. The first absent id is reported in a NullPointerException; a root
 * that is not a LinearLayout fails at the cast instead.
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

public final class GifMenuImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifMenuIvFake;

  @NonNull
  public final ImageView gifMenuIvRaw;

  @NonNull
  public final TextView mainTabLayoutText;

  private GifMenuImageViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifMenuIvFake,
      @NonNull ImageView gifMenuIvRaw, @NonNull TextView mainTabLayoutText) {
    this.rootView = rootView;
    this.gifMenuIvFake = gifMenuIvFake;
    this.gifMenuIvRaw = gifMenuIvRaw;
    this.mainTabLayoutText = mainTabLayoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifMenuImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifMenuImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own LinearLayout root, not the parent, because attachToRoot is false;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.gif_menu_image_view, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifMenuImageViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // If both image views are absent, only gif_menu_iv_fake is named, because it is checked first.
    missingId: {
      id = R.id.gif_menu_iv_fake;
      ImageView gifMenuIvFake = ViewBindings.findChildViewById(rootView, id);
      if (gifMenuIvFake == null) {
        break missingId;
      }

      id = R.id.gif_menu_iv_raw;
      ImageView gifMenuIvRaw = ViewBindings.findChildViewById(rootView, id);
      if (gifMenuIvRaw == null) {
        break missingId;
      }

      id = R.id.main_tab_layout_text;
      TextView mainTabLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayoutText == null) {
        break missingId;
      }

      // All three children are non-null here; the root must be a LinearLayout for the cast to
      // pass.
      return new GifMenuImageViewBinding((LinearLayout) rootView, gifMenuIvFake, gifMenuIvRaw,
          mainTabLayoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
