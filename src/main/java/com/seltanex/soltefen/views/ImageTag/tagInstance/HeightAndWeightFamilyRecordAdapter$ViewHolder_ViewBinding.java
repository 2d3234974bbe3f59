/*
 * Wires a grid cell's views to HeightAndWeightFamilyRecordAdapter.ViewHolder. The root and the
 * delete icon get debouncing click listeners that forward to clickRoot and clickDeleteBtn, while
 * the plus marker and photo are only assigned. unbind may run once: it nulls the holder's fields
 * and detaches both listeners.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class HeightAndWeightFamilyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; any later unbind throws.
   */
  private HeightAndWeightFamilyRecordAdapter.ViewHolder target;

  /**
   * Held so unbind can detach the root's click listener.
   */
  private View rootClickView;

  private View deleteClickView;

  public HeightAndWeightFamilyRecordAdapter$ViewHolder_ViewBinding(
      final HeightAndWeightFamilyRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.height_weight_family_record_item_root, "field 'mRoot' and method 'clickRoot'");
    target.mRoot = Utils.castView(view, R.id.height_weight_family_record_item_root, "field 'mRoot'", ViewGroup.class);
    rootClickView = view;
    // The listener captures target, so the root view keeps the holder reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
    target.plusView = Utils.findRequiredView(source, R.id.height_weight_family_record_item_plus, "field 'plusView'");
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.height_weight_family_record_item_iv, "field 'photoIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height_weight_family_record_item_delete, "field 'deleteIV' and method 'clickDeleteBtn'");
    target.deleteIV = Utils.castView(view, R.id.height_weight_family_record_item_delete, "field 'deleteIV'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeightAndWeightFamilyRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.plusView = null;
    target.photoIV = null;
    target.deleteIV = null;

    // Clearing the listeners drops the anonymous classes that reference the holder.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
