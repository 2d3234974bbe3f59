/*
 * Holds typed references to the views of the cow_tag_all_list_activity layout, whose root is a
 * FrameLayout holding one RecyclerView. The inflate overloads build the view tree and hand it to
 * bind, which looks up the child by ID and either returns a binding or throws naming the missing
 * ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class CowTagAllListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cowTagAllListRv;

  private CowTagAllListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cowTagAllListRv) {
    this.rootView = rootView;
    this.cowTagAllListRv = cowTagAllListRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CowTagAllListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CowTagAllListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false for attaching, so it only uses parent for layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.cow_tag_all_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CowTagAllListActivityBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      RecyclerView cowTagAllListRv = ViewBindings.findChildViewById(rootView, R.id.cow_tag_all_list_rv);
      if (cowTagAllListRv == null) {
        id = R.id.cow_tag_all_list_rv;
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CowTagAllListActivityBinding((FrameLayout) rootView, cowTagAllListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
