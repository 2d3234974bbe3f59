/*
 * Connects UploadEditRotateActivity to its layout by finding the image view and the four action
 * buttons. Every button gets a debouncing listener that forwards to the activity's single onClick,
 * which switches on the view id. It keeps each button so that unbind can detach the listeners and
 * release the activity's field.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity_ViewBinding;

public class UploadEditRotateActivity_ViewBinding extends ExtraToolbarBoundActivity_ViewBinding {
  private UploadEditRotateActivity target;

  private View view2131362409;

  private View view2131362410;

  private View view2131362372;

  private View view2131362356;

  public UploadEditRotateActivity_ViewBinding(UploadEditRotateActivity target) {
    // Without an explicit root, the window's decor view is used to search the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UploadEditRotateActivity_ViewBinding(final UploadEditRotateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is absent, so the layout must
    // hold the image view and all four buttons.
    target.mIV = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIV'", GestureImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRotateClock, "method 'onClick'");
    // Each button is kept in its own field only so unbind can remove its listener afterwards.
    view2131362409 = view;
    // All four listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRotateCounterClock, "method 'onClick'");
    view2131362410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
    view2131362372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    view2131362356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadEditRotateActivity target = this.target;
    // A second unbind throws instead of touching an activity whose references were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIV = null;

    // Listeners are removed before the stored views are dropped, so a late click cannot reach the
    // released activity.
    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131362410.setOnClickListener(null);
    view2131362410 = null;
    view2131362372.setOnClickListener(null);
    view2131362372 = null;
    view2131362356.setOnClickListener(null);
    view2131362356 = null;

    super.unbind();
  }
}
