/*
 * Connects the moment position screen's map container, location icon, confirm button and
 * coordinate text to the activity's fields, and sends confirm clicks to the activity's
 * onViewClick. unbind clears those fields and the button's listener, and it can succeed only once
 * per binding. The base binding is set up first and released last.
 */
package com.seltanex.soltefen.views.im.views.map;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity_ViewBinding;

public class UpdateMomentPositionActivity_ViewBinding extends ExtraToolbarBoundActivity_ViewBinding {
  private UpdateMomentPositionActivity target;

  private View btnConfirmView;

  public UpdateMomentPositionActivity_ViewBinding(UpdateMomentPositionActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMomentPositionActivity_ViewBinding(final UpdateMomentPositionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", FrameLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    View view;
    // One lookup serves both the button field and its click listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    // Kept so that unbind can detach the listener.
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvLatLng = Utils.findRequiredViewAsType(source, R.id.tvLatLng, "field 'tvLatLng'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateMomentPositionActivity target = this.target;
    // A second unbind call throws here, before it touches the cleared listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
    target.ivLocation = null;
    target.btnConfirm = null;
    target.tvLatLng = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
