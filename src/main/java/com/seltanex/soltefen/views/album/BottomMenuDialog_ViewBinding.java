/*
 * Connects BottomMenuDialog's root and RecyclerView fields to the activity's layout and sends taps
 * on the cancel button and the blank space area to close. The superclass binding handles the base
 * activity's own fields. unbind clears this class's fields and listeners before calling the
 * superclass.
 */
package com.seltanex.soltefen.views.album;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity_ViewBinding;

public class BottomMenuDialog_ViewBinding extends AppCompatBaseActivity_ViewBinding {
  private BottomMenuDialog target;

  private View cancelBtnView;
  private View spaceView;

  public BottomMenuDialog_ViewBinding(BottomMenuDialog target) {
    // The activity form binds against the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BottomMenuDialog_ViewBinding(final BottomMenuDialog target, View source) {
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.bottom_menu_root, "field 'root'", LinearLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.bottom_menu_rv, "field 'mRV'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottom_menu_cancelBtn, "method 'close'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_menu_space, "method 'close'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    BottomMenuDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mRV = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
