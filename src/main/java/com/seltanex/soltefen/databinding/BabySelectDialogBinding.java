/*
 * Binds the baby_select_dialog layout, whose LinearLayout root must contain a ListView with id
 * baby_select_ll, and exposes that list as a field. Either inflate overload inflates the layout
 * and passes the root to bind; bind can also be called on an existing view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class BabySelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView babySelectLl;

  private BabySelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView babySelectLl) {
    this.rootView = rootView;
    this.babySelectLl = babySelectLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root, not the parent, is returned; the optional
    // parent only shapes its LayoutParams until the explicit addView below.
    View root = inflater.inflate(R.layout.baby_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabySelectDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // With a single child lookup, the only way to reach the exception is a missing baby_select_ll,
    // and id already holds that value when the break happens.
    missingId: {
      id = R.id.baby_select_ll;
      ListView babySelectLl = ViewBindings.findChildViewById(rootView, id);
      if (babySelectLl == null) {
        break missingId;
      }

      return new BabySelectDialogBinding((LinearLayout) rootView, babySelectLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
