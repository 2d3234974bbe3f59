/*
 * Connects UploadSettingActivity to its layout. It fills three text views, two recycler views and
 * a nested scroll view into the activity's fields. It routes clicks from the upload button and the
 * two show-more links to the activity's onClick through debouncing listeners. It keeps those three
 * clickable views so unbind can detach their listeners along with clearing the fields.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class UploadSettingActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private UploadSettingActivity target;

  private View view7f0a0f11;

  private View view7f0a0c5a;

  private View view7f0a0c59;

  public UploadSettingActivity_ViewBinding(UploadSettingActivity target) {
    // Without an explicit root, the window's decor view is used to search the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UploadSettingActivity_ViewBinding(final UploadSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This view serves as both a field and a click source: findRequiredView looks it up once, and
    // castView checks that it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onClick'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
    view7f0a0f11 = view;
    // The upload button and both show-more links share one onClick on the activity, which must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only and get no click listener here.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.mUploaderRV = Utils.findRequiredViewAsType(source, R.id.RVMembers, "field 'mUploaderRV'", RecyclerView.class);
    target.mUploadTitle = Utils.findRequiredViewAsType(source, R.id.upload_to_tv, "field 'mUploadTitle'", TextView.class);
    // Lookup, cast, stored reference and listener follow the same order as for the upload button.
    view = Utils.findRequiredView(source, R.id.show_more_tv, "field 'showMoreMembersTv' and method 'onClick'");
    target.showMoreMembersTv = Utils.castView(view, R.id.show_more_tv, "field 'showMoreMembersTv'", TextView.class);
    view7f0a0c5a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_more_privacy_tv, "field 'showMorePrivacyTv' and method 'onClick'");
    target.showMorePrivacyTv = Utils.castView(view, R.id.show_more_privacy_tv, "field 'showMorePrivacyTv'", TextView.class);
    view7f0a0c59 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id or a view of the wrong type for the scroll view or privacy list throws during
    // binding.
    target.mSV = Utils.findRequiredViewAsType(source, R.id.upload_setting_sv, "field 'mSV'", NestedScrollView.class);
    target.mPrivacyRV = Utils.findRequiredViewAsType(source, R.id.upload_setting_privacy_rv, "field 'mPrivacyRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadSettingActivity target = this.target;
    // A second unbind throws instead of clearing fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadBtn = null;
    target.numTv = null;
    target.mUploaderRV = null;
    target.mUploadTitle = null;
    target.showMoreMembersTv = null;
    target.showMorePrivacyTv = null;
    target.mSV = null;
    target.mPrivacyRV = null;

    // Only the three views given listeners are stored, so only they need their listeners removed
    // here.
    view7f0a0f11.setOnClickListener(null);
    view7f0a0f11 = null;
    view7f0a0c5a.setOnClickListener(null);
    view7f0a0c5a = null;
    view7f0a0c59.setOnClickListener(null);
    view7f0a0c59 = null;

    // The parent binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
