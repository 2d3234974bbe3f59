/*
 * Binds diary_photo_view by inflating it straight into a caller-supplied parent and then treating
 * that parent as the root. There is no unattached inflate here: the root is a plain View and no
 * cast is made. bind resolves the duration TextView, the RoundImageView and the play ImageView
 * beneath whatever view it is given.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class DiaryPhotoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView diaryPhotoDurationTV;

  @NonNull
  public final RoundImageView diaryPhotoIV;

  @NonNull
  public final ImageView diaryPhotoPlayBtn;

  private DiaryPhotoViewBinding(@NonNull View rootView, @NonNull TextView diaryPhotoDurationTV,
      @NonNull RoundImageView diaryPhotoIV, @NonNull ImageView diaryPhotoPlayBtn) {
    this.rootView = rootView;
    this.diaryPhotoDurationTV = diaryPhotoDurationTV;
    this.diaryPhotoIV = diaryPhotoIV;
    this.diaryPhotoPlayBtn = diaryPhotoPlayBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is added into it directly: inflate(resource, root)
   * attaches when root is non-null. bind then searches parent, so getRoot returns parent itself
   * rather than the inflated view.
   */
  @NonNull
  public static DiaryPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.diary_photo_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DiaryPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order duration text, image, play button. The first null exits the block
    // with id still set, so the message names that view.
    missingId: {
      id = R.id.diary_photo_durationTV;
      TextView diaryPhotoDurationTV = ViewBindings.findChildViewById(rootView, id);
      if (diaryPhotoDurationTV == null) {
        break missingId;
      }

      id = R.id.diary_photo_IV;
      RoundImageView diaryPhotoIV = ViewBindings.findChildViewById(rootView, id);
      if (diaryPhotoIV == null) {
        break missingId;
      }

      id = R.id.diary_photo_playBtn;
      ImageView diaryPhotoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryPhotoPlayBtn == null) {
        break missingId;
      }

      return new DiaryPhotoViewBinding(rootView, diaryPhotoDurationTV, diaryPhotoIV,
          diaryPhotoPlayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
