/*
 * Connects a RelationHolder's check icon and relation text fields to views found by id in the row.
 * unbind clears both fields and drops the holder reference.
 */
package com.seltanex.soltefen.views.familytree.create.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class SimpleRelationAdapter$RelationHolder_ViewBinding implements Unbinder {
  private SimpleRelationAdapter.RelationHolder target;

  public SimpleRelationAdapter$RelationHolder_ViewBinding(SimpleRelationAdapter.RelationHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name appears in
    // that error.
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
    target.relationTv = Utils.findRequiredViewAsType(source, R.id.relation_tv, "field 'relationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleRelationAdapter.RelationHolder target = this.target;
    // A second unbind hits the nulled target and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkIv = null;
    target.relationTv = null;
  }
}
