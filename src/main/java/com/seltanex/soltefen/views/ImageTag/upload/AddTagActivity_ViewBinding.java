/*
 * Binds AddTagActivity's fields to views found by ID in the decor view or in a given root, and
 * routes four button taps to target.onClick. Each listener is a DebouncingOnClickListener, so
 * rapid repeated taps are collapsed before they reach onClick. unbind clears every bound field and
 * listener and throws if it is called a second time.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.PrivacySpinner;

public class AddTagActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private AddTagActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View uploadNormalBtnView;

  private View backBtnView;

  private View privacyTvView;

  private View upload4TagBtnView;

  @UiThread
  public AddTagActivity_ViewBinding(AddTagActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTagActivity_ViewBinding(final AddTagActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at once if the ID is missing or the view is of the wrong type;
    // the message text names the field.
    target.albumRV = Utils.findRequiredViewAsType(source, R.id.album_rv, "field 'albumRV'", RecyclerView.class);
    // One view serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.upload_normal_btn, "field 'uploadBtn' and method 'onClick'");
    target.uploadBtn = Utils.castView(view, R.id.upload_normal_btn, "field 'uploadBtn'", TextView.class);
    uploadNormalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.tvLocationCount = Utils.findRequiredViewAsType(source, R.id.tvLocationCount, "field 'tvLocationCount'", TextView.class);
    target.mBottomMenu4FamilyTree = Utils.findRequiredViewAsType(source, R.id.add_tag_activity_bottom_menu_4_family_tree, "field 'mBottomMenu4FamilyTree'", ViewGroup.class);
    target.tagTitleLayout = Utils.findRequiredViewAsType(source, R.id.tag_title_layout, "field 'tagTitleLayout'", ViewGroup.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", ViewGroup.class);
    target.tagIconIv = Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'tagIconIv'", ImageView.class);
    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tagNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tag_fake_privacy_spinner, "field 'privacyTV' and method 'onClick'");
    target.privacyTV = Utils.castView(view, R.id.add_tag_fake_privacy_spinner, "field 'privacyTV'", TextView.class);
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.permissionPS = Utils.findRequiredViewAsType(source, R.id.privacy_spinner, "field 'permissionPS'", PrivacySpinner.class);
    // The back and tag-upload buttons only get listeners; no field holds them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_4_tag_btn, "method 'onClick'");
    upload4TagBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTagActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumRV = null;
    target.uploadBtn = null;
    target.numTv = null;
    target.tvLocationCount = null;
    target.mBottomMenu4FamilyTree = null;
    target.tagTitleLayout = null;
    target.tagLayout = null;
    target.tagIconIv = null;
    target.tagNameTv = null;
    target.privacyTV = null;
    target.permissionPS = null;

    // Detaching the listeners stops the button views from holding the activity after unbinding.
    uploadNormalBtnView.setOnClickListener(null);
    uploadNormalBtnView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    upload4TagBtnView.setOnClickListener(null);
    upload4TagBtnView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
