/*
 * Binds the layout_likeview layout, whose LinearLayout root doubles as the llLike field, and
 * exposes a CircleView, a DotsView, an icon ImageView and a text TextView. inflate builds the view
 * and hands it to bind, which looks each child up by ID and throws, naming the first ID it cannot
 * find.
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
import com.seltanex.soltefen.widgets.like.CircleView;
import com.seltanex.soltefen.widgets.like.DotsView;

public final class LayoutLikeviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView circle;

  @NonNull
  public final DotsView dots;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; bind assigns it by casting the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvText;

  private LayoutLikeviewBinding(@NonNull LinearLayout rootView, @NonNull CircleView circle,
      @NonNull DotsView dots, @NonNull ImageView icon, @NonNull LinearLayout llLike,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.circle = circle;
    this.dots = dots;
    this.icon = icon;
    this.llLike = llLike;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams and bind receives the inflated
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_likeview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.circle;
      CircleView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the tv_text
      // lookup.
      LinearLayout llLike = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutLikeviewBinding((LinearLayout) rootView, circle, dots, icon, llLike, tvText);
    }
    // Example: if dots is absent, circle passes, the second lookup breaks out and the message
    // names R.id.dots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
