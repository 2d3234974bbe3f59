package com.seltanex.soltefen.views.im.views.map;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

/**
 * Binds LocationMomentsActivity's grid and address, and its back button to onClick. The parent
 * binding runs first in the constructor and is cleared last in unbind.
 */
public class LocationMomentsActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private LocationMomentsActivity target;

  private View ivBackView;

  public LocationMomentsActivity_ViewBinding(LocationMomentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationMomentsActivity_ViewBinding(final LocationMomentsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRV = Utils.findRequiredViewAsType(source, R.id.location_moments_RV, "field 'mRV'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationMomentsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;
    target.tvAddress = null;

    // The listener captures target, so it is removed to stop the button holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
