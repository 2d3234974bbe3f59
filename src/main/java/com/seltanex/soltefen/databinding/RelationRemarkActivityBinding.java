/*
 * Binds the relation-remark screen layout: inflate builds it either detached or attached to an
 * optional parent, and bind finds two edit fields and two text views below the root. The returned
 * holder's root must be a ConstraintLayout. Lookups run in a fixed order and stop at the first
 * absent id, which is reported by resource name in a NullPointerException.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class RelationRemarkActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etRemark2;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvTip;

  private RelationRemarkActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRemark, @NonNull EditText etRemark2, @NonNull TextView tvRelation,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.etRemark2 = etRemark2;
    this.tvRelation = tvRelation;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationRemarkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationRemarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView
    // below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.relation_remark_activity, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationRemarkActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etRemark2;
      EditText etRemark2 = ViewBindings.findChildViewById(rootView, id);
      if (etRemark2 == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new RelationRemarkActivityBinding((ConstraintLayout) rootView, etRemark, etRemark2,
          tvRelation, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
