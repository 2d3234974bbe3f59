/*
 * Gives typed access to the seven views of the activity_duplicates_photo layout. inflate builds
 * the tree and passes its root to bind. bind looks up each id under that root in turn and builds
 * the binding only if all are found; otherwise it throws with the name of the first missing id.
 * The root must be a ConstraintLayout, and getRoot returns it unchanged.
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
import com.noober.background.view.BLView;

/**
 * The constructor is private, so every instance comes from bind with all seven views present.
 */
public final class ActivityDuplicatesPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it keeps the view found at bind
   * time.
   */
  @NonNull
  public final PressTextView btnDelete;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppMainProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLView shadowView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectCount;

  private ActivityDuplicatesPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView btnDelete, @NonNull LinearLayout llBottom,
      @NonNull AppMainProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull BLView shadowView, @NonNull TextView tvEmpty, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.llBottom = llBottom;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shadowView = shadowView;
    this.tvEmpty = tvEmpty;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root gets no parent layout params, and the caller must attach getRoot
   * wherever it is shown.
   */
  @NonNull
  public static ActivityDuplicatesPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params only; attaching is done by addView, so bind
   * always receives the inflated root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityDuplicatesPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_duplicates_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuplicatesPhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if btn_delete is found and ll_bottom is not, the block is left at the second check
    // with id still R.id.ll_bottom, and the remaining five ids are never searched.
    missingId: {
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

      id = R.id.shadow_view;
      BLView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityDuplicatesPhotoBinding((ConstraintLayout) rootView, btnDelete, llBottom,
          progressBar, recyclerView, shadowView, tvEmpty, tvSelectCount);
    }
    // The numeric id is turned into its full resource name so the thrown message shows which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
