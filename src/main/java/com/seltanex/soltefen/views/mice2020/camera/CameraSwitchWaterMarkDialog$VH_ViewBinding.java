/*
 * Binds the six view fields of one watermark-list row holder to views under the row's root, and
 * clears them on unbind. Each lookup is required, so a row layout lacking any of these ids throws
 * while the binding is built. The typed lookups also check each view's class.
 */
package com.seltanex.soltefen.views.mice2020.camera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CameraSwitchWaterMarkDialog$VH_ViewBinding implements Unbinder {
  private CameraSwitchWaterMarkDialog.VH target;

  public CameraSwitchWaterMarkDialog$VH_ViewBinding(CameraSwitchWaterMarkDialog.VH target,
      View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.camera_switch_water_mark_item, "field 'mRoot'", ViewGroup.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.camera_switch_water_mark_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.camera_switch_water_mark_tv, "field 'tv'", TextView.class);
    target.ind1 = Utils.findRequiredView(source, R.id.camera_switch_water_mark_ind_1, "field 'ind1'");
    target.ind2 = Utils.findRequiredView(source, R.id.camera_switch_water_mark_ind_2, "field 'ind2'");
    target.ivAddAlbum = Utils.findRequiredView(source, R.id.ivAddAlbum, "field 'ivAddAlbum'");
  }

  @Override
  public void unbind() {
    CameraSwitchWaterMarkDialog.VH target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of quietly
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.iv = null;
    target.tv = null;
    target.ind1 = null;
    target.ind2 = null;
    target.ivAddAlbum = null;
  }
}
