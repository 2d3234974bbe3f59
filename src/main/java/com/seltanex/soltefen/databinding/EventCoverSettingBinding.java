/*
 * Wraps the event_cover_setting layout, a LinearLayout root with twelve required children. These
 * are two PressImageView controls, three numbered sets each made of an ImageView, a RelativeLayout
 * and a delete ImageView, and one TextView. inflate builds the tree and hands its root to bind,
 * which resolves the children in a fixed order. bind builds the binding only when all twelve
 * exist; a missing child ends it with a NullPointerException naming the first absent id, so no
 * partly filled binding can be returned.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class EventCoverSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressImageView eventCoverCancelBtn;

  @NonNull
  public final ImageView eventCoverDelete1Btn;

  @NonNull
  public final ImageView eventCoverDelete2Btn;

  @NonNull
  public final ImageView eventCoverDelete3Btn;

  @NonNull
  public final PressImageView eventCoverDoneBtn;

  @NonNull
  public final ImageView eventCoverPhoto1IV;

  @NonNull
  public final RelativeLayout eventCoverPhoto1Root;

  @NonNull
  public final ImageView eventCoverPhoto2IV;

  @NonNull
  public final RelativeLayout eventCoverPhoto2Root;

  @NonNull
  public final ImageView eventCoverPhoto3IV;

  @NonNull
  public final RelativeLayout eventCoverPhoto3Root;

  @NonNull
  public final TextView eventCoverSettingEmptyTips;

  /**
   * Fields are assigned once here and are final, so the references stay tied to the tree passed to
   * bind for the whole life of the binding.
   */
  private EventCoverSettingBinding(@NonNull LinearLayout rootView,
      @NonNull PressImageView eventCoverCancelBtn, @NonNull ImageView eventCoverDelete1Btn,
      @NonNull ImageView eventCoverDelete2Btn, @NonNull ImageView eventCoverDelete3Btn,
      @NonNull PressImageView eventCoverDoneBtn, @NonNull ImageView eventCoverPhoto1IV,
      @NonNull RelativeLayout eventCoverPhoto1Root, @NonNull ImageView eventCoverPhoto2IV,
      @NonNull RelativeLayout eventCoverPhoto2Root, @NonNull ImageView eventCoverPhoto3IV,
      @NonNull RelativeLayout eventCoverPhoto3Root, @NonNull TextView eventCoverSettingEmptyTips) {
    this.rootView = rootView;
    this.eventCoverCancelBtn = eventCoverCancelBtn;
    this.eventCoverDelete1Btn = eventCoverDelete1Btn;
    this.eventCoverDelete2Btn = eventCoverDelete2Btn;
    this.eventCoverDelete3Btn = eventCoverDelete3Btn;
    this.eventCoverDoneBtn = eventCoverDoneBtn;
    this.eventCoverPhoto1IV = eventCoverPhoto1IV;
    this.eventCoverPhoto1Root = eventCoverPhoto1Root;
    this.eventCoverPhoto2IV = eventCoverPhoto2IV;
    this.eventCoverPhoto2Root = eventCoverPhoto2Root;
    this.eventCoverPhoto3IV = eventCoverPhoto3IV;
    this.eventCoverPhoto3Root = eventCoverPhoto3Root;
    this.eventCoverSettingEmptyTips = eventCoverSettingEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCoverSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCoverSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. It becomes the real parent through
    // addView below when attachToParent is true, and then it must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.event_cover_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCoverSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup sets the reported id. Example: if event_cover_photo2Root is missing,
    // the first eight lookups succeed, id becomes the photo2Root id on the ninth, and the last
    // three lookups are never tried.
    missingId: {
      id = R.id.event_cover_cancelBtn;
      // The lookup result is cast to the declared type. A view under this id of an unrelated class
      // therefore throws ClassCastException here instead of being reported as missing.
      PressImageView eventCoverCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverCancelBtn == null) {
        break missingId;
      }

      id = R.id.event_cover_delete1Btn;
      ImageView eventCoverDelete1Btn = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverDelete1Btn == null) {
        break missingId;
      }

      id = R.id.event_cover_delete2Btn;
      ImageView eventCoverDelete2Btn = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverDelete2Btn == null) {
        break missingId;
      }

      id = R.id.event_cover_delete3Btn;
      ImageView eventCoverDelete3Btn = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverDelete3Btn == null) {
        break missingId;
      }

      id = R.id.event_cover_doneBtn;
      PressImageView eventCoverDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverDoneBtn == null) {
        break missingId;
      }

      id = R.id.event_cover_photo1IV;
      ImageView eventCoverPhoto1IV = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverPhoto1IV == null) {
        break missingId;
      }

      id = R.id.event_cover_photo1Root;
      RelativeLayout eventCoverPhoto1Root = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverPhoto1Root == null) {
        break missingId;
      }

      id = R.id.event_cover_photo2IV;
      ImageView eventCoverPhoto2IV = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverPhoto2IV == null) {
        break missingId;
      }

      id = R.id.event_cover_photo2Root;
      RelativeLayout eventCoverPhoto2Root = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverPhoto2Root == null) {
        break missingId;
      }

      id = R.id.event_cover_photo3IV;
      ImageView eventCoverPhoto3IV = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverPhoto3IV == null) {
        break missingId;
      }

      id = R.id.event_cover_photo3Root;
      RelativeLayout eventCoverPhoto3Root = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverPhoto3Root == null) {
        break missingId;
      }

      // This lookup is checked last, so when several views are absent this id appears in the
      // message only if all eleven before it were found.
      id = R.id.event_cover_setting_emptyTips;
      TextView eventCoverSettingEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverSettingEmptyTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new EventCoverSettingBinding((LinearLayout) rootView, eventCoverCancelBtn,
          eventCoverDelete1Btn, eventCoverDelete2Btn, eventCoverDelete3Btn, eventCoverDoneBtn,
          eventCoverPhoto1IV, eventCoverPhoto1Root, eventCoverPhoto2IV, eventCoverPhoto2Root,
          eventCoverPhoto3IV, eventCoverPhoto3Root, eventCoverSettingEmptyTips);
    }
    // getResourceName converts the failing id to its package:type/name string. If these resources
    // do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
