/*
 * Wraps the dialog_shop_new_work layout, whose root is a LinearLayout, and exposes its two
 * TextViews as final fields. Both inflate overloads end in bind, which either builds the holder or
 * throws naming the first child id it could not find.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class DialogShopNewWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContinue;

  @NonNull
  public final TextView dialogNew;

  private DialogShopNewWorkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContinue, @NonNull TextView dialogNew) {
    this.rootView = rootView;
    this.dialogContinue = dialogContinue;
    this.dialogNew = dialogNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopNewWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopNewWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root while still using parent for
    // layout params, so bind gets the LinearLayout; attaching is done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shop_new_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopNewWorkBinding bind(@NonNull View rootView) {
    // The body block allows the use of "return" statements instead of indenting the whole block
    int id;
    // id always holds the lookup tried last, so a break leaves it naming the missing view; if
    // dialog_continue exists but dialog_new does not, id ends as R.id.dialog_new.
    missingId: {
      id = R.id.dialog_continue;
      TextView dialogContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogContinue == null) {
        break missingId;
      }

      id = R.id.dialog_new;
      TextView dialogNew = ViewBindings.findChildViewById(rootView, id);
      if (dialogNew == null) {
        break missingId;
      }

      return new DialogShopNewWorkBinding((LinearLayout) rootView, dialogContinue, dialogNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
