/*
 * Binds the upload dialog's progress text and bar fields from its view tree and nulls them on
 * unbind. The dialog binds itself after setContentView, so its layout must contain both ids.
 */
package com.seltanex.soltefen.views.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.THHorizontalProgressBar;

public class UploadDiaryDialog_ViewBinding implements Unbinder {
  private UploadDiaryDialog target;

  public UploadDiaryDialog_ViewBinding(UploadDiaryDialog target) {
    // The window's decor view is used as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UploadDiaryDialog_ViewBinding(UploadDiaryDialog target, View source) {
    this.target = target;

    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.upload_diary_diary_tv, "field 'tvProgress'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.upload_diary_pb, "field 'pb'", THHorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    UploadDiaryDialog target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.pb = null;
  }
}
