/*
 * Binds the frame that wraps a media item in rich_media_base_layout: a FrameLayout root, two
 * nested LinearLayouts and a RichEditTextBase text field. inflate creates the layout detached,
 * adds it to parent if asked, and hands the root to bind. bind resolves the three children by ID
 * and reuses the root itself as richMediaBaseRoot. It throws an exception naming the first ID it
 * could not find.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditTextBase;

public final class RichMediaBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutMediaContainer;

  @NonNull
  public final LinearLayout layoutMediaContent;

  /**
   * Same object as rootView and getRoot(); bind assigns it by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final FrameLayout richMediaBaseRoot;

  @NonNull
  public final RichEditTextBase textCursorRight;

  private RichMediaBaseLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutMediaContainer, @NonNull LinearLayout layoutMediaContent,
      @NonNull FrameLayout richMediaBaseRoot, @NonNull RichEditTextBase textCursorRight) {
    this.rootView = rootView;
    this.layoutMediaContainer = layoutMediaContainer;
    this.layoutMediaContent = layoutMediaContent;
    this.richMediaBaseRoot = richMediaBaseRoot;
    this.textCursorRight = textCursorRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichMediaBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichMediaBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the FrameLayout root is what comes back; if attachment is
    // requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.rich_media_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichMediaBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two LinearLayouts are found by separate IDs in this order, so if both are missing, the
      // error names layoutMediaContainer.
      @SuppressLint("ResourceType") LinearLayout layoutMediaContainer = ViewBindings.findChildViewById(rootView, R.id.layoutMediaContainer);
      if (layoutMediaContainer == null) {
        id = R.id.layoutMediaContainer;
        break missingId;
      }
      @SuppressLint("ResourceType") LinearLayout layoutMediaContent = ViewBindings.findChildViewById(rootView, R.id.layoutMediaContent);
      if (layoutMediaContent == null) {
        id = R.id.layoutMediaContent;
        break missingId;
      }
      // Taken from rootView directly rather than searched. A root that is not a FrameLayout throws
      // ClassCastException here, before textCursorRight is checked.
      FrameLayout richMediaBaseRoot = (FrameLayout) rootView;

      // Checked last, but it is as required as the others: if it is missing, no binding is built.
      @SuppressLint("ResourceType") RichEditTextBase textCursorRight = ViewBindings.findChildViewById(rootView, R.id.textCursorRight);
      if (textCursorRight == null) {
        id = R.id.textCursorRight;
        break missingId;
      }
      return new RichMediaBaseLayoutBinding((FrameLayout) rootView, layoutMediaContainer,
          layoutMediaContent, richMediaBaseRoot, textCursorRight);
    }
    // The resource name for the failing ID makes the exception say which view the inflated layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
