/*
 * Binds the recent_visit_activity layout, a RelativeLayout root, to three children: the
 * layoutEmpty LinearLayout, the recent_visit_rv RecyclerView and a SwipeRefreshLayout. The inflate
 * overloads inflate the layout and pass the root to bind. bind checks the three ids in that order,
 * throws a NullPointerException naming the first absent one, and otherwise returns the holder.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class RecentVisitActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * The binding sets nothing on this RecyclerView; it only hands out the view found in the layout.
   */
  @NonNull
  public final RecyclerView recentVisitRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private RecentVisitActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recentVisitRv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.recentVisitRv = recentVisitRv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentVisitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentVisitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params be resolved.
    // attachToParent true then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_visit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentVisitActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recent_visit_rv;
      // The lookup is generic and the assignment casts the result, so a view with this id that is
      // not a RecyclerView throws ClassCastException rather than returning null.
      RecyclerView recentVisitRv = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitRv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all three children are found.
      return new RecentVisitActivityBinding((RelativeLayout) rootView, layoutEmpty, recentVisitRv,
          swipeRefreshLayout);
    }
    // The message carries the name in package:type/entry form, for example
    // "com.seltanex.soltefen:id/swipeRefreshLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
