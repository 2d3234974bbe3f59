/*
 * Gives typed access to the switch_anim_image_view layout: a ConstraintLayout root with two
 * RoundImageViews, two TextViews and a BLView. inflate creates the view tree and delegates to
 * bind. bind finds all five children by ID before it builds the binding, so a caller that gets a
 * binding can use every field without null checks.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;
import com.noober.background.view.BLView;

public final class SwitchAnimImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView switchAnimIv1;

  @NonNull
  public final RoundImageView switchAnimIv2;

  @NonNull
  public final TextView switchAnimTv;

  @NonNull
  public final TextView switchAnimTv1;

  @NonNull
  public final BLView viewAnimTvBg;

  private SwitchAnimImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView switchAnimIv1, @NonNull RoundImageView switchAnimIv2,
      @NonNull TextView switchAnimTv, @NonNull TextView switchAnimTv1,
      @NonNull BLView viewAnimTvBg) {
    this.rootView = rootView;
    this.switchAnimIv1 = switchAnimIv1;
    this.switchAnimIv2 = switchAnimIv2;
    this.switchAnimTv = switchAnimTv;
    this.switchAnimTv1 = switchAnimTv1;
    this.viewAnimTvBg = viewAnimTvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAnimImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAnimImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from the
    // parent, and the flag decides separately whether it is added. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.switch_anim_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAnimImageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step writes the ID it is about to search for into id before the lookup, so any break
    // leaves id naming exactly the view not found. The checks run in field order, so if
    // switch_anim_tv and view_anim_tv_bg are both absent, the message names switch_anim_tv.
    missingId: {
      id = R.id.switch_anim_iv1;
      RoundImageView switchAnimIv1 = ViewBindings.findChildViewById(rootView, id);
      if (switchAnimIv1 == null) {
        break missingId;
      }

      id = R.id.switch_anim_iv2;
      RoundImageView switchAnimIv2 = ViewBindings.findChildViewById(rootView, id);
      if (switchAnimIv2 == null) {
        break missingId;
      }

      id = R.id.switch_anim_tv;
      TextView switchAnimTv = ViewBindings.findChildViewById(rootView, id);
      if (switchAnimTv == null) {
        break missingId;
      }

      id = R.id.switch_anim_tv_1;
      TextView switchAnimTv1 = ViewBindings.findChildViewById(rootView, id);
      if (switchAnimTv1 == null) {
        break missingId;
      }

      id = R.id.view_anim_tv_bg;
      BLView viewAnimTvBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimTvBg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new SwitchAnimImageViewBinding((ConstraintLayout) rootView, switchAnimIv1,
          switchAnimIv2, switchAnimTv, switchAnimTv1, viewAnimTvBg);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
