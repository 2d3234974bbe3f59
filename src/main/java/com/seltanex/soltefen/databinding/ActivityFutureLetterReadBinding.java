/*
 * Binds the activity_future_letter_read layout, whose root is a FrameLayout, to typed fields. The
 * root is held twice, as rootView and as flRoot, along with a RichEditorView and a TextView found
 * by id. inflate builds the tree and passes its root to bind, which throws NullPointerException
 * naming the first absent id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;

public final class ActivityFutureLetterReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView. It comes from casting the root rather than from an id lookup, so
   * it cannot be missing.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RichEditorView richEditorView;

  @NonNull
  public final TextView tvCopyright;

  private ActivityFutureLetterReadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull RichEditorView richEditorView,
      @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.richEditorView = richEditorView;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFutureLetterReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureLetterReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_future_letter_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureLetterReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before missing children are checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      // Each id is stored before its lookup, so a break leaves the absent one in id for the
      // exception message.
      id = R.id.richEditorView;
      RichEditorView richEditorView = ViewBindings.findChildViewById(rootView, id);
      if (richEditorView == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      return new ActivityFutureLetterReadBinding((FrameLayout) rootView, flRoot, richEditorView,
          tvCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
