/*
 * Binds the big-photo activity's views from a root view into the activity's fields, and routes
 * taps on seven buttons to the activity's clickBtns method. The base binding runs first in the
 * constructor. unbind undoes everything in reverse: it clears this class's fields and listeners,
 * then calls the base unbind. The target field is the shared state; it is cleared on the first
 * unbind, so a second call throws.
 */
package com.seltanex.soltefen.views.common.BigPhoto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

import velvenor.freedom.indicator.CirclePageIndicator;

public class BigPhotoShowerActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private BigPhotoShowerActivity target;

  private View view7f0a01da;

  private View view7f0a01d3;

  private View view7f0a01e4;

  private View view7f0a01df;

  private View view7f0a01e5;

  private View view7f0a01e3;

  private View view7f0a0295;

  @UiThread
  public BigPhotoShowerActivity_ViewBinding(BigPhotoShowerActivity target) {
    // Uses the window's decor view as the search root, so every lookup below covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPhotoShowerActivity_ViewBinding(final BigPhotoShowerActivity target, View source) {
    // Base-class views are bound before this class's own, so the base fields are ready first.
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type. The quoted text
    // names the field in that error.
    target.mABRoot = Utils.findRequiredViewAsType(source, R.id.big_photos_shower_ab_root, "field 'mABRoot'", ViewGroup.class);
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.big_photo_shower_VP, "field 'mVP'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.big_photo_shower_CPI, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mBottomWhiteBar = Utils.findRequiredViewAsType(source, R.id.big_photos_shower_bottom_white_bar, "field 'mBottomWhiteBar'", ViewGroup.class);
    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mIndexTv'", TextView.class);
    // This button fills a field and also gets a listener. The view is also kept here so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.big_photo_shower_share_btn, "field 'mShareBtn' and method 'clickBtns'");
    target.mShareBtn = view;
    view7f0a01da = view;
    // The debouncing listener drops rapid repeat taps before clickBtns runs. Every button passes
    // its own view, so clickBtns must tell buttons apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_photo_shower_delete_btn, "field 'mDeleteBtn' and method 'clickBtns'");
    target.mDeleteBtn = view;
    view7f0a01d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.big_photos_shower_top_bar, "field 'mTopBar'", ViewGroup.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.big_photos_shower_title_tv, "field 'mTitleTV'", TextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.big_photos_shower_desc_tv, "field 'mDescTV'", TextView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.big_photos_shower_bottom_bar, "field 'mBottomBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.big_photos_shower_download_iv_btn, "field 'mDownloadIVBtn' and method 'clickBtns'");
    target.mDownloadIVBtn = view;
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    // The back button has no field on the activity. It is stored only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.big_photos_shower_back_btn, "method 'clickBtns'");
    view7f0a01df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_photos_shower_share_btn, "method 'clickBtns'");
    view7f0a01e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_photos_shower_download_btn, "method 'clickBtns'");
    view7f0a01e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'clickBtns'");
    view7f0a0295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtns(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field makes a second unbind fail at the check,
    // rather than running on views that are already cleared.
    BigPhotoShowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mABRoot = null;
    target.flRootView = null;
    target.mVP = null;
    target.mPageIndicator = null;
    target.mBottomWhiteBar = null;
    target.mIndexTv = null;
    target.mShareBtn = null;
    target.mDeleteBtn = null;
    target.mTopBar = null;
    target.mTitleTV = null;
    target.mDescTV = null;
    target.mBottomBar = null;
    target.mDownloadIVBtn = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    view7f0a01da.setOnClickListener(null);
    view7f0a01da = null;
    view7f0a01d3.setOnClickListener(null);
    view7f0a01d3 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a01df.setOnClickListener(null);
    view7f0a01df = null;
    view7f0a01e5.setOnClickListener(null);
    view7f0a01e5 = null;
    view7f0a01e3.setOnClickListener(null);
    view7f0a01e3 = null;
    view7f0a0295.setOnClickListener(null);
    view7f0a0295 = null;

    // The base unbind runs last, the mirror of the constructor's order.
    super.unbind();
  }
}
