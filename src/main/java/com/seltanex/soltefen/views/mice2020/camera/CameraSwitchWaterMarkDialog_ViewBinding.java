/*
 * Binds the dialog's seven view fields to views found under its root, and nulls them on unbind so
 * the dialog no longer holds those views. A missing id, or a view of the wrong class for a typed
 * lookup, throws while the binding is built.
 */
package com.seltanex.soltefen.views.mice2020.camera;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CameraSwitchWaterMarkDialog_ViewBinding implements Unbinder {
  private CameraSwitchWaterMarkDialog target;

  public CameraSwitchWaterMarkDialog_ViewBinding(CameraSwitchWaterMarkDialog target, View source) {
    this.target = target;

    // markLine and inviteBtn are plain Views and use the untyped lookup; the rest are
    // class-checked as TextView or RecyclerView.
    target.markLine = Utils.findRequiredView(source, R.id.camera_switch_water_mark_line, "field 'markLine'");
    target.mRV = Utils.findRequiredViewAsType(source, R.id.camera_switch_water_mark_rv, "field 'mRV'", RecyclerView.class);
    target.inviteBtn = Utils.findRequiredView(source, R.id.water_mark_invite_btn, "field 'inviteBtn'");
    target.mPrivacyRV = Utils.findRequiredViewAsType(source, R.id.water_mark_privacy_rv, "field 'mPrivacyRV'", RecyclerView.class);
    target.tvGaMembersCount = Utils.findRequiredViewAsType(source, R.id.tvGaMembersCount, "field 'tvGaMembersCount'", TextView.class);
    target.btnInviteGa = Utils.findRequiredViewAsType(source, R.id.btnInviteGa, "field 'btnInviteGa'", TextView.class);
    target.RVGaMembers = Utils.findRequiredViewAsType(source, R.id.RVGaMembers, "field 'RVGaMembers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CameraSwitchWaterMarkDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markLine = null;
    target.mRV = null;
    target.inviteBtn = null;
    target.mPrivacyRV = null;
    target.tvGaMembersCount = null;
    target.btnInviteGa = null;
    target.RVGaMembers = null;
  }
}
