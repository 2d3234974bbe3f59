/*
 * Connects the activity_tag_merge layout to typed references. inflate builds the tree and passes
 * its root to bind. bind looks up eleven children by ID in a fixed order and stops at the first
 * one that is missing. The fields cover the title bar, the search input and cancel control, the
 * merge button, the list and a mask view. Two ConstraintLayout Group helpers let callers switch
 * the normal and search sets of views as units. None of the fields is reassigned after
 * construction.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityTagMergeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView cancelSearchTextView;

  /**
   * Typed only as View because the layout needs nothing more specific from it.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final PressTextView mergeBtn;

  /**
   * Group is a constraint helper, not a container; its visibility is applied to the views it
   * references in the layout.
   */
  @NonNull
  public final Group normalGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final ImageView searchImageView;

  /**
   * A nested ConstraintLayout inside the root, distinct from the private rootView returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind after all eleven lookups succeed.
   */
  private ActivityTagMergeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView cancelSearchTextView,
      @NonNull View maskView, @NonNull PressTextView mergeBtn, @NonNull Group normalGroup,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEditText,
      @NonNull Group searchGroup, @NonNull ImageView searchImageView,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.cancelSearchTextView = cancelSearchTextView;
    this.maskView = maskView;
    this.mergeBtn = mergeBtn;
    this.normalGroup = normalGroup;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchGroup = searchGroup;
    this.searchImageView = searchImageView;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only shapes layout params; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_tag_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagMergeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each failure exits with id on the failed ID, so only
    // the first missing view is ever reported.
    missingId: {
      id = R.id.back_image_view;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.cancel_search_text_view;
      TextView cancelSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchTextView == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.merge_btn;
      PressTextView mergeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeBtn == null) {
        break missingId;
      }

      id = R.id.normal_group;
      // Found the same way as ordinary views, since a Group is itself a View with an ID in the
      // tree.
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_group;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_image_view;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up by its own ID; the root cannot be found this way, but this nested layout can.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise ClassCastException.
      return new ActivityTagMergeBinding((ConstraintLayout) rootView, backImageView,
          cancelSearchTextView, maskView, mergeBtn, normalGroup, recyclerView, searchEditText,
          searchGroup, searchImageView, titleLayout, titleTextView);
    }
    // Example: if back_image_view and cancel_search_text_view exist but mask_view does not, the
    // remaining eight lookups are skipped and the message names mask_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
