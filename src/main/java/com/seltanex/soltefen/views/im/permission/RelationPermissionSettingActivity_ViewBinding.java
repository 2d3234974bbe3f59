/*
 * Connects the relation permission screen's views to the activity's fields and sends clicks on the
 * admin switch, the two check buttons and the admin button to the activity's single onViewClick
 * handler. The constructor looks up each view by id under a source view, and a missing view fails
 * the lookup. unbind reverses the work: it clears the activity's fields and the four listeners,
 * and it can succeed only once per binding. The base binding binds its own views first during
 * construction and is released last in unbind.
 */
package com.seltanex.soltefen.views.im.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class RelationPermissionSettingActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Holds the activity until unbind runs, and a null value afterwards marks this binding as
   * cleared.
   */
  private RelationPermissionSettingActivity target;

  /**
   * Kept so that unbind can detach the click listener. The same view also lives on the activity as
   * swAdmin.
   */
  private View swAdminView;

  private View btnCheck1View;

  private View btnCheck2View;

  private View permissionAdminBtnView;

  public RelationPermissionSettingActivity_ViewBinding(RelationPermissionSettingActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RelationPermissionSettingActivity_ViewBinding(final RelationPermissionSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.layoutAdmin = Utils.findRequiredView(source, R.id.layoutAdmin, "field 'layoutAdmin'");
    View view;
    view = Utils.findRequiredView(source, R.id.swAdmin, "field 'swAdmin' and method 'onViewClick'");
    target.swAdmin = Utils.castView(view, R.id.swAdmin, "field 'swAdmin'", Switch.class);
    swAdminView = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before it calls onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.adminTips = Utils.findRequiredViewAsType(source, R.id.tvAdminDesc, "field 'adminTips'", TextView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tvDesc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDesc2, "field 'tvDesc2'", TextView.class);
    // Bound only for its click. The activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btnCheck1, "method 'onViewClick'");
    btnCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheck2, "method 'onViewClick'");
    btnCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_admin_btn, "method 'onViewClick'");
    permissionAdminBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Puts both check icons into one array, with ivCheck1 at index 0 and ivCheck2 at index 1.
    target.ivChecks = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivCheck1, "field 'ivChecks'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivCheck2, "field 'ivChecks'", ImageView.class));
  }

  @Override
  public void unbind() {
    RelationPermissionSettingActivity target = this.target;
    // A second unbind call throws here, so it never reaches listeners that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAdmin = null;
    target.swAdmin = null;
    target.adminTips = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.ivChecks = null;

    swAdminView.setOnClickListener(null);
    swAdminView = null;
    btnCheck1View.setOnClickListener(null);
    btnCheck1View = null;
    btnCheck2View.setOnClickListener(null);
    btnCheck2View = null;
    permissionAdminBtnView.setOnClickListener(null);
    permissionAdminBtnView = null;

    // The base is released last, the reverse of construction, where it was bound first.
    super.unbind();
  }
}
