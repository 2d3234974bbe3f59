/*
 * Binds the feedback history screen's views into the activity's fields, wires three click
 * handlers, and undoes all of it in unbind. The base binding runs first, then each field is looked
 * up from the root view. A required lookup throws, naming the field, if its id is missing or has
 * the wrong type. The three click targets are kept in private fields so unbind can detach their
 * listeners. A second unbind call throws.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class FeedbackHistoryActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private FeedbackHistoryActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View viewBtnRight;

  private View viewBtnBack;

  private View viewBtnNewFeedback;

  public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackHistoryActivity_ViewBinding(final FeedbackHistoryActivity target, View source) {
    // The base binding fills the fields the parent activity class declares before this class binds
    // its own.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vip_detail_title_tv, "field 'tvTitle'", TextView.class);
    // This view is both a field and a click target; the description string only appears in the
    // error thrown when the lookup fails.
    View view = Utils.findRequiredView(source, R.id.vip_detail_right_tv, "field 'btnRight' and method 'backClick'");
    target.btnRight = Utils.castView(view, R.id.vip_detail_right_tv, "field 'btnRight'", TextView.class);
    viewBtnRight = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The right text view and the back button both route to backClick.
        target.backClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mEmptyMessage = Utils.findRequiredView(source, R.id.empty_message, "field 'mEmptyMessage'");
    target.vHotIssue = Utils.findRequiredViewAsType(source, R.id.v_hot_issue, "field 'vHotIssue'", FeedbackHotIssueView.class);
    View view2 = Utils.findRequiredView(source, R.id.vip_detail_back_btn, "field 'btnBack' and method 'backClick'");
    target.btnBack = Utils.castView(view2, R.id.vip_detail_back_btn, "field 'btnBack'", ImageView.class);
    viewBtnBack = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    target.bgHeader = Utils.findRequiredViewAsType(source, R.id.bg_header, "field 'bgHeader'", ImageView.class);
    target.ivHeadMask = Utils.findRequiredViewAsType(source, R.id.iv_head_mask, "field 'ivHeadMask'", ImageView.class);
    target.clTopHeader = Utils.findRequiredViewAsType(source, R.id.cl_top_header, "field 'clTopHeader'", ConstraintLayout.class);
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'flWebView'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // This button has no field on the activity; only its click listener is attached.
    View view4 = Utils.findRequiredView(source, R.id.btn_new_feedback, "method 'onClick'");
    viewBtnNewFeedback = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after the shared reference is nulled.
    FeedbackHistoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.btnRight = null;
    target.mRecyclerView = null;
    target.mEmptyMessage = null;
    target.vHotIssue = null;
    target.btnBack = null;
    target.bgHeader = null;
    target.ivHeadMask = null;
    target.clTopHeader = null;
    target.flWebView = null;
    target.webView = null;

    // Listeners are removed so the views no longer reference the activity through these anonymous
    // classes.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNewFeedback.setOnClickListener(null);
    viewBtnNewFeedback = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
