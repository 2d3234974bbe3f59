/*
 * Binds the four test buttons of THUploadTestActivity to its onClick and releases them again. The
 * constructor looks up each required view, keeps it in a field and attaches a debouncing listener.
 * unbind later detaches those listeners and drops the references, then lets the parent binding
 * release its own views.
 */
package com.seltanex.soltefen.uploader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity_ViewBinding;

public class THUploadTestActivity_ViewBinding extends ExtraToolbarBoundActivity_ViewBinding {
  private THUploadTestActivity target;

  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn4View;

  public THUploadTestActivity_ViewBinding(THUploadTestActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public THUploadTestActivity_ViewBinding(final THUploadTestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.thupload_test_btn1, "method 'onClick'");
    btn1View = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, then forwards the view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thupload_test_btn2, "method 'onClick'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thupload_test_btn3, "method 'onClick'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thupload_test_btn4, "method 'onClick'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;


    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;

    super.unbind();
  }
}
