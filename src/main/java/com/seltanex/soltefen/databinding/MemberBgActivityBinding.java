/*
 * Holds typed references to the views of the member_bg_activity layout: a ConstraintLayout root
 * with a FrameLayout, two press-styled controls, a CardView, two ImageViews, a RecyclerView and
 * two TextViews. Both inflate overloads end in bind. bind looks up each required child by id in a
 * fixed order. It returns a binding holding all nine views, or throws an exception naming the
 * first id it could not find. Callers use getRoot as the view to display and then read the public
 * final fields, each set once in the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class MemberBgActivityBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which ViewBinding requires; bind casts the passed view to
   * ConstraintLayout, so no other root class gets this far.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout memberBgAb;

  @NonNull
  public final PressImageView memberBgCancel;

  @NonNull
  public final CardView memberBgCv;

  @NonNull
  public final ImageView memberBgCvIv;

  @NonNull
  public final ImageView memberBgIv;

  @NonNull
  public final RecyclerView memberBgRv;

  @NonNull
  public final PressTextView memberBgSave;

  @NonNull
  public final TextView memberDetailNameTv;

  @NonNull
  public final TextView memberDetailPhoneTv;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the nine
   * child views is null.
   */
  private MemberBgActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout memberBgAb, @NonNull PressImageView memberBgCancel,
      @NonNull CardView memberBgCv, @NonNull ImageView memberBgCvIv, @NonNull ImageView memberBgIv,
      @NonNull RecyclerView memberBgRv, @NonNull PressTextView memberBgSave,
      @NonNull TextView memberDetailNameTv, @NonNull TextView memberDetailPhoneTv) {
    this.rootView = rootView;
    this.memberBgAb = memberBgAb;
    this.memberBgCancel = memberBgCancel;
    this.memberBgCv = memberBgCv;
    this.memberBgCvIv = memberBgCvIv;
    this.memberBgIv = memberBgIv;
    this.memberBgRv = memberBgRv;
    this.memberBgSave = memberBgSave;
    this.memberDetailNameTv = memberDetailNameTv;
    this.memberDetailPhoneTv = memberDetailPhoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberBgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberBgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view; attaching happens separately below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.member_bg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberBgActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each break jumps past the return to the error code below; the block ends through the return
    // only when all nine lookups succeed.
    missingId: {
      id = R.id.member_bg_ab;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of yielding null.
      FrameLayout memberBgAb = ViewBindings.findChildViewById(rootView, id);
      if (memberBgAb == null) {
        break missingId;
      }

      id = R.id.member_bg_cancel;
      PressImageView memberBgCancel = ViewBindings.findChildViewById(rootView, id);
      if (memberBgCancel == null) {
        break missingId;
      }

      id = R.id.member_bg_cv;
      CardView memberBgCv = ViewBindings.findChildViewById(rootView, id);
      if (memberBgCv == null) {
        break missingId;
      }

      id = R.id.member_bg_cv_iv;
      ImageView memberBgCvIv = ViewBindings.findChildViewById(rootView, id);
      if (memberBgCvIv == null) {
        break missingId;
      }

      id = R.id.member_bg_iv;
      ImageView memberBgIv = ViewBindings.findChildViewById(rootView, id);
      if (memberBgIv == null) {
        break missingId;
      }

      id = R.id.member_bg_rv;
      RecyclerView memberBgRv = ViewBindings.findChildViewById(rootView, id);
      if (memberBgRv == null) {
        break missingId;
      }

      id = R.id.member_bg_save;
      PressTextView memberBgSave = ViewBindings.findChildViewById(rootView, id);
      if (memberBgSave == null) {
        break missingId;
      }

      id = R.id.member_detail_name_tv;
      TextView memberDetailNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailNameTv == null) {
        break missingId;
      }

      id = R.id.member_detail_phone_tv;
      TextView memberDetailPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailPhoneTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and the arguments must follow the
      // constructor's parameter order.
      return new MemberBgActivityBinding((ConstraintLayout) rootView, memberBgAb, memberBgCancel,
          memberBgCv, memberBgCvIv, memberBgIv, memberBgRv, memberBgSave, memberDetailNameTv,
          memberDetailPhoneTv);
    }
    // Example: if member_bg_rv is absent, the first five lookups pass and id still equals
    // R.id.member_bg_rv at the break, so the message ends with that id's full
    // package:id/member_bg_rv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
