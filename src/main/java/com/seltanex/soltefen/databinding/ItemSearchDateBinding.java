/*
 * Wraps the item_search_date layout. inflate builds the view tree and hands it to bind, which
 * looks up the two text views by id and keeps them with the root in one immutable holder. Callers
 * can either inflate a fresh tree or bind an existing root. Both paths end in bind, so the lookup
 * and its failure report sit in one place.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemSearchDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDateSubTitle;

  @NonNull
  public final TextView tvDateTitle;

  private ItemSearchDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDateSubTitle, @NonNull TextView tvDateTitle) {
    this.rootView = rootView;
    this.tvDateSubTitle = tvDateSubTitle;
    this.tvDateTitle = tvDateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so a null parent gives a root with no parent-derived layout params.
    View root = inflater.inflate(R.layout.item_search_date, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_date_sub_title;
      TextView tvDateSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      return new ItemSearchDateBinding((ConstraintLayout) rootView, tvDateSubTitle, tvDateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
