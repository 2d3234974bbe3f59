/*
 * Binds an AppCompatBaseActivity's optional action-bar Toolbar and content container from its view
 * tree through ButterKnife, and clears both fields on unbind.
 */
package com.seltanex.soltefen.base.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class AppCompatBaseActivity_ViewBinding implements Unbinder {
  private AppCompatBaseActivity target;

  @UiThread
  public AppCompatBaseActivity_ViewBinding(AppCompatBaseActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCompatBaseActivity_ViewBinding(AppCompatBaseActivity target, View source) {
    this.target = target;

    target.mToolBarAsActionBar = Utils.findOptionalViewAsType(source, R.id.action_bar, "field 'mToolBarAsActionBar'", Toolbar.class);
    target.mContentVG = Utils.findOptionalViewAsType(source, R.id.activityContentLayoutContainer, "field 'mContentVG'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCompatBaseActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarAsActionBar = null;
    target.mContentVG = null;
  }
}
