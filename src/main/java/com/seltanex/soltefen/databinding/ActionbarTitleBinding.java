/*
 * Binds the actionbar_title layout by inflating it straight into a parent that the caller supplies
 * and using that parent as the root, then finding the back image and the title text inside it.
 * Unlike the other bindings here, this one has no inflate that works without a parent, and it
 * keeps the root as a plain View with no cast.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ActionbarTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionBackImg;

  @NonNull
  public final TextView actionTitle;

  private ActionbarTitleBinding(@NonNull View rootView, @NonNull ImageView actionBackImg,
      @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionBackImg = actionBackImg;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added directly into it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. bind therefore searches
    // parent, and getRoot returns parent rather than a newly created view.
    inflater.inflate(R.layout.actionbar_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionbarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBackImg;
      ImageView actionBackImg = ViewBindings.findChildViewById(rootView, id);
      if (actionBackImg == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      return new ActionbarTitleBinding(rootView, actionBackImg, actionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
