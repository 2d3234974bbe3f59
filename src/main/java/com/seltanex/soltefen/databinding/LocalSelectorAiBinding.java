/*
 * Holds typed references to the views of the local_selector_ai layout under a ConstraintLayout
 * root: six ai_anim images, a face detection avatar, five face detection images, three radar
 * images, two scanning progress texts, a no-photo tip, start and stop PressTextView buttons, a
 * bottom LinearLayout and an empty-scan image. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order and returns a fully populated holder, or throws as soon as it
 * reaches the first absent child. The holder keeps no other state; every field is final and set
 * once in the private constructor.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class LocalSelectorAiBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as
   * localSelectorAiRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiAnimIv1;

  @NonNull
  public final ImageView aiAnimIv2;

  @NonNull
  public final ImageView aiAnimIv3;

  @NonNull
  public final ImageView aiAnimIv4;

  @NonNull
  public final ImageView aiAnimIv5;

  @NonNull
  public final ImageView aiAnimIv6;

  @NonNull
  public final ImageView facedetectionAvatarIv;

  @NonNull
  public final ImageView facedetectionIv1;

  @NonNull
  public final ImageView facedetectionIv2;

  @NonNull
  public final ImageView facedetectionIv3;

  @NonNull
  public final ImageView facedetectionIv4;

  @NonNull
  public final ImageView facedetectionIv5;

  @NonNull
  public final TextView facedetectionNoPhotoTipsTv;

  @NonNull
  public final ImageView facedetectionRadarIV;

  @NonNull
  public final ImageView facedetectionRadarIV2;

  @NonNull
  public final ImageView facedetectionRadarIV3;

  @NonNull
  public final TextView facedetectionScanningProgress1;

  @NonNull
  public final TextView facedetectionScanningProgress2;

  /**
   * PressTextView is the project's own widget class; a view of another type under this id makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PressTextView facedetectionStartBtn;

  @NonNull
  public final PressTextView facedetectionStopBtn;

  @NonNull
  public final LinearLayout localSelectorAiBottomRoot;

  /**
   * Alias of rootView, set from the same cast in bind, so either field reaches the
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout localSelectorAiRoot;

  @NonNull
  public final ImageView tvScanEmptyIv;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, so no field
   * is null once the object exists.
   */
  private LocalSelectorAiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aiAnimIv1,
      @NonNull ImageView aiAnimIv2, @NonNull ImageView aiAnimIv3, @NonNull ImageView aiAnimIv4,
      @NonNull ImageView aiAnimIv5, @NonNull ImageView aiAnimIv6,
      @NonNull ImageView facedetectionAvatarIv, @NonNull ImageView facedetectionIv1,
      @NonNull ImageView facedetectionIv2, @NonNull ImageView facedetectionIv3,
      @NonNull ImageView facedetectionIv4, @NonNull ImageView facedetectionIv5,
      @NonNull TextView facedetectionNoPhotoTipsTv, @NonNull ImageView facedetectionRadarIV,
      @NonNull ImageView facedetectionRadarIV2, @NonNull ImageView facedetectionRadarIV3,
      @NonNull TextView facedetectionScanningProgress1,
      @NonNull TextView facedetectionScanningProgress2, @NonNull PressTextView facedetectionStartBtn,
      @NonNull PressTextView facedetectionStopBtn, @NonNull LinearLayout localSelectorAiBottomRoot,
      @NonNull ConstraintLayout localSelectorAiRoot, @NonNull ImageView tvScanEmptyIv) {
    this.rootView = rootView;
    this.aiAnimIv1 = aiAnimIv1;
    this.aiAnimIv2 = aiAnimIv2;
    this.aiAnimIv3 = aiAnimIv3;
    this.aiAnimIv4 = aiAnimIv4;
    this.aiAnimIv5 = aiAnimIv5;
    this.aiAnimIv6 = aiAnimIv6;
    this.facedetectionAvatarIv = facedetectionAvatarIv;
    this.facedetectionIv1 = facedetectionIv1;
    this.facedetectionIv2 = facedetectionIv2;
    this.facedetectionIv3 = facedetectionIv3;
    this.facedetectionIv4 = facedetectionIv4;
    this.facedetectionIv5 = facedetectionIv5;
    this.facedetectionNoPhotoTipsTv = facedetectionNoPhotoTipsTv;
    this.facedetectionRadarIV = facedetectionRadarIV;
    this.facedetectionRadarIV2 = facedetectionRadarIV2;
    this.facedetectionRadarIV3 = facedetectionRadarIV3;
    this.facedetectionScanningProgress1 = facedetectionScanningProgress1;
    this.facedetectionScanningProgress2 = facedetectionScanningProgress2;
    this.facedetectionStartBtn = facedetectionStartBtn;
    this.facedetectionStopBtn = facedetectionStopBtn;
    this.localSelectorAiBottomRoot = localSelectorAiBottomRoot;
    this.localSelectorAiRoot = localSelectorAiRoot;
    this.tvScanEmptyIv = tvScanEmptyIv;
  }

  /**
   * Returns the view that was passed to bind, narrowed to ConstraintLayout by the cast done there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is left detached for
   * the caller to add.
   */
  @NonNull
  public static LocalSelectorAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalSelectorAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_selector_ai, parent, false);
    // Adding after inflation, rather than passing true to inflate, keeps root as the layout's own
    // root so bind can cast it; attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the expected ids, not only one made by inflate, as long
   * as the view itself is a ConstraintLayout.
   */
  @NonNull
  public static LocalSelectorAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as an early exit: each lookup first stores its id in id, and a null
    // result breaks out with id still naming that view. If ai_anim_iv1 through ai_anim_iv5 are
    // found but ai_anim_iv6 is not, the break leaves id equal to R.id.ai_anim_iv6 and the later
    // views are never searched.
    missingId: {
      id = R.id.ai_anim_iv1;
      // findChildViewById searches the views below rootView and returns null, rather than
      // throwing, when the id is absent.
      ImageView aiAnimIv1 = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimIv1 == null) {
        break missingId;
      }

      id = R.id.ai_anim_iv2;
      ImageView aiAnimIv2 = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimIv2 == null) {
        break missingId;
      }

      id = R.id.ai_anim_iv3;
      ImageView aiAnimIv3 = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimIv3 == null) {
        break missingId;
      }

      id = R.id.ai_anim_iv4;
      ImageView aiAnimIv4 = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimIv4 == null) {
        break missingId;
      }

      id = R.id.ai_anim_iv5;
      ImageView aiAnimIv5 = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimIv5 == null) {
        break missingId;
      }

      id = R.id.ai_anim_iv6;
      ImageView aiAnimIv6 = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimIv6 == null) {
        break missingId;
      }

      id = R.id.facedetection_avatar_iv;
      ImageView facedetectionAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionAvatarIv == null) {
        break missingId;
      }

      id = R.id.facedetection_iv1;
      ImageView facedetectionIv1 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionIv1 == null) {
        break missingId;
      }

      id = R.id.facedetection_iv2;
      ImageView facedetectionIv2 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionIv2 == null) {
        break missingId;
      }

      id = R.id.facedetection_iv3;
      ImageView facedetectionIv3 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionIv3 == null) {
        break missingId;
      }

      id = R.id.facedetection_iv4;
      ImageView facedetectionIv4 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionIv4 == null) {
        break missingId;
      }

      id = R.id.facedetection_iv5;
      ImageView facedetectionIv5 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionIv5 == null) {
        break missingId;
      }

      id = R.id.facedetection_no_photo_tips_tv;
      TextView facedetectionNoPhotoTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionNoPhotoTipsTv == null) {
        break missingId;
      }

      id = R.id.facedetection_radarIV;
      ImageView facedetectionRadarIV = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionRadarIV == null) {
        break missingId;
      }

      id = R.id.facedetection_radarIV2;
      ImageView facedetectionRadarIV2 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionRadarIV2 == null) {
        break missingId;
      }

      id = R.id.facedetection_radarIV3;
      ImageView facedetectionRadarIV3 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionRadarIV3 == null) {
        break missingId;
      }

      id = R.id.facedetection_scanning_progress1;
      TextView facedetectionScanningProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionScanningProgress1 == null) {
        break missingId;
      }

      id = R.id.facedetection_scanning_progress2;
      TextView facedetectionScanningProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionScanningProgress2 == null) {
        break missingId;
      }

      id = R.id.facedetection_startBtn;
      PressTextView facedetectionStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionStartBtn == null) {
        break missingId;
      }

      id = R.id.facedetection_stopBtn;
      PressTextView facedetectionStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (facedetectionStopBtn == null) {
        break missingId;
      }

      id = R.id.local_selector_ai_bottom_root;
      LinearLayout localSelectorAiBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAiBottomRoot == null) {
        break missingId;
      }

      // The root itself fills the local_selector_ai_root entry, so no lookup is made and id is
      // unchanged; only the cast can fail here, throwing ClassCastException for a root that is not
      // a ConstraintLayout.
      ConstraintLayout localSelectorAiRoot = (ConstraintLayout) rootView;

      id = R.id.tv_scan_empty_iv;
      ImageView tvScanEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (tvScanEmptyIv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since many neighbouring
      // parameters share the ImageView type and a swap would still compile.
      return new LocalSelectorAiBinding((ConstraintLayout) rootView, aiAnimIv1, aiAnimIv2,
          aiAnimIv3, aiAnimIv4, aiAnimIv5, aiAnimIv6, facedetectionAvatarIv, facedetectionIv1,
          facedetectionIv2, facedetectionIv3, facedetectionIv4, facedetectionIv5,
          facedetectionNoPhotoTipsTv, facedetectionRadarIV, facedetectionRadarIV2,
          facedetectionRadarIV3, facedetectionScanningProgress1, facedetectionScanningProgress2,
          facedetectionStartBtn, facedetectionStopBtn, localSelectorAiBottomRoot, localSelectorAiRoot,
          tvScanEmptyIv);
    }
    // Reached only through a break; getResourceName turns the stored id into a package:type/entry
    // string, one ending in id/tv_scan_empty_iv when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
