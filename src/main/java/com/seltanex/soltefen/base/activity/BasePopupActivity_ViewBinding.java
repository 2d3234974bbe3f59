package com.seltanex.soltefen.base.activity;

import android.view.View;

import androidx.annotation.UiThread;

public class BasePopupActivity_ViewBinding extends AppCompatBaseActivity_ViewBinding {

  @UiThread
  public BasePopupActivity_ViewBinding(BasePopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePopupActivity_ViewBinding(BasePopupActivity target, View source) {
    super(target, source);
  }
}
