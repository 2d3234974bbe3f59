/*
 * Binds the normal-search layout variant built from a scroll view around a ConstraintLayout. It
 * holds a radio group, five radio buttons, two TagFlowLayouts for permissions and uploaders, a
 * permission Group, labels, an expand icon and a bottom spacer. inflate creates the tree and hands
 * it to bind. bind resolves all fifteen children in alphabetical ID order and only then builds the
 * binding through the private constructor. Any absent view aborts with a NullPointerException
 * naming the first missing ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.TagFlowLayout;

public final class LayoutSearchNormalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Required like every other field: bind fails if this spacer is absent, even though a Space
   * draws nothing.
   */
  @NonNull
  public final Space bottomSpace;

  /**
   * btnAll through btnVideo are RadioButtons, but bind does not check whether they sit inside
   * rgCategory; that depends on the layout.
   */
  @NonNull
  public final RadioButton btnAll;

  @NonNull
  public final RadioButton btnDiary;

  @NonNull
  public final RadioButton btnPhoto;

  @NonNull
  public final RadioButton btnStar;

  @NonNull
  public final RadioButton btnVideo;

  @NonNull
  public final TagFlowLayout flowPermissionLayout;

  @NonNull
  public final TagFlowLayout flowUploaderLayout;

  @NonNull
  public final ImageView ivUploaderMore;

  /**
   * A ConstraintLayout Group helper. It is itself a View, so it is found by ID like the other
   * children.
   */
  @NonNull
  public final Group permissionGroup;

  @NonNull
  public final RadioGroup rgCategory;

  /**
   * This ConstraintLayout is a child of the scroll view and distinct from rootView; it is found by
   * ID, not cast from the root.
   */
  @NonNull
  public final ConstraintLayout searchNormalRootLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvUploader;

  /**
   * Private, so instances come only from bind, after all fifteen views have been found.
   */
  private LayoutSearchNormalBinding(@NonNull NestedScrollView rootView, @NonNull Space bottomSpace,
      @NonNull RadioButton btnAll, @NonNull RadioButton btnDiary, @NonNull RadioButton btnPhoto,
      @NonNull RadioButton btnStar, @NonNull RadioButton btnVideo,
      @NonNull TagFlowLayout flowPermissionLayout, @NonNull TagFlowLayout flowUploaderLayout,
      @NonNull ImageView ivUploaderMore, @NonNull Group permissionGroup,
      @NonNull RadioGroup rgCategory, @NonNull ConstraintLayout searchNormalRootLayout,
      @NonNull TextView tvCategory, @NonNull TextView tvPermission, @NonNull TextView tvUploader) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnAll = btnAll;
    this.btnDiary = btnDiary;
    this.btnPhoto = btnPhoto;
    this.btnStar = btnStar;
    this.btnVideo = btnVideo;
    this.flowPermissionLayout = flowPermissionLayout;
    this.flowUploaderLayout = flowUploaderLayout;
    this.ivUploaderMore = ivUploaderMore;
    this.permissionGroup = permissionGroup;
    this.rgCategory = rgCategory;
    this.searchNormalRootLayout = searchNormalRootLayout;
    this.tvCategory = tvCategory;
    this.tvPermission = tvPermission;
    this.tvUploader = tvUploader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; with attachToParent true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_search_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchNormalBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups share one id variable, and each break leaves id at the view that failed. For
    // example, if permission_group and tv_permission are both missing, the exception names
    // permission_group because it is checked first.
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_all;
      RadioButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_diary;
      RadioButton btnDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnDiary == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      RadioButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_star;
      RadioButton btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.btn_video;
      RadioButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      // Both TagFlowLayout lookups rely on the unchecked generic return; a different class
      // declared for either ID fails with ClassCastException at the assignment.
      id = R.id.flow_permission_layout;
      TagFlowLayout flowPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowPermissionLayout == null) {
        break missingId;
      }

      id = R.id.flow_uploader_layout;
      TagFlowLayout flowUploaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowUploaderLayout == null) {
        break missingId;
      }

      id = R.id.iv_uploader_more;
      ImageView ivUploaderMore = ViewBindings.findChildViewById(rootView, id);
      if (ivUploaderMore == null) {
        break missingId;
      }

      id = R.id.permission_group;
      Group permissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (permissionGroup == null) {
        break missingId;
      }

      id = R.id.rg_category;
      RadioGroup rgCategory = ViewBindings.findChildViewById(rootView, id);
      if (rgCategory == null) {
        break missingId;
      }

      id = R.id.search_normal_root_layout;
      // The search covers descendants of the scroll view, which is why this inner layout can be
      // located by ID even though the scroll view is the root.
      ConstraintLayout searchNormalRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNormalRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_uploader;
      TextView tvUploader = ViewBindings.findChildViewById(rootView, id);
      if (tvUploader == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView last, so a wrong root type is detected only after
      // every child is found.
      return new LayoutSearchNormalBinding((NestedScrollView) rootView, bottomSpace, btnAll,
          btnDiary, btnPhoto, btnStar, btnVideo, flowPermissionLayout, flowUploaderLayout,
          ivUploaderMore, permissionGroup, rgCategory, searchNormalRootLayout, tvCategory,
          tvPermission, tvUploader);
    }
    // The resource name gives a readable package:id/name instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
