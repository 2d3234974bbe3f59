/*
 * Binds FragmentBase's optional toolbar field from the inflated view and clears it on unbind.
 * Subclass bindings extend this one, so the toolbar is bound first.
 */
package com.seltanex.soltefen.base.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FragmentBase_ViewBinding implements Unbinder {
  private FragmentBase target;

  @UiThread
  public FragmentBase_ViewBinding(FragmentBase target, View source) {
    this.target = target;

    // The optional lookup yields null rather than failing when action_bar is not in the layout.
    target.mToolBarAsActionBar = Utils.findOptionalViewAsType(source, R.id.action_bar, "field 'mToolBarAsActionBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBase target = this.target;
    // A second unbind call fails here instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarAsActionBar = null;
  }
}
