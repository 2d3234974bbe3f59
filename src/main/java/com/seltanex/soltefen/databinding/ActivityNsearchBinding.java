/*
 * Binds the activity_nsearch layout, a search screen with a text field, a cancel button and two
 * included sub-layouts. Each included sub-layout gets its own binding object. inflate creates the
 * tree and calls bind. bind finds each child, wraps the two included roots with their own bind
 * methods, and then builds this binding. Fields are final, and each binding belongs to the one
 * tree it was built from.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.search.view.MsgEditText;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityNsearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its views are reached through this object, and its
   * root is the view found under active_search_layout.
   */
  @NonNull
  public final LayoutActiveSearchBinding activeSearchLayout;

  @NonNull
  public final PressTextView btnCancel;

  @NonNull
  public final ConstraintLayout clSearchLayout;

  @NonNull
  public final MsgEditText etKey;

  /**
   * Nested binding for the view found under normal_search_layout.
   */
  @NonNull
  public final LayoutNormalSearchBinding normalSearchLayout;

  private ActivityNsearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActiveSearchBinding activeSearchLayout, @NonNull PressTextView btnCancel,
      @NonNull ConstraintLayout clSearchLayout, @NonNull MsgEditText etKey,
      @NonNull LayoutNormalSearchBinding normalSearchLayout) {
    this.rootView = rootView;
    this.activeSearchLayout = activeSearchLayout;
    this.btnCancel = btnCancel;
    this.clSearchLayout = clSearchLayout;
    this.etKey = etKey;
    this.normalSearchLayout = normalSearchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params while inflating. When attachToParent is true it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityNsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNsearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.active_search_layout;
      View activeSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeSearchLayout == null) {
        break missingId;
      }
      // Runs only after the included root was found here. Any exception thrown inside the nested
      // bind is not caught by this method and propagates to the caller.
      LayoutActiveSearchBinding binding_activeSearchLayout = LayoutActiveSearchBinding.bind(activeSearchLayout);

      // The expected class comes from this layout alone: btn_cancel is bound as a PressTextView
      // here.
      id = R.id.btn_cancel;
      PressTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_search_layout;
      ConstraintLayout clSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSearchLayout == null) {
        break missingId;
      }

      id = R.id.et_key;
      MsgEditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.normal_search_layout;
      View normalSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalSearchLayout == null) {
        break missingId;
      }
      // As with the active layout, the nested bind runs only after the included root was found.
      LayoutNormalSearchBinding binding_normalSearchLayout = LayoutNormalSearchBinding.bind(normalSearchLayout);

      // The root is cast to ConstraintLayout; a root of another class throws ClassCastException.
      return new ActivityNsearchBinding((ConstraintLayout) rootView, binding_activeSearchLayout,
          btnCancel, clSearchLayout, etKey, binding_normalSearchLayout);
    }
    // Reached only on a break, so id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
