/*
 * Wraps an inflated guide layout and exposes its views as final fields: a FrameLayout root holding
 * four ImageViews, three TextViews, two BubbleLayouts and a ConstraintLayout. Callers get an
 * instance from inflate, which inflates the layout resource and passes the result to bind, or by
 * calling bind directly on an already inflated view. bind looks up every child by id in a fixed
 * order and throws on the first one it cannot find, so a constructed binding never holds a null
 * view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.BubbleLayout;

/**
 * Keeps no state beyond the view references set once in the constructor.
 */
public final class MiceCameraGuideAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the same view as rootView in bind, so this field and getRoot() refer to one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout guideRoot;

  @NonNull
  public final ImageView miceCameraGuideAnimIv1;

  @NonNull
  public final ImageView miceCameraGuideAnimIv2;

  @NonNull
  public final ImageView miceCameraGuideAnimSt1;

  @NonNull
  public final ImageView miceCameraGuideAnimSt2;

  @NonNull
  public final TextView miceCameraGuideTv;

  @NonNull
  public final BubbleLayout noPermission2Upload;

  @NonNull
  public final TextView noPermission2UploadTv;

  @NonNull
  public final BubbleLayout switchCameraGuide;

  @NonNull
  public final TextView switchCameraGuideTv;

  @NonNull
  public final ConstraintLayout switchThemeRoot;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up argument
   * against null.
   */
  private MiceCameraGuideAllBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout guideRoot,
      @NonNull ImageView miceCameraGuideAnimIv1, @NonNull ImageView miceCameraGuideAnimIv2,
      @NonNull ImageView miceCameraGuideAnimSt1, @NonNull ImageView miceCameraGuideAnimSt2,
      @NonNull TextView miceCameraGuideTv, @NonNull BubbleLayout noPermission2Upload,
      @NonNull TextView noPermission2UploadTv, @NonNull BubbleLayout switchCameraGuide,
      @NonNull TextView switchCameraGuideTv, @NonNull ConstraintLayout switchThemeRoot) {
    this.rootView = rootView;
    this.guideRoot = guideRoot;
    this.miceCameraGuideAnimIv1 = miceCameraGuideAnimIv1;
    this.miceCameraGuideAnimIv2 = miceCameraGuideAnimIv2;
    this.miceCameraGuideAnimSt1 = miceCameraGuideAnimSt1;
    this.miceCameraGuideAnimSt2 = miceCameraGuideAnimSt2;
    this.miceCameraGuideTv = miceCameraGuideTv;
    this.noPermission2Upload = noPermission2Upload;
    this.noPermission2UploadTv = noPermission2UploadTv;
    this.switchCameraGuide = switchCameraGuide;
    this.switchCameraGuideTv = switchCameraGuideTv;
    this.switchThemeRoot = switchThemeRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiceCameraGuideAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceCameraGuideAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout parameters can be generated, but never attaches here; attaching
    // is done on the next lines with addView, which keeps the inflated root, not parent, as the
    // value handed to bind.
    View root = inflater.inflate(R.layout.mice_camera_guide_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiceCameraGuideAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Fails with ClassCastException if the view passed in is not a FrameLayout; the root itself
      // serves as guideRoot, so it is not looked up by id.
      FrameLayout guideRoot = (FrameLayout) rootView;

      // id is reassigned before each lookup so that after a break it names the missing view; for
      // example, if iv1 and iv2 are found but st1 is not, id still holds
      // mice_camera_guide_anim_st1 when the block is left.
      id = R.id.mice_camera_guide_anim_iv1;
      ImageView miceCameraGuideAnimIv1 = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraGuideAnimIv1 == null) {
        break missingId;
      }

      id = R.id.mice_camera_guide_anim_iv2;
      ImageView miceCameraGuideAnimIv2 = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraGuideAnimIv2 == null) {
        break missingId;
      }

      id = R.id.mice_camera_guide_anim_st1;
      ImageView miceCameraGuideAnimSt1 = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraGuideAnimSt1 == null) {
        break missingId;
      }

      id = R.id.mice_camera_guide_anim_st2;
      ImageView miceCameraGuideAnimSt2 = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraGuideAnimSt2 == null) {
        break missingId;
      }

      id = R.id.mice_camera_guide_tv;
      TextView miceCameraGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraGuideTv == null) {
        break missingId;
      }

      id = R.id.no_permission_2_upload;
      BubbleLayout noPermission2Upload = ViewBindings.findChildViewById(rootView, id);
      if (noPermission2Upload == null) {
        break missingId;
      }

      id = R.id.no_permission_2_upload_tv;
      TextView noPermission2UploadTv = ViewBindings.findChildViewById(rootView, id);
      if (noPermission2UploadTv == null) {
        break missingId;
      }

      id = R.id.switch_camera_guide;
      BubbleLayout switchCameraGuide = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraGuide == null) {
        break missingId;
      }

      id = R.id.switch_camera_guide_tv;
      TextView switchCameraGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraGuideTv == null) {
        break missingId;
      }

      id = R.id.switchThemeRoot;
      ConstraintLayout switchThemeRoot = ViewBindings.findChildViewById(rootView, id);
      if (switchThemeRoot == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new MiceCameraGuideAllBinding((FrameLayout) rootView, guideRoot, miceCameraGuideAnimIv1,
          miceCameraGuideAnimIv2, miceCameraGuideAnimSt1, miceCameraGuideAnimSt2, miceCameraGuideTv,
          noPermission2Upload, noPermission2UploadTv, switchCameraGuide, switchCameraGuideTv,
          switchThemeRoot);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
