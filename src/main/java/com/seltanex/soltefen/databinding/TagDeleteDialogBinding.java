/*
 * Typed access to the tag_delete_dialog layout: a LinearLayout root with a PressTextView button, a
 * TextView for content and an EditText. inflate builds the tree and passes its root to bind. bind
 * must find all three children, or it throws with the name of the first one missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class TagDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView tagDeleteBtn;

  @NonNull
  public final TextView tagDeleteContent;

  @NonNull
  public final EditText tagDeleteEt;

  private TagDeleteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView tagDeleteBtn, @NonNull TextView tagDeleteContent,
      @NonNull EditText tagDeleteEt) {
    this.rootView = rootView;
    this.tagDeleteBtn = tagDeleteBtn;
    this.tagDeleteContent = tagDeleteContent;
    this.tagDeleteEt = tagDeleteEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding to it is controlled by
    // attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDeleteDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break carries the ID of the view that failed. Lookups run
    // button, content, then EditText, and the first absent one stops the search.
    missingId: {
      id = R.id.tag_delete_btn;
      PressTextView tagDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tagDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tag_delete_content;
      TextView tagDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (tagDeleteContent == null) {
        break missingId;
      }

      id = R.id.tag_delete_et;
      EditText tagDeleteEt = ViewBindings.findChildViewById(rootView, id);
      if (tagDeleteEt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new TagDeleteDialogBinding((LinearLayout) rootView, tagDeleteBtn, tagDeleteContent,
          tagDeleteEt);
    }
    // Converts the failing ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
