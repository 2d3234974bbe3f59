/*
 * Wires the activity's annotated fields and its confirm click to views in the layout, and undoes
 * that wiring on unbind. Each required lookup throws, naming the field or method, when its view id
 * is absent from the layout, so layout ids and annotations must stay in step.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.q2a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class QuarterToAnnualActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private QuarterToAnnualActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewBtnConfirm;

  public QuarterToAnnualActivity_ViewBinding(QuarterToAnnualActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuarterToAnnualActivity_ViewBinding(final QuarterToAnnualActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutBabies = Utils.findRequiredView(source, R.id.loBabies, "field 'layoutBabies'");
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    target.tvOldPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvOldPlanTitle, "field 'tvOldPlanTitle'", TextView.class);
    target.tvNewPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvNewPlanTitle, "field 'tvNewPlanTitle'", TextView.class);
    target.tvOldPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPlanPrice, "field 'tvOldPlanPrice'", TextView.class);
    target.tvNewPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvNewPlanPrice, "field 'tvNewPlanPrice'", TextView.class);
    target.tvOldPlanPer = Utils.findRequiredViewAsType(source, R.id.tvOldPlanPer, "field 'tvOldPlanPer'", TextView.class);
    target.tvNewPlanPer = Utils.findRequiredViewAsType(source, R.id.tvNewPlanPer, "field 'tvNewPlanPer'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClickConfirm'");
    viewBtnConfirm = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a quick double
    // tap posts one confirm event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    // arrayFilteringNull drops null entries, but every lookup here is required, so all three slots
    // end up present in order.
    target.loBabies = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.loBaby1, "field 'loBabies'"), 
        Utils.findRequiredView(source, R.id.loBaby2, "field 'loBabies'"), 
        Utils.findRequiredView(source, R.id.loBaby3, "field 'loBabies'"));
    target.ivBabies = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivBaby1, "field 'ivBabies'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBaby2, "field 'ivBabies'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBaby3, "field 'ivBabies'", ImageView.class));
  }

  @Override
  public void unbind() {
    QuarterToAnnualActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBabies = null;
    target.tvVip = null;
    target.tvOldPlanTitle = null;
    target.tvNewPlanTitle = null;
    target.tvOldPlanPrice = null;
    target.tvNewPlanPrice = null;
    target.tvOldPlanPer = null;
    target.tvNewPlanPer = null;
    target.tvTip = null;
    target.loBabies = null;
    target.ivBabies = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    // The base binding clears its own fields after this class clears its fields.
    super.unbind();
  }
}
