/*
 * Binds a layout whose LinearLayout root wraps a RichEditText. bind looks up the editor beneath
 * the root and exposes the root twice, as getRoot and as richEditTextRoot. If the editor is
 * absent, it throws a NullPointerException carrying the editor's resource name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditText;

public final class RichEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RichEditText richEditText;

  /**
   * Same object as rootView, since bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout richEditTextRoot;

  private RichEditTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RichEditText richEditText, @NonNull LinearLayout richEditTextRoot) {
    this.rootView = rootView;
    this.richEditText = richEditText;
    this.richEditTextRoot = richEditTextRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichEditTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the editor lookup can break out here; the root needs no lookup.
    missingId: {
      id = R.id.richEditText;
      RichEditText richEditText = ViewBindings.findChildViewById(rootView, id);
      if (richEditText == null) {
        break missingId;
      }

      // The root is taken directly because the child lookup searches below rootView and would not
      // match the root's own id.
      LinearLayout richEditTextRoot = (LinearLayout) rootView;

      return new RichEditTextLayoutBinding((LinearLayout) rootView, richEditText, richEditTextRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
