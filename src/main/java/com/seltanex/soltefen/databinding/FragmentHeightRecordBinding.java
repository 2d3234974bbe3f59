/*
 * Gives typed access to the fragment_height_record layout: a LinearLayout root and one
 * RecyclerView, heightRv. inflate builds the tree and passes its root to bind. bind either finds
 * height_rv and returns the binding, or throws NullPointerException that names the absent id.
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

public final class FragmentHeightRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView heightRv;

  private FragmentHeightRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView heightRv) {
    this.rootView = rootView;
    this.heightRv = heightRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's XML layout parameters unapplied; prefer the
    // three-argument form inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching is done separately below,
    // so the returned view is always the layout's LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_height_record, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeightRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.height_rv;
      RecyclerView heightRv = ViewBindings.findChildViewById(rootView, id);
      if (heightRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentHeightRecordBinding((LinearLayout) rootView, heightRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
