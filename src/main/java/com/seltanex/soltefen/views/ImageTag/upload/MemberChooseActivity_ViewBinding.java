/*
 * Wires MemberChooseActivity's views: it looks up the required RecyclerView and attaches debounced
 * click listeners to the space area and the Done button, both of which call the activity's
 * onClick. The views are kept in fields so that unbind can detach the listeners and clear the
 * activity's field before the parent binding unbinds.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity_ViewBinding;

public class MemberChooseActivity_ViewBinding extends ExtraToolbarBoundActivity_ViewBinding {
  private MemberChooseActivity target;

  private View layoutSpaceView;
  private View btnDoneView;

  public MemberChooseActivity_ViewBinding(MemberChooseActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public MemberChooseActivity_ViewBinding(final MemberChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the id is missing or the view has another type.
    target.RVMembers = Utils.findRequiredViewAsType(source, R.id.RVMembers, "field 'RVMembers'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutSpace, "method 'onClick'");
    layoutSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberChooseActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RVMembers = null;

    layoutSpaceView.setOnClickListener(null);
    layoutSpaceView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;

    super.unbind();
  }
}
