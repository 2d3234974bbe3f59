/*
 * Wires a FindChildrenActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches debounced click listeners that forward to the
 * activity's click handlers; unbind undoes all of this. The base binding is set up before this
 * class's own views and released after them. Views that only carry a listener are held in this
 * object so that unbind can detach them. Two separate views, the scan icon and the invite scan
 * button, both lead to clickQRBtn.
 */
package com.seltanex.soltefen.views.familytree.management;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class FindChildrenActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * The activity whose fields get filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FindChildrenActivity target;

  /**
   * These are the views that carry a listener, kept here only so unbind can remove each listener.
   * guideBtnView, inviteScanQrBtnView and tipsView have no matching field on the activity.
   */
  private View searchBtnView;
  private View clearContentBtnView;
  private View QRBtnView;
  private View inviteBtnView;
  private View guideBtnView;
  private View inviteScanQrBtnView;
  private View tipsView;

  /**
   * Binds against the window's decor view, so ids are looked up across the activity's whole window
   * hierarchy.
   */
  public FindChildrenActivity_ViewBinding(FindChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindChildrenActivity_ViewBinding(final FindChildrenActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is missing from source. The quoted text names the
    // field or method that needed the view, for use in the error message.
    target.mET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mET'", EditText.class);
    View viewSearchBtn = Utils.findRequiredView(source, R.id.a_find_children_search_btn, "field 'searchBtn' and method 'clickSearchBtn'");
    target.searchBtn = viewSearchBtn;
    this.searchBtnView = viewSearchBtn;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards the click to
    // the activity.
    viewSearchBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchBtn(p0);
      }
    });
    View viewClearContentBtn = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'clearContentBtn' and method 'clickClearContent'");
    target.clearContentBtn = viewClearContentBtn;
    this.clearContentBtnView = viewClearContentBtn;
    viewClearContentBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearContent(p0);
      }
    });
    View viewQRBtn = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'QRBtn' and method 'clickQRBtn'");
    target.QRBtn = viewQRBtn;
    this.QRBtnView = viewQRBtn;
    viewQRBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQRBtn(p0);
      }
    });
    target.mSearchBarRoot = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mSearchBarRoot'", ViewGroup.class);
    target.mGuideRoot = Utils.findRequiredViewAsType(source, R.id.a_find_children_guide_root, "field 'mGuideRoot'", ViewGroup.class);
    target.mResultRoot = Utils.findRequiredViewAsType(source, R.id.a_find_children_result_root, "field 'mResultRoot'", ViewGroup.class);
    target.mResultEmptyView = Utils.findRequiredViewAsType(source, R.id.a_find_children_result_empty_view, "field 'mResultEmptyView'", ViewGroup.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.a_find_children_rv, "field 'mRV'", RecyclerView.class);
    View viewInviteBtn = Utils.findRequiredView(source, R.id.a_find_children_find_btn, "field 'mInviteBtn' and method 'clickInviteBtn'");
    // The same view is cast to TextView for the activity's field, while the untyped reference is
    // kept for unbind. The cast throws if the layout holds a different view type under this id.
    target.mInviteBtn = Utils.castView(viewInviteBtn, R.id.a_find_children_find_btn, "field 'mInviteBtn'", TextView.class);
    this.inviteBtnView = viewInviteBtn;
    viewInviteBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInviteBtn(p0);
      }
    });
    // This view is bound only for its click and is never stored on the activity.
    View viewGuideBtn = Utils.findRequiredView(source, R.id.a_find_children_guide_btn, "method 'clickSearchGuide'");
    this.guideBtnView = viewGuideBtn;
    viewGuideBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchGuide(p0);
      }
    });
    // A second entry point into clickQRBtn, next to the scan icon bound above. Each of the two
    // passes its own view as the argument.
    View viewInviteScanQrBtn = Utils.findRequiredView(source, R.id.invite_scan_qr_btn, "method 'clickQRBtn'");
    this.inviteScanQrBtnView = viewInviteScanQrBtn;
    viewInviteScanQrBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQRBtn(p0);
      }
    });
    View viewTips = Utils.findRequiredView(source, R.id.a_find_children_tips, "method 'clickHelpBtn'");
    this.tipsView = viewTips;
    viewTips.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHelpBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindChildrenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.mET = null;
    target.searchBtn = null;
    target.clearContentBtn = null;
    target.QRBtn = null;
    target.mSearchBarRoot = null;
    target.mGuideRoot = null;
    target.mResultRoot = null;
    target.mResultEmptyView = null;
    target.mRV = null;
    target.mInviteBtn = null;

    // Removing the listeners means the views no longer hold the anonymous classes, which capture
    // the activity.
    this.searchBtnView.setOnClickListener(null);
    this.searchBtnView = null;
    this.clearContentBtnView.setOnClickListener(null);
    this.clearContentBtnView = null;
    this.QRBtnView.setOnClickListener(null);
    this.QRBtnView = null;
    this.inviteBtnView.setOnClickListener(null);
    this.inviteBtnView = null;
    this.guideBtnView.setOnClickListener(null);
    this.guideBtnView = null;
    this.inviteScanQrBtnView.setOnClickListener(null);
    this.inviteScanQrBtnView = null;
    this.tipsView.setOnClickListener(null);
    this.tipsView = null;

    // Base bindings are released after this class's own, in the reverse of the construction order.
    super.unbind();
  }
}
