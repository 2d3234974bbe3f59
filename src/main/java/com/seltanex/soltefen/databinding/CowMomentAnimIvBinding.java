/*
 * Binds the cow_moment_anim_iv layout, keeping typed references to nine views found by ID under a
 * ConstraintLayout root, plus one field that is that root itself. The nine are two ImageViews, a
 * SwitchAnimImageView, a WhiteR10MaskView, three TextViews, a nested ConstraintLayout and a plain
 * View. Both inflate overloads end in bind. bind performs the lookups in field order and builds
 * the binding only when all succeed; the first absent view raises a NullPointerException naming
 * its ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.widgets.WhiteR10MaskView;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;

public final class CowMomentAnimIvBinding implements ViewBinding {
  /**
   * Holds the view bind received, returned by getRoot; cowMomentAnimIvRoot holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Declared as plain View, so any view class at this ID satisfies bind, but only View methods are
   * reachable without a cast.
   */
  @NonNull
  public final View cowFullMaskView;

  @NonNull
  public final ImageView cowMomentAnimFakeIv;

  @NonNull
  public final TextView cowMomentAnimIvDescTv;

  @NonNull
  public final WhiteR10MaskView cowMomentAnimIvMask;

  /**
   * Filled by casting rootView rather than by lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cowMomentAnimIvRoot;

  @NonNull
  public final TextView cowMomentAnimIvSubTitleTv;

  /**
   * Unlike cowMomentAnimIvRoot, this ConstraintLayout is a separate descendant found by ID under
   * the root.
   */
  @NonNull
  public final ConstraintLayout cowMomentAnimIvTextRoot;

  @NonNull
  public final TextView cowMomentAnimIvTitleTv;

  @NonNull
  public final SwitchAnimImageView cowMomentAnimIvv;

  private CowMomentAnimIvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPlay,
      @NonNull View cowFullMaskView, @NonNull ImageView cowMomentAnimFakeIv,
      @NonNull TextView cowMomentAnimIvDescTv, @NonNull WhiteR10MaskView cowMomentAnimIvMask,
      @NonNull ConstraintLayout cowMomentAnimIvRoot,
      @NonNull TextView cowMomentAnimIvSubTitleTv,
      @NonNull ConstraintLayout cowMomentAnimIvTextRoot, @NonNull TextView cowMomentAnimIvTitleTv,
      @NonNull SwitchAnimImageView cowMomentAnimIvv) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cowFullMaskView = cowFullMaskView;
    this.cowMomentAnimFakeIv = cowMomentAnimFakeIv;
    this.cowMomentAnimIvDescTv = cowMomentAnimIvDescTv;
    this.cowMomentAnimIvMask = cowMomentAnimIvMask;
    this.cowMomentAnimIvRoot = cowMomentAnimIvRoot;
    this.cowMomentAnimIvSubTitleTv = cowMomentAnimIvSubTitleTv;
    this.cowMomentAnimIvTextRoot = cowMomentAnimIvTextRoot;
    this.cowMomentAnimIvTitleTv = cowMomentAnimIvTitleTv;
    this.cowMomentAnimIvv = cowMomentAnimIvv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CowMomentAnimIvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against a container, and
    // the returned root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CowMomentAnimIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so root is the inflated layout; addView attaches it when
    // requested. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cow_moment_anim_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CowMomentAnimIvBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id naming the failed lookup, skipping the return and
    // reaching the exception code.
    missingId: {
      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cow_full_mask_view;
      View cowFullMaskView = ViewBindings.findChildViewById(rootView, id);
      if (cowFullMaskView == null) {
        break missingId;
      }

      id = R.id.cow_moment_anim_fake_iv;
      ImageView cowMomentAnimFakeIv = ViewBindings.findChildViewById(rootView, id);
      if (cowMomentAnimFakeIv == null) {
        break missingId;
      }

      id = R.id.cow_moment_anim_iv_desc_tv;
      TextView cowMomentAnimIvDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cowMomentAnimIvDescTv == null) {
        break missingId;
      }

      id = R.id.cow_moment_anim_iv_mask;
      // findChildViewById returns the declared type, so a view of another class under this ID
      // throws ClassCastException here, not the missing-view exception.
      WhiteR10MaskView cowMomentAnimIvMask = ViewBindings.findChildViewById(rootView, id);
      if (cowMomentAnimIvMask == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, before the
      // remaining four lookups run.
      ConstraintLayout cowMomentAnimIvRoot = (ConstraintLayout) rootView;

      id = R.id.cow_moment_anim_iv_sub_title_tv;
      TextView cowMomentAnimIvSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cowMomentAnimIvSubTitleTv == null) {
        break missingId;
      }

      id = R.id.cow_moment_anim_iv_text_root;
      ConstraintLayout cowMomentAnimIvTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (cowMomentAnimIvTextRoot == null) {
        break missingId;
      }

      id = R.id.cow_moment_anim_iv_title_tv;
      TextView cowMomentAnimIvTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cowMomentAnimIvTitleTv == null) {
        break missingId;
      }

      id = R.id.cow_moment_anim_ivv;
      SwitchAnimImageView cowMomentAnimIvv = ViewBindings.findChildViewById(rootView, id);
      if (cowMomentAnimIvv == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object as
      // cowMomentAnimIvRoot, so both fields agree.
      return new CowMomentAnimIvBinding((ConstraintLayout) rootView, btnPlay, cowFullMaskView,
          cowMomentAnimFakeIv, cowMomentAnimIvDescTv, cowMomentAnimIvMask, cowMomentAnimIvRoot,
          cowMomentAnimIvSubTitleTv, cowMomentAnimIvTextRoot, cowMomentAnimIvTitleTv,
          cowMomentAnimIvv);
    }
    // Example: if btn_play is absent, the first lookup fails, no other view is checked, and the
    // message ends in "id/btn_play".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
