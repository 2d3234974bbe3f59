/*
 * Binds SimplePhotoLocalGridActivity's views through ButterKnife helpers. Each required id is
 * looked up in the source view, cast to the field's type and stored on the activity. The upload
 * button also gets a click listener that calls toUpload. unbind nulls all those fields, detaches
 * the listener, and may run only once.
 */
package com.seltanex.soltefen.views.upload.LocalGallery;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class SimplePhotoLocalGridActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private SimplePhotoLocalGridActivity target;

  /**
   * Keeps the upload button so unbind can remove its listener.
   */
  private View view7f0a02aa;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public SimplePhotoLocalGridActivity_ViewBinding(SimplePhotoLocalGridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimplePhotoLocalGridActivity_ViewBinding(final SimplePhotoLocalGridActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the named class, so a layout
    // that drops or changes one of these views fails here at bind time rather than later.
    target.folderBtn = Utils.findRequiredViewAsType(source, R.id.local_selector_folder_btn, "field 'folderBtn'", TextView.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.simple_photo_local_grid_rv, "field 'mRV'", RecyclerView.class);
    target.mTopDateTV = Utils.findRequiredViewAsType(source, R.id.new_photo_local_grid_dateTV, "field 'mTopDateTV'", TextView.class);
    target.mScrollBar = Utils.findRequiredViewAsType(source, R.id.new_photo_local_grid_scrollBar, "field 'mScrollBar'", ImageView.class);
    target.mDatePopView = Utils.findRequiredViewAsType(source, R.id.popupDate, "field 'mDatePopView'", ViewGroup.class);
    target.mDatePopTV = Utils.findRequiredViewAsType(source, R.id.date1, "field 'mDatePopTV'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.new_photo_local_grid_empty_view, "field 'mEmptyView'");
    // Bound as a ViewStub, not as the view it will inflate.
    target.mNotifyBarVS = Utils.findRequiredViewAsType(source, R.id.local_select_photo_notification_VS, "field 'mNotifyBarVS'", ViewStub.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.simple_photo_local_grid_bottom_view, "field 'mBottomView'", ViewGroup.class);
    target.mRV4SV = Utils.findRequiredViewAsType(source, R.id.rv4sv, "field 'mRV4SV'", RecyclerView.class);
    target.aiRootVS = Utils.findRequiredViewAsType(source, R.id.local_selector_ai_vs, "field 'aiRootVS'", ViewStub.class);
    target.mNumTV = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTV'", TextView.class);
    target.mLocationCount = Utils.findRequiredViewAsType(source, R.id.tvLocationCount, "field 'mLocationCount'", TextView.class);
    // The upload button is looked up once and used twice: it is cast to TextView for mUploadBtn
    // and given the toUpload listener. The description names both uses so an error message covers
    // both.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mUploadBtn' and method 'toUpload'");
    target.mUploadBtn = Utils.castView(view, R.id.btn_upload, "field 'mUploadBtn'", TextView.class);
    view7f0a02aa = view;
    // Debounced, so a quick second tap on upload does not call toUpload again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUpload(p0);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
    target.tagIconIv = Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'tagIconIv'", ImageView.class);
    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tagNameTv'", TextView.class);
    // Bound as a plain View, with no cast, like mEmptyView.
    target.mSimpleView = Utils.findRequiredView(source, R.id.simple_mode_view, "field 'mSimpleView'");
    target.mUploaderRoot = Utils.findRequiredViewAsType(source, R.id.add_tag_uploader_view, "field 'mUploaderRoot'", ViewGroup.class);
    target.mUploaderRV = Utils.findRequiredViewAsType(source, R.id.add_tag_uploader_rv, "field 'mUploaderRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimplePhotoLocalGridActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderBtn = null;
    target.mRV = null;
    target.mTopDateTV = null;
    target.mScrollBar = null;
    target.mDatePopView = null;
    target.mDatePopTV = null;
    target.mEmptyView = null;
    target.mNotifyBarVS = null;
    target.mBottomView = null;
    target.mRV4SV = null;
    target.aiRootVS = null;
    target.mNumTV = null;
    target.mLocationCount = null;
    target.mUploadBtn = null;
    target.tagLayout = null;
    target.tagIconIv = null;
    target.tagNameTv = null;
    target.mSimpleView = null;
    target.mUploaderRoot = null;
    target.mUploaderRV = null;

    // Detaching the listener also drops its hold on the activity, which the listener captured as
    // target.
    view7f0a02aa.setOnClickListener(null);
    view7f0a02aa = null;

    super.unbind();
  }
}
