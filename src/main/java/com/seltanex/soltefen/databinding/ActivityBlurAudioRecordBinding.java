/*
 * Binds the activity_blur_audio_record layout under a RelativeLayout root: four ImageViews, a
 * TextView and a RecordWaveView. Both inflate overloads end in bind, so a freshly inflated layout
 * and a view supplied from elsewhere are checked the same way. bind looks the six children up in
 * declaration order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.audioRecord.RecordWaveView;

public final class ActivityBlurAudioRecordBinding implements ViewBinding {
/**
 * The RelativeLayout root returned by getRoot, obtained by casting the view passed to bind.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView blurAudioRecordBGIV;

@NonNull
public final ImageView blurAudioRecordCancelBtn;

@NonNull
public final ImageView blurAudioRecordDoneBtn;

@NonNull
public final ImageView blurAudioRecordStarBtn;

@NonNull
public final TextView blurAudioRecordTimeTV;

/**
 * A widget from the app's audioRecord package. bind only checks that a view with this id exists
 * and can be assigned to this type.
 */
@NonNull
public final RecordWaveView recordWaveView;

private ActivityBlurAudioRecordBinding(@NonNull RelativeLayout rootView,
    @NonNull ImageView blurAudioRecordBGIV, @NonNull ImageView blurAudioRecordCancelBtn,
    @NonNull ImageView blurAudioRecordDoneBtn, @NonNull ImageView blurAudioRecordStarBtn,
    @NonNull TextView blurAudioRecordTimeTV, @NonNull RecordWaveView recordWaveView) {
  this.rootView = rootView;
  this.blurAudioRecordBGIV = blurAudioRecordBGIV;
  this.blurAudioRecordCancelBtn = blurAudioRecordCancelBtn;
  this.blurAudioRecordDoneBtn = blurAudioRecordDoneBtn;
  this.blurAudioRecordStarBtn = blurAudioRecordStarBtn;
  this.blurAudioRecordTimeTV = blurAudioRecordTimeTV;
  this.recordWaveView = recordWaveView;
}

@NonNull
@Override
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityBlurAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates detached and without a parent, so the root receives no layout params until a caller
  // adds it somewhere.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityBlurAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attachToRoot false keeps the returned view equal to the layout root. When
  // attachToParent is true, parent must be non-null, since addView is called on it directly.
  View root = inflater.inflate(R.layout.activity_blur_audio_record, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityBlurAudioRecordBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  // Each lookup sets id before searching, so a break carries the first missing id out of the
  // block. For example, if both blur_audio_record_doneBtn and recordWaveView are absent, the break
  // happens at the third lookup, the message names doneBtn, and recordWaveView is never searched.
  missingId: {
    id = R.id.blur_audio_record_BGIV;
    // Searches only the descendants of rootView. A view of another class under this id would fail
    // the implicit cast rather than return null.
    ImageView blurAudioRecordBGIV = ViewBindings.findChildViewById(rootView, id);
    if (blurAudioRecordBGIV == null) {
      break missingId;
    }

    id = R.id.blur_audio_record_cancelBtn;
    ImageView blurAudioRecordCancelBtn = ViewBindings.findChildViewById(rootView, id);
    if (blurAudioRecordCancelBtn == null) {
      break missingId;
    }

    id = R.id.blur_audio_record_doneBtn;
    ImageView blurAudioRecordDoneBtn = ViewBindings.findChildViewById(rootView, id);
    if (blurAudioRecordDoneBtn == null) {
      break missingId;
    }

    id = R.id.blur_audio_record_starBtn;
    ImageView blurAudioRecordStarBtn = ViewBindings.findChildViewById(rootView, id);
    if (blurAudioRecordStarBtn == null) {
      break missingId;
    }

    id = R.id.blur_audio_record_timeTV;
    TextView blurAudioRecordTimeTV = ViewBindings.findChildViewById(rootView, id);
    if (blurAudioRecordTimeTV == null) {
      break missingId;
    }

    id = R.id.recordWaveView;
    RecordWaveView recordWaveView = ViewBindings.findChildViewById(rootView, id);
    if (recordWaveView == null) {
      break missingId;
    }

    // Reached only after all six lookups succeed. The cast requires the root to be a
    // RelativeLayout.
    return new ActivityBlurAudioRecordBinding((RelativeLayout) rootView, blurAudioRecordBGIV,
        blurAudioRecordCancelBtn, blurAudioRecordDoneBtn, blurAudioRecordStarBtn,
        blurAudioRecordTimeTV, recordWaveView);
  }
  // Reached only through a break. getResourceName turns the numeric id into its package:type/name
  // form for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
