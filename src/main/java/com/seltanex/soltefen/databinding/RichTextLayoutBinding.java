/*
 * Binds the text item of rich_text_layout: a FrameLayout root, a LinearLayout inside it and a
 * RichTextView. The layout is inflated detached, optionally added to parent, and passed to bind.
 * bind looks up the two children by ID and reuses the root as richTextRoot. If a child is missing,
 * bind throws with that ID's resource name.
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
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichTextView;

public final class RichTextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout richTextLL;

  /**
   * Same instance as rootView, exposed under its own field name.
   */
  @NonNull
  public final FrameLayout richTextRoot;

  @NonNull
  public final RichTextView richTextView;

  private RichTextLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout richTextLL, @NonNull FrameLayout richTextRoot,
      @NonNull RichTextView richTextView) {
    this.rootView = rootView;
    this.richTextLL = richTextLL;
    this.richTextRoot = richTextRoot;
    this.richTextView = richTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout root itself, which bind casts; attaching, if
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.rich_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // rich_text_LL is checked before richTextView, so if both are missing, the error names
    // rich_text_LL.
    missingId: {
      @SuppressLint("ResourceType") LinearLayout richTextLL = ViewBindings.findChildViewById(rootView, R.id.rich_text_LL);
      if (richTextLL == null) {
        id = R.id.rich_text_LL;
        break missingId;
      }
      // Cast of the root rather than a lookup, so a root that is not a FrameLayout fails here
      // before richTextView is searched.
      FrameLayout richTextRoot = (FrameLayout) rootView;

      @SuppressLint("ResourceType") RichTextView richTextView = ViewBindings.findChildViewById(rootView, R.id.richTextView);
      if (richTextView == null) {
        id = R.id.richTextView;
        break missingId;
      }
      // Reached only when both lookups succeeded; rootView and richTextRoot are the same object.
      return new RichTextLayoutBinding((FrameLayout) rootView, richTextLL, richTextRoot,
          richTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
