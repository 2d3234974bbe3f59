/*
 * Binds the normal-search layout: a scroll view holding five btn text views, category and uploader
 * labels, a category row and a TagFlowLayout. inflate builds the tree and passes it to bind. bind
 * resolves all nine children before it constructs anything, so a caller never holds a partly
 * filled binding. Each lookup stores its ID before searching, so a failure reports exactly which
 * view is missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.TagFlowLayout;

public final class LayoutNormalSearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The five btn fields are typed as TextView here, so only TextView methods are available without
   * a cast.
   */
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnDiary;

  @NonNull
  public final TextView btnPhoto;

  @NonNull
  public final TextView btnStar;

  @NonNull
  public final TextView btnVideo;

  /**
   * findChildViewById returns an unchecked generic, so if the layout declares a different class
   * for this ID, the assignment in bind throws ClassCastException instead of returning a binding.
   */
  @NonNull
  public final TagFlowLayout flowUploaderLayout;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvUploader;

  private LayoutNormalSearchBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnAll,
      @NonNull TextView btnDiary, @NonNull TextView btnPhoto, @NonNull TextView btnStar,
      @NonNull TextView btnVideo, @NonNull TagFlowLayout flowUploaderLayout,
      @NonNull LinearLayout llCategory, @NonNull TextView tvCategory, @NonNull TextView tvUploader) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDiary = btnDiary;
    this.btnPhoto = btnPhoto;
    this.btnStar = btnStar;
    this.btnVideo = btnVideo;
    this.flowUploaderLayout = flowUploaderLayout;
    this.llCategory = llCategory;
    this.tvCategory = tvCategory;
    this.tvUploader = tvUploader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so layout parameters come from parent but attaching happens only on
    // request; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_normal_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of ID name, not in layout position. When several views are
    // missing, only the first in this order is reported: if both ll_category and tv_uploader are
    // absent, the message names ll_category.
    missingId: {
      id = R.id.btn_all;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_diary;
      TextView btnDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnDiary == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      TextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_star;
      TextView btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.btn_video;
      TextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.flow_uploader_layout;
      TagFlowLayout flowUploaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowUploaderLayout == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_uploader;
      TextView tvUploader = ViewBindings.findChildViewById(rootView, id);
      if (tvUploader == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a missing child is reported
      // before a wrong root type would be detected.
      return new LayoutNormalSearchBinding((NestedScrollView) rootView, btnAll, btnDiary, btnPhoto,
          btnStar, btnVideo, flowUploaderLayout, llCategory, tvCategory, tvUploader);
    }
    // getResourceName yields the form package:id/name, which is what appears after the fixed
    // prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
