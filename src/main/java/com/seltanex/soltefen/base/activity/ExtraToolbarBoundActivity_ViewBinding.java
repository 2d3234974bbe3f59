package com.seltanex.soltefen.base.activity;

import android.view.View;

import androidx.annotation.UiThread;

public class ExtraToolbarBoundActivity_ViewBinding extends AppCompatBaseActivity_ViewBinding {

  @UiThread
  public ExtraToolbarBoundActivity_ViewBinding(ExtraToolbarBoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtraToolbarBoundActivity_ViewBinding(ExtraToolbarBoundActivity target, View source) {
    super(target, source);
  }
}
