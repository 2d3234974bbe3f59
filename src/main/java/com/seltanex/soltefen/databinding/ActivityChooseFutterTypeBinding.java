/*
 * Binds the activity_choose_futter_type layout to typed references to its root and twenty-one
 * required child views. Both inflate overloads turn the layout resource into a view tree and pass
 * it to bind. bind looks up each child by id in the same order as the fields and calls the private
 * constructor only when all of them were found, so every instance holds non-null references. The
 * first missing view stops binding with a NullPointerException that names its resource id. The
 * object stores only these final view references and has no other state.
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

/**
 * Holds one reference per required view, and bind is the only way to create an instance, because
 * the constructor is private.
 */
public final class ActivityChooseFutterTypeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to ConstraintLayout only after all
   * child lookups succeed, so a root of another type whose children are all present fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields follow the alphabetical order of their ids, from btn_write to tv_birthday, and bind
   * searches for them in that same order.
   */
  @NonNull
  public final TextView btnWrite;

  /**
   * ivCheck, ivImg and llType each come as a run numbered 1 to 6, matched one to one to ids ending
   * in _1 to _6. This class only holds them and does not link same-numbered views to each other.
   */
  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final ImageView ivCheck3;

  @NonNull
  public final ImageView ivCheck4;

  @NonNull
  public final ImageView ivCheck5;

  @NonNull
  public final ImageView ivCheck6;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivImg4;

  @NonNull
  public final ImageView ivImg5;

  @NonNull
  public final ImageView ivImg6;

  @NonNull
  public final ConstraintLayout llType1;

  @NonNull
  public final ConstraintLayout llType2;

  @NonNull
  public final ConstraintLayout llType3;

  @NonNull
  public final ConstraintLayout llType4;

  @NonNull
  public final ConstraintLayout llType5;

  @NonNull
  public final ConstraintLayout llType6;

  @NonNull
  public final TextView tvAbTitle;

  @NonNull
  public final TextView tvBirthday;

  private ActivityChooseFutterTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnWrite, @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2,
      @NonNull ImageView ivCheck3, @NonNull ImageView ivCheck4, @NonNull ImageView ivCheck5,
      @NonNull ImageView ivCheck6, @NonNull ImageView ivImg1, @NonNull ImageView ivImg2,
      @NonNull ImageView ivImg3, @NonNull ImageView ivImg4, @NonNull ImageView ivImg5,
      @NonNull ImageView ivImg6, @NonNull ConstraintLayout llType1,
      @NonNull ConstraintLayout llType2, @NonNull ConstraintLayout llType3,
      @NonNull ConstraintLayout llType4, @NonNull ConstraintLayout llType5,
      @NonNull ConstraintLayout llType6, @NonNull TextView tvAbTitle, @NonNull TextView tvBirthday) {
    this.rootView = rootView;
    this.btnWrite = btnWrite;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.ivCheck4 = ivCheck4;
    this.ivCheck5 = ivCheck5;
    this.ivCheck6 = ivCheck6;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.ivImg5 = ivImg5;
    this.ivImg6 = ivImg6;
    this.llType1 = llType1;
    this.llType2 = llType2;
    this.llType3 = llType3;
    this.llType4 = llType4;
    this.llType5 = llType5;
    this.llType6 = llType6;
    this.tvAbTitle = tvAbTitle;
    this.tvBirthday = tvBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseFutterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFutterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root. attachToRoot is
    // always false, so the call returns the layout root itself rather than parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.activity_choose_futter_type, parent, false);
    // Attaching is done by hand here. A true attachToParent needs a non-null parent, or addView
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so a layout that lacks a required view throws with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChooseFutterTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_check_3 is absent, the lookups for btn_write, iv_check_1 and iv_check_2
    // succeed. id is left at R.id.iv_check_3, the seventeen later lookups never run, and the
    // message names iv_check_3.
    missingId: {
      id = R.id.btn_write;
      // A null result means nothing with this id was found under the root. The result is then cast
      // to the declared type, so a view with the right id but another class throws a
      // ClassCastException here instead.
      TextView btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.iv_check_1;
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.iv_check_2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.iv_check_3;
      ImageView ivCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck3 == null) {
        break missingId;
      }

      id = R.id.iv_check_4;
      ImageView ivCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck4 == null) {
        break missingId;
      }

      id = R.id.iv_check_5;
      ImageView ivCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck5 == null) {
        break missingId;
      }

      id = R.id.iv_check_6;
      ImageView ivCheck6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck6 == null) {
        break missingId;
      }

      id = R.id.iv_img_1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img_2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img_3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_img_4;
      ImageView ivImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg4 == null) {
        break missingId;
      }

      id = R.id.iv_img_5;
      ImageView ivImg5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg5 == null) {
        break missingId;
      }

      id = R.id.iv_img_6;
      ImageView ivImg6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg6 == null) {
        break missingId;
      }

      id = R.id.ll_type_1;
      ConstraintLayout llType1 = ViewBindings.findChildViewById(rootView, id);
      if (llType1 == null) {
        break missingId;
      }

      id = R.id.ll_type_2;
      ConstraintLayout llType2 = ViewBindings.findChildViewById(rootView, id);
      if (llType2 == null) {
        break missingId;
      }

      id = R.id.ll_type_3;
      ConstraintLayout llType3 = ViewBindings.findChildViewById(rootView, id);
      if (llType3 == null) {
        break missingId;
      }

      id = R.id.ll_type_4;
      ConstraintLayout llType4 = ViewBindings.findChildViewById(rootView, id);
      if (llType4 == null) {
        break missingId;
      }

      id = R.id.ll_type_5;
      ConstraintLayout llType5 = ViewBindings.findChildViewById(rootView, id);
      if (llType5 == null) {
        break missingId;
      }

      id = R.id.ll_type_6;
      ConstraintLayout llType6 = ViewBindings.findChildViewById(rootView, id);
      if (llType6 == null) {
        break missingId;
      }

      id = R.id.tv_ab_title;
      TextView tvAbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views. The root cast is the last check.
      return new ActivityChooseFutterTypeBinding((ConstraintLayout) rootView, btnWrite, ivCheck1,
          ivCheck2, ivCheck3, ivCheck4, ivCheck5, ivCheck6, ivImg1, ivImg2, ivImg3, ivImg4, ivImg5,
          ivImg6, llType1, llType2, llType3, llType4, llType5, llType6, tvAbTitle, tvBirthday);
    }
    // id still holds the failing lookup's id, because each step sets id before searching.
    // getResourceName turns it into the readable package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
