/*
 * Gives typed access to the views of the upload-edit layout, R.layout.activity_upload_edit. Both
 * inflate overloads build the view tree and hand its top view to bind. bind looks up each required
 * child id in a fixed order and only then calls the private constructor, which just stores the
 * views. Every field points into the single tree whose top is returned by getRoot. If any id is
 * absent, bind throws at that id instead of returning a partly filled binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.TagFlowView;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityUploadEditBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind stores this same object here and in the public root field, so
   * the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RVMembers;

  @NonNull
  public final View bottomDivide;

  @NonNull
  public final PressImageView btnDelete;

  @NonNull
  public final PressTextView btnDone;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final PressImageView btnRotate;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutTakenAt;

  @NonNull
  public final LinearLayout layoutUploadTo;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Not found by id: bind fills it with the cast root view itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tvAddTips;

  @NonNull
  public final TextView tvTakenAt;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TagFlowView uploadTagListHorizontal;

  @NonNull
  public final ViewPager vpBigShow;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityUploadEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RVMembers, @NonNull View bottomDivide,
      @NonNull PressImageView btnDelete, @NonNull PressTextView btnDone,
      @NonNull TextView btnPrivacy, @NonNull PressImageView btnRotate, @NonNull EditText etDesc,
      @NonNull LinearLayout layoutPrivacy, @NonNull LinearLayout layoutTakenAt,
      @NonNull LinearLayout layoutUploadTo, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout root, @NonNull LinearLayout tagLayout, @NonNull TextView tvAddTips,
      @NonNull TextView tvTakenAt, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TagFlowView uploadTagListHorizontal, @NonNull ViewPager vpBigShow) {
    this.rootView = rootView;
    this.RVMembers = RVMembers;
    this.bottomDivide = bottomDivide;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnPrivacy = btnPrivacy;
    this.btnRotate = btnRotate;
    this.etDesc = etDesc;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutTakenAt = layoutTakenAt;
    this.layoutUploadTo = layoutUploadTo;
    this.llBottom = llBottom;
    this.root = root;
    this.tagLayout = tagLayout;
    this.tvAddTips = tvAddTips;
    this.tvTakenAt = tvTakenAt;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.uploadTagListHorizontal = uploadTagListHorizontal;
    this.vpBigShow = vpBigShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false. A non-null parent still supplies layout
    // params, and attaching is left to the explicit addView below, which runs only when asked.
    View root = inflater.inflate(R.layout.activity_upload_edit, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When the block is left early it still names the view
    // that failed, which the error message uses.
    int id;
    // Each lookup breaks out of this labeled block on a null result. Execution reaches the throw
    // only when a view is missing, and reaches the return inside only after all lookups succeed.
    missingId: {
      id = R.id.RVMembers;
      // findChildViewById returns null rather than throwing when the id is absent. The generic
      // result takes its type from the local variable, so a view of another class with this id
      // fails with ClassCastException instead.
      RecyclerView RVMembers = ViewBindings.findChildViewById(rootView, id);
      if (RVMembers == null) {
        break missingId;
      }

      id = R.id.bottom_divide;
      View bottomDivide = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivide == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      PressImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDone;
      PressTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      PressImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutTakenAt;
      LinearLayout layoutTakenAt = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakenAt == null) {
        break missingId;
      }

      id = R.id.layoutUploadTo;
      LinearLayout layoutUploadTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadTo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this happens before tag_layout is checked. A root
      // that is not a ConstraintLayout throws ClassCastException here rather than the missing-view
      // error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_tips;
      TextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTips == null) {
        break missingId;
      }

      id = R.id.tvTakenAt;
      TextView tvTakenAt = ViewBindings.findChildViewById(rootView, id);
      if (tvTakenAt == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upload_tag_list_horizontal;
      TagFlowView uploadTagListHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (uploadTagListHorizontal == null) {
        break missingId;
      }

      id = R.id.vpBigShow;
      ViewPager vpBigShow = ViewBindings.findChildViewById(rootView, id);
      if (vpBigShow == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast again for the private field,
      // giving the same object as root.
      return new ActivityUploadEditBinding((ConstraintLayout) rootView, RVMembers, bottomDivide,
          btnDelete, btnDone, btnPrivacy, btnRotate, etDesc, layoutPrivacy, layoutTakenAt,
          layoutUploadTo, llBottom, root, tagLayout, tvAddTips, tvTakenAt, tvTips, tvTitle,
          uploadTagListHorizontal, vpBigShow);
    }
    // Turns the failing numeric id into its resource name, of the form package:id/entry. For
    // example, a missing btnDone yields a name ending in id/btnDone.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
