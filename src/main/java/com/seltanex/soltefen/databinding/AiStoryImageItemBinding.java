/*
 * Binds the ai_story_image_item layout, whose FrameLayout root holds a single RoundImageView.
 * inflate creates the tree, and bind looks up that one child by id, throwing a
 * NullPointerException with the resource name if it is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class AiStoryImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivStoryImage;

  private AiStoryImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView ivStoryImage) {
    this.rootView = rootView;
    this.ivStoryImage = ivStoryImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiStoryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiStoryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params fit the parent;
    // adding it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_story_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiStoryImageItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ivStoryImage;
      RoundImageView ivStoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new AiStoryImageItemBinding((FrameLayout) rootView, ivStoryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full name from getResourceName, made of the package, type and
    // entry of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
