/*
 * Binds the view_notify_moment layout, a ConstraintLayout with five required children: a
 * RecyclerView, two plain Views, a TextView and a MiceTagFlowView. Either inflate overload builds
 * the tree and passes its root to bind, which looks the children up in order and throws on the
 * first one absent; on success the binding keeps fixed references to all of them.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;

public final class ViewNotifyMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RVMoments;

  @NonNull
  public final View rvClickView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final MiceTagFlowView vTags;

  @NonNull
  public final View yellowLine;

  private ViewNotifyMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RVMoments, @NonNull View rvClickView, @NonNull TextView tvAge,
      @NonNull MiceTagFlowView vTags, @NonNull View yellowLine) {
    this.rootView = rootView;
    this.RVMoments = RVMoments;
    this.rvClickView = rvClickView;
    this.tvAge = tvAge;
    this.vTags = vTags;
    this.yellowLine = yellowLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotifyMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifyMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent contributes layout parameters only and bind
    // receives the layout's own root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_notify_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifyMomentBinding bind(@NonNull View rootView) {
    int id;
    // Each check either keeps its view or records its ID and breaks; if RVMoments and
    // rv_click_view are found but tvAge is not, id is R.id.tvAge and vTags and yellow_line are
    // never looked up.
    missingId: {
      RecyclerView RVMoments = ViewBindings.findChildViewById(rootView, R.id.RVMoments);
      if (RVMoments == null) {
        id = R.id.RVMoments;
        break missingId;
      }

      View rvClickView = ViewBindings.findChildViewById(rootView, R.id.rv_click_view);
      if (rvClickView == null) {
        id = R.id.rv_click_view;
        break missingId;
      }

      TextView tvAge = ViewBindings.findChildViewById(rootView, R.id.tvAge);
      if (tvAge == null) {
        id = R.id.tvAge;
        break missingId;
      }

      MiceTagFlowView vTags = ViewBindings.findChildViewById(rootView, R.id.vTags);
      if (vTags == null) {
        id = R.id.vTags;
        break missingId;
      }

      View yellowLine = ViewBindings.findChildViewById(rootView, R.id.yellow_line);
      if (yellowLine == null) {
        id = R.id.yellow_line;
        break missingId;
      }

      return new ViewNotifyMomentBinding((ConstraintLayout) rootView, RVMoments, rvClickView,
          tvAge, vTags, yellowLine);
    }
    // Only the failure path reaches here, and the message carries the resolved resource name of
    // the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
