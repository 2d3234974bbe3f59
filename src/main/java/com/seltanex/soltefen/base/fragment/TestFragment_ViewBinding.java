/*
 * Extends the base binding. The superclass constructor binds the toolbar before mRoot is bound
 * here, and unbind clears mRoot before the superclass clears the toolbar.
 */
package com.seltanex.soltefen.base.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class TestFragment_ViewBinding extends FragmentBase_ViewBinding {
  private TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.test_fragment_root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // A second call fails here, before super.unbind, which has its own one-time check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;

    super.unbind();
  }
}
