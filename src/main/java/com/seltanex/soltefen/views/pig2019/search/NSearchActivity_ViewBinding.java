/*
 * Connects NSearchActivity's annotated fields and click handlers to views in a layout, and undoes
 * that connection. The constructor looks up each required view by id and casts it to the field's
 * type. For the cancel button and the five category buttons it also installs a
 * DebouncingOnClickListener that calls onCancel or changeCategory, and keeps each of those six
 * views in a field. unbind clears the activity's fields and removes those listeners; it may run
 * only once, and a second call throws IllegalStateException.
 */
package com.seltanex.soltefen.views.pig2019.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.TagFlowLayout;
import com.seltanex.soltefen.views.pig2019.search.view.MsgEditText;
import com.seltanex.soltefen.widgets.PressTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NSearchActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NSearchActivity target;

  /**
   * Each clicked view is kept in its own field so unbind can remove its listener.
   */
  private View view2131362433;

  private View view2131362428;

  private View view2131362457;

  private View view2131362475;

  private View view2131362441;

  private View view2131362466;

  public NSearchActivity_ViewBinding(NSearchActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NSearchActivity_ViewBinding(final NSearchActivity target, View source) {
    // The base class binds its own views before this class fills the activity's fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view has another type.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", MsgEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", PressTextView.class);
    view2131362433 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so one tap calls onCancel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.clSearchLayout = Utils.findRequiredViewAsType(source, R.id.cl_search_layout, "field 'clSearchLayout'", ConstraintLayout.class);
    target.normalSearchLayout = Utils.findRequiredViewAsType(source, R.id.normal_search_layout, "field 'normalSearchLayout'", ViewGroup.class);
    target.activeSearchLayout = Utils.findRequiredViewAsType(source, R.id.active_search_layout, "field 'activeSearchLayout'", ViewGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'changeCategory'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", TextView.class);
    view2131362428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, and changeCategory chooses the page from its id.
        target.changeCategory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btnPhoto' and method 'changeCategory'");
    target.btnPhoto = Utils.castView(view, R.id.btn_photo, "field 'btnPhoto'", TextView.class);
    view2131362457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCategory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'changeCategory'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", TextView.class);
    view2131362475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCategory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_diary, "field 'btnDiary' and method 'changeCategory'");
    target.btnDiary = Utils.castView(view, R.id.btn_diary, "field 'btnDiary'", TextView.class);
    view2131362441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCategory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_star, "field 'btnStar' and method 'changeCategory'");
    target.btnStar = Utils.castView(view, R.id.btn_star, "field 'btnStar'", TextView.class);
    view2131362466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCategory(p0);
      }
    });
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.flowUploaderLayout = Utils.findRequiredViewAsType(source, R.id.flow_uploader_layout, "field 'flowUploaderLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    NSearchActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.btnCancel = null;
    target.clSearchLayout = null;
    target.normalSearchLayout = null;
    target.activeSearchLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnAll = null;
    target.btnPhoto = null;
    target.btnVideo = null;
    target.btnDiary = null;
    target.btnStar = null;
    target.llCategory = null;
    target.flowUploaderLayout = null;

    // Removing the listeners stops these views from calling into the unbound activity.
    view2131362433.setOnClickListener(null);
    view2131362433 = null;
    view2131362428.setOnClickListener(null);
    view2131362428 = null;
    view2131362457.setOnClickListener(null);
    view2131362457 = null;
    view2131362475.setOnClickListener(null);
    view2131362475 = null;
    view2131362441.setOnClickListener(null);
    view2131362441 = null;
    view2131362466.setOnClickListener(null);
    view2131362466 = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
