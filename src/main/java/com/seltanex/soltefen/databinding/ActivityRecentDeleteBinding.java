/*
 * Binds the activity_recent_delete layout: a delete button, a bottom bar, a progress bar, a
 * RecyclerView, an empty-state text and a selection count text. inflate builds the tree and calls
 * bind. bind resolves each required child by id, stops at the first missing one, and otherwise
 * returns a binding whose fields are all non-null.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityRecentDeleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView btnDelete;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The layout must provide an AppMainProgressBar or a subclass under progress_bar. Any other
   * class fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final AppMainProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectCount;

  private ActivityRecentDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView btnDelete, @NonNull LinearLayout llBottom,
      @NonNull AppMainProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.llBottom = llBottom;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  @NonNull
  public static ActivityRecentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. attachToParent as true
   * requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityRecentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recent_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both tv_empty and tv_select_count are
      // missing, id is R.id.tv_empty at the break, because that lookup comes first.
      id = R.id.btn_delete;
      PressTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AppMainProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new ActivityRecentDeleteBinding((ConstraintLayout) rootView, btnDelete, llBottom,
          progressBar, recyclerView, tvEmpty, tvSelectCount);
    }
    // Turns the id of the failed lookup into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
