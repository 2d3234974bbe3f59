/*
 * Binds the record_timer layout, whose root is a single TextView, so the binding's one child field
 * and its root are the same view. bind does no id lookup: it only checks for null and casts.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class RecordTimerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same TextView as rootView, since the layout has no children to look up.
   */
  @NonNull
  public final TextView recordTimerTv;

  private RecordTimerBinding(@NonNull TextView rootView, @NonNull TextView recordTimerTv) {
    this.rootView = rootView;
    this.recordTimerTv = recordTimerTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTimerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, and a null root would pass the cast and be stored. This
    // check makes a null root throw a NullPointerException with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root of record_timer is not a TextView.
    TextView recordTimerTv = (TextView) rootView;

    return new RecordTimerBinding((TextView) rootView, recordTimerTv);
  }
}
