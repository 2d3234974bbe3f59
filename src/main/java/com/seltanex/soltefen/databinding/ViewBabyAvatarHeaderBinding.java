/*
 * Holds direct references to the six views of the baby avatar header layout so callers avoid
 * repeated id lookups. inflate adds the layout's views into a caller-supplied parent, and bind
 * then resolves every required id under that parent, which becomes the binding's root. bind checks
 * each id in a fixed order and throws on the first one that is absent, so a constructed binding
 * never holds a null view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

import org.libpag.PAGView;

public final class ViewBabyAvatarHeaderBinding implements ViewBinding {
  private final View rootView;

  public final RoundImageView ivBack;

  public final RoundImageView ivFront;

  public final ConstraintLayout loHeaderText;

  public final PAGView pagView;

  public final TextView tvHeaderAge;

  public final TextView tvHeaderDate;

  private ViewBabyAvatarHeaderBinding(View rootView, RoundImageView ivBack, RoundImageView ivFront,
      ConstraintLayout loHeaderText, PAGView pagView, TextView tvHeaderAge,
      TextView tvHeaderDate) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.loHeaderText = loHeaderText;
    this.pagView = pagView;
    this.tvHeaderAge = tvHeaderAge;
    this.tvHeaderDate = tvHeaderDate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the two-argument inflate attaches the inflated views to it,
   * and bind then searches that same parent. getRoot therefore returns the caller's parent, not a
   * newly created view.
   */
  public static ViewBabyAvatarHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_baby_avatar_header, parent);
    return bind(parent);
  }

  /**
   * The id variable is reassigned before each lookup, so a null result that breaks out of the
   * labelled block leaves id naming the missing view. For example, if ivBack and ivFront resolve
   * but loHeaderText does not, the message carries the resource name of R.id.loHeaderText and the
   * later ids are never checked.
   */
  public static ViewBabyAvatarHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      RoundImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFront;
      RoundImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.loHeaderText;
      ConstraintLayout loHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (loHeaderText == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tvHeaderAge;
      TextView tvHeaderAge = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAge == null) {
        break missingId;
      }

      id = R.id.tvHeaderDate;
      TextView tvHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDate == null) {
        break missingId;
      }

      return new ViewBabyAvatarHeaderBinding(rootView, ivBack, ivFront, loHeaderText, pagView,
          tvHeaderAge, tvHeaderDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
