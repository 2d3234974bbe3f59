/*
 * Wraps the share_moments_collection_activity layout, a LinearLayout root holding one
 * RecyclerView. inflate builds the root unattached, adds it to the parent on request and passes it
 * to bind. bind finds the RecyclerView by ID or throws NullPointerException with that ID's
 * resource name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ShareMomentsCollectionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shareMomentsCollectionRv;

  private ShareMomentsCollectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView shareMomentsCollectionRv) {
    this.rootView = rootView;
    this.shareMomentsCollectionRv = shareMomentsCollectionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMomentsCollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMomentsCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.share_moments_collection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMomentsCollectionActivityBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, control breaks out to the error below.
    int id;
    missingId: {
      id = R.id.share_moments_collection_rv;
      RecyclerView shareMomentsCollectionRv = ViewBindings.findChildViewById(rootView, id);
      if (shareMomentsCollectionRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ShareMomentsCollectionActivityBinding((LinearLayout) rootView,
          shareMomentsCollectionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
