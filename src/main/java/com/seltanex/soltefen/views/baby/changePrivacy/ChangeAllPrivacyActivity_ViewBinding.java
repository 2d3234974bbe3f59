/*
 * Binds ChangeAllPrivacyActivity's five count labels and five privacy layouts through ButterKnife.
 * The constructor fills the label fields and gives each layout a debounced listener that calls the
 * same onClick with the clicked view, so onClick tells the layouts apart by id. Each layout is
 * kept in its own field so that unbind can detach its listener and release it along with the
 * labels.
 */
package com.seltanex.soltefen.views.baby.changePrivacy;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class ChangeAllPrivacyActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private ChangeAllPrivacyActivity target;

  private View privateLayoutView;
  private View parentsLayoutView;
  private View myselfLayoutView;
  private View publicLayoutView;
  private View customLayoutView;

  public ChangeAllPrivacyActivity_ViewBinding(ChangeAllPrivacyActivity target) {
    // The single-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAllPrivacyActivity_ViewBinding(final ChangeAllPrivacyActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if a view is missing or has another
    // type, so the layout and these fields must stay in step.
    target.tvPublicNum = Utils.findRequiredViewAsType(source, R.id.tvPublicNum, "field 'tvPublicNum'", TextView.class);
    target.tvPrivateNum = Utils.findRequiredViewAsType(source, R.id.tvPrivateNum, "field 'tvPrivateNum'", TextView.class);
    target.tvParentsNum = Utils.findRequiredViewAsType(source, R.id.tvParentsNum, "field 'tvParentsNum'", TextView.class);
    target.tvMyselfNum = Utils.findRequiredViewAsType(source, R.id.tvMyselfNum, "field 'tvMyselfNum'", TextView.class);
    target.tvCustomNum = Utils.findRequiredViewAsType(source, R.id.tvCustomNum, "field 'tvCustomNum'", TextView.class);
    View view;
    // Each layout passes the clicked view itself, and onClick switches on its id. The debouncing
    // listener ignores a click that follows another too closely.
    view = Utils.findRequiredView(source, R.id.btnPrivateLayout, "method 'onClick'");
    privateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnParentsLayout, "method 'onClick'");
    parentsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyselfLayout, "method 'onClick'");
    myselfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPublicLayout, "method 'onClick'");
    publicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCustomLayout, "method 'onClick'");
    customLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAllPrivacyActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The labels are cleared on the activity so it no longer holds these views after unbinding.
    target.tvPublicNum = null;
    target.tvPrivateNum = null;
    target.tvParentsNum = null;
    target.tvMyselfNum = null;
    target.tvCustomNum = null;

    // Listeners are removed before the view fields are dropped, so the layouts stop calling into
    // the activity.
    privateLayoutView.setOnClickListener(null);
    privateLayoutView = null;
    parentsLayoutView.setOnClickListener(null);
    parentsLayoutView = null;
    myselfLayoutView.setOnClickListener(null);
    myselfLayoutView = null;
    publicLayoutView.setOnClickListener(null);
    publicLayoutView = null;
    customLayoutView.setOnClickListener(null);
    customLayoutView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
