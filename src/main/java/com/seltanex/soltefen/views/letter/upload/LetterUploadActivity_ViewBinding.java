package com.seltanex.soltefen.views.letter.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity_ViewBinding;

/**
 * Binds the letter upload screen's views and routes taps on the date, send and draft buttons to
 * onClick.
 */
public class LetterUploadActivity_ViewBinding extends ExtraToolbarBoundActivity_ViewBinding {
  private LetterUploadActivity target;
  private View view_tv_date;
  private View view_btn_send;
  private View view_btn_save_draft;

  public LetterUploadActivity_ViewBinding(LetterUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LetterUploadActivity_ViewBinding(final LetterUploadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view_tv_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", BLEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", BLTextView.class);
    view_btn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_draft, "field 'btnSaveDraft' and method 'onClick'");
    target.btnSaveDraft = Utils.castView(view, R.id.btn_save_draft, "field 'btnSaveDraft'", TextView.class);
    view_btn_save_draft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLoadingTip = Utils.findRequiredViewAsType(source, R.id.tv_loading_tip, "field 'tvLoadingTip'", TextView.class);
    target.seekUsage = Utils.findRequiredViewAsType(source, R.id.seek_usage, "field 'seekUsage'", SeekBar.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.llSendSuccess = Utils.findRequiredViewAsType(source, R.id.ll_send_success, "field 'llSendSuccess'", LinearLayout.class);
    target.clInput = Utils.findRequiredViewAsType(source, R.id.cl_input, "field 'clInput'", ConstraintLayout.class);
    target.tvReceiverEmail = Utils.findRequiredViewAsType(source, R.id.tv_receiver_email, "field 'tvReceiverEmail'", TextView.class);
    target.tvReceiverAt = Utils.findRequiredViewAsType(source, R.id.tv_receiver_at, "field 'tvReceiverAt'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    LetterUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.etEmail = null;
    target.btnSend = null;
    target.btnSaveDraft = null;
    target.tvLoadingTip = null;
    target.seekUsage = null;
    target.tvLoading = null;
    target.ivError = null;
    target.ivSuccess = null;
    target.ivAnim = null;
    target.llSendSuccess = null;
    target.clInput = null;
    target.tvReceiverEmail = null;
    target.tvReceiverAt = null;
    target.tvHeader = null;

    view_tv_date.setOnClickListener(null);
    view_tv_date = null;
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;
    view_btn_save_draft.setOnClickListener(null);
    view_btn_save_draft = null;

    super.unbind();
  }
}
