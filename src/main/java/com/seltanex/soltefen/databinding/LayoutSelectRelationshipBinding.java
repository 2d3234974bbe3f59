/*
 * Binds the relationship-selection layout, a LinearLayout root with three TextViews. inflate
 * builds the tree and passes it to bind. bind finds rdDad, rdMom and rdOther in that order and
 * then constructs the binding, and the first one absent is reported by resource name in a
 * NullPointerException.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LayoutSelectRelationshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView like its two siblings; bind requires all three, so none of these fields is
   * ever null.
   */
  @NonNull
  public final TextView rdDad;

  @NonNull
  public final TextView rdMom;

  @NonNull
  public final TextView rdOther;

  /**
   * Private, so bind is the only way to build one, after all three lookups succeed.
   */
  private LayoutSelectRelationshipBinding(@NonNull LinearLayout rootView, @NonNull TextView rdDad,
      @NonNull TextView rdMom, @NonNull TextView rdOther) {
    this.rootView = rootView;
    this.rdDad = rdDad;
    this.rdMom = rdMom;
    this.rdOther = rdOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent supplies only layout parameters. attachToParent true then adds
    // the root manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectRelationshipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to the shared error path. For example, if rdDad
    // is found but rdMom and rdOther are both missing, id stops at rdMom and only that name is
    // reported.
    missingId: {
      id = R.id.rdDad;
      TextView rdDad = ViewBindings.findChildViewById(rootView, id);
      if (rdDad == null) {
        break missingId;
      }

      id = R.id.rdMom;
      TextView rdMom = ViewBindings.findChildViewById(rootView, id);
      if (rdMom == null) {
        break missingId;
      }

      id = R.id.rdOther;
      TextView rdOther = ViewBindings.findChildViewById(rootView, id);
      if (rdOther == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at the end; a different root type throws
      // ClassCastException after the children were found.
      return new LayoutSelectRelationshipBinding((LinearLayout) rootView, rdDad, rdMom, rdOther);
    }
    // The package-qualified resource name makes the failure message identify the view rather than
    // show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
