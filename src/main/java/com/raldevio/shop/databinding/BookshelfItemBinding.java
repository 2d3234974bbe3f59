/*
 * Gives typed access to the seven id-tagged child views of the bookshelf_item layout, whose root
 * must be a RelativeLayout. Both inflate overloads inflate the layout and hand its root to bind,
 * which can also be called on a view inflated elsewhere. bind looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding holds every view.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;
import com.raldevio.shop.ui.widgets.ImagePlus;

public final class BookshelfItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final View divider;

  /**
   * Declared as the app's ImagePlus widget, so the view under image_avatar must be of that type or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImagePlus imageAvatar;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView name;

  private BookshelfItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull ImageView delete, @NonNull View divider, @NonNull ImagePlus imageAvatar,
      @NonNull ImageView imageBackground, @NonNull ImageView imageCover, @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.delete = delete;
    this.divider = divider;
    this.imageAvatar = imageAvatar;
    this.imageBackground = imageBackground;
    this.imageCover = imageCover;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; passing parent only lets the inflater build the root's
    // layout params from it. When attachToParent is true, parent must be non-null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.bookshelf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from this labeled block skips the return and lands on the throw with id still set to
    // the failed lookup; e.g. if date and delete exist but divider does not, the message names
    // divider.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImagePlus imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new BookshelfItemBinding((RelativeLayout) rootView, date, delete, divider, imageAvatar,
          imageBackground, imageCover, name);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
