/*
 * Binds the upload-diary activity's views to its fields and later releases them, on top of the
 * views bound by the base activity binding. The constructor looks up each required view by id
 * under the source view, casts it and stores it on the activity. Two buttons also get debouncing
 * click listeners that both forward to onViewClick. unbind may run only once: it nulls the
 * activity's fields, detaches the listeners and then lets the base binding release its own views.
 */
package com.seltanex.soltefen.views.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.THHorizontalProgressBar;

public class UploadDiaryActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private UploadDiaryActivity target;

  /**
   * Held here so unbind can still detach the click listeners after the activity's fields are
   * nulled.
   */
  private View btn1View;
  private View doneBtnView;

  public UploadDiaryActivity_ViewBinding(UploadDiaryActivity target) {
    // With no explicit root, the search for views runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UploadDiaryActivity_ViewBinding(final UploadDiaryActivity target, View source) {
    // The base binding runs first, so the same source must also contain the views it needs.
    super(target, source);

    this.target = target;

    target.mStateIconIV = Utils.findRequiredViewAsType(source, R.id.upload_diary_dialog_icon, "field 'mStateIconIV'", ImageView.class);
    target.mStateIcon2IV = Utils.findRequiredViewAsType(source, R.id.upload_diary_dialog_icon2, "field 'mStateIcon2IV'", ImageView.class);
    target.mStateDoneIV = Utils.findRequiredViewAsType(source, R.id.upload_diary_dialog_done_icon, "field 'mStateDoneIV'", ImageView.class);
    target.mPV = Utils.findRequiredViewAsType(source, R.id.upload_diary_dialog_pb, "field 'mPV'", THHorizontalProgressBar.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.upload_diary_dialog_stateTitleTV, "field 'mTitleTV'", TextView.class);
    target.mTipsTV = Utils.findRequiredViewAsType(source, R.id.upload_diary_dialog_stateTipsTV, "field 'mTipsTV'", TextView.class);
    View view;
    // The view is looked up once and serves both as the mBtn1 field and as the listener holder;
    // the description text names both for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.upload_diary_dialog_btn1, "field 'mBtn1' and method 'onViewClick'");
    target.mBtn1 = Utils.castView(view, R.id.upload_diary_dialog_btn1, "field 'mBtn1'", TextView.class);
    btn1View = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same handler, so onViewClick has to tell them apart by the clicked
        // view.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_diary_dialog_doneBtn, "field 'mDoneBtn' and method 'onViewClick'");
    target.mDoneBtn = Utils.castView(view, R.id.upload_diary_dialog_doneBtn, "field 'mDoneBtn'", TextView.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line_3, "field 'vLine3'");
  }

  @Override
  public void unbind() {
    UploadDiaryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateIconIV = null;
    target.mStateIcon2IV = null;
    target.mStateDoneIV = null;
    target.mPV = null;
    target.mTitleTV = null;
    target.mTipsTV = null;
    target.mBtn1 = null;
    target.mDoneBtn = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.vLine3 = null;

    // Removing the listeners drops their references to the activity held by the views.
    btn1View.setOnClickListener(null);
    btn1View = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
