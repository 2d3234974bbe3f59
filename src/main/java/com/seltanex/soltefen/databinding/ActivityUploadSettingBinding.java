/*
 * Binds the upload-setting layout, R.layout.activity_upload_setting, to typed fields for its two
 * RecyclerViews, text views, upload button, upload layout and scroll view. The inflate overloads
 * create the view tree and delegate to bind. bind resolves each id in declaration order and only
 * then calls the private constructor. getRoot returns the FrameLayout that bind received, so the
 * root and every field come from one inflation. A missing id aborts with an exception naming it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityUploadSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView RVMembers;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView showMorePrivacyTv;

  @NonNull
  public final TextView showMoreTv;

  @NonNull
  public final PressTextView uploadBtn;

  @NonNull
  public final RelativeLayout uploadLayout;

  @NonNull
  public final RecyclerView uploadSettingPrivacyRv;

  @NonNull
  public final NestedScrollView uploadSettingSv;

  @NonNull
  public final TextView uploadToTv;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private ActivityUploadSettingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView RVMembers, @NonNull TextView numTv,
      @NonNull TextView showMorePrivacyTv, @NonNull TextView showMoreTv,
      @NonNull PressTextView uploadBtn, @NonNull RelativeLayout uploadLayout,
      @NonNull RecyclerView uploadSettingPrivacyRv, @NonNull NestedScrollView uploadSettingSv,
      @NonNull TextView uploadToTv) {
    this.rootView = rootView;
    this.RVMembers = RVMembers;
    this.numTv = numTv;
    this.showMorePrivacyTv = showMorePrivacyTv;
    this.showMoreTv = showMoreTv;
    this.uploadBtn = uploadBtn;
    this.uploadLayout = uploadLayout;
    this.uploadSettingPrivacyRv = uploadSettingPrivacyRv;
    this.uploadSettingSv = uploadSettingSv;
    this.uploadToTv = uploadToTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching. A parent, if given, still provides matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_upload_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a null result the break leaves id equal to the
    // missing view's id.
    missingId: {
      // R.id.RVMembers is the same app-wide constant the upload-edit binding looks up. The search
      // is limited to this rootView's tree, so each binding finds its own view.
      id = R.id.RVMembers;
      RecyclerView RVMembers = ViewBindings.findChildViewById(rootView, id);
      if (RVMembers == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.show_more_privacy_tv;
      TextView showMorePrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (showMorePrivacyTv == null) {
        break missingId;
      }

      id = R.id.show_more_tv;
      TextView showMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTv == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      PressTextView uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      RelativeLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_setting_privacy_rv;
      RecyclerView uploadSettingPrivacyRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadSettingPrivacyRv == null) {
        break missingId;
      }

      id = R.id.upload_setting_sv;
      NestedScrollView uploadSettingSv = ViewBindings.findChildViewById(rootView, id);
      if (uploadSettingSv == null) {
        break missingId;
      }

      id = R.id.upload_to_tv;
      TextView uploadToTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadToTv == null) {
        break missingId;
      }

      // Only reached with all nine views found. The FrameLayout cast throws ClassCastException if
      // the layout root is another type.
      return new ActivityUploadSettingBinding((FrameLayout) rootView, RVMembers, numTv,
          showMorePrivacyTv, showMoreTv, uploadBtn, uploadLayout, uploadSettingPrivacyRv,
          uploadSettingSv, uploadToTv);
    }
    // Example: if show_more_tv is absent, the lookups stop there and id holds R.id.show_more_tv.
    // The message then ends in id/show_more_tv, and upload_btn and the later ids are never
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
