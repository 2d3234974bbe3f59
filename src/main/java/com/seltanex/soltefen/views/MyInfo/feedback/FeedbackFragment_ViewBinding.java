package com.seltanex.soltefen.views.MyInfo.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seltanex.soltefen.R;

/**
 * Binds FeedbackFragment's views and its three click handlers: back, send and the member header.
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View viewBackBtn;

  private View viewBtnSend;

  private View viewFeedbackBabyHeader;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.vip_detail_back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = view;
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.txtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.txtFeedbackContent, "field 'txtFeedbackContent'", EditText.class);
    target.txtFeedbackEmail = Utils.findRequiredViewAsType(source, R.id.txtFeedbackEmail, "field 'txtFeedbackEmail'", EditText.class);
    target.txtTopTips = Utils.findRequiredViewAsType(source, R.id.feedback_tips_TV, "field 'txtTopTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_baby_header, "field 'feedbackBabyHeader' and method 'clickBabyHeader'");
    target.feedbackBabyHeader = Utils.castView(view, R.id.feedback_baby_header, "field 'feedbackBabyHeader'", ViewGroup.class);
    viewFeedbackBabyHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBabyHeader();
      }
    });
    target.viewBabyHeaderSpace = Utils.findRequiredView(source, R.id.view_baby_header_space, "field 'viewBabyHeaderSpace'");
    target.tvTipsFeedBack = Utils.findRequiredViewAsType(source, R.id.tvTipsFeedBack, "field 'tvTipsFeedBack'", TextView.class);
    target.clTopHeader = Utils.findRequiredViewAsType(source, R.id.cl_top_header, "field 'clTopHeader'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.mRecyclerView = null;
    target.txtFeedbackContent = null;
    target.txtFeedbackEmail = null;
    target.txtTopTips = null;
    target.btnSend = null;
    target.feedbackBabyHeader = null;
    target.viewBabyHeaderSpace = null;
    target.tvTipsFeedBack = null;
    target.clTopHeader = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewFeedbackBabyHeader.setOnClickListener(null);
    viewFeedbackBabyHeader = null;
  }
}
