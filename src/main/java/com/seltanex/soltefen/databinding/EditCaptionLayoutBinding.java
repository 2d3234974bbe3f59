/*
 * Binds edit_caption_layout, a LinearLayout root holding a TextView and an EditText, by inflating
 * it and resolving both children through bind. Lookups run in field order, and the first missing
 * id aborts with a NullPointerException that names it.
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

public final class EditCaptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCaptionNum;

  @NonNull
  public final EditText txtCaption;

  private EditCaptionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCaptionNum,
      @NonNull EditText txtCaption) {
    this.rootView = rootView;
    this.tvCaptionNum = tvCaptionNum;
    this.txtCaption = txtCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCaptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCaptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent only supplies layout params. The root is attached below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_caption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCaptionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvCaptionNum;
      TextView tvCaptionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionNum == null) {
        break missingId;
      }

      // This lookup is reached only after tvCaptionNum was found, so if both views are absent the
      // exception names tvCaptionNum, not txtCaption.
      id = R.id.txtCaption;
      EditText txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      return new EditCaptionLayoutBinding((LinearLayout) rootView, tvCaptionNum, txtCaption);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into the
    // package:type/name form for the message, and it throws Resources.NotFoundException instead if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
