/*
 * Binds the activity_add_imagetag_for_family_tree layout: its LinearLayout root, a create button,
 * a search EditText inside a RelativeLayout, a history title with its container, and a
 * RecyclerView. inflate delegates to bind, which looks up six children by ID in a fixed order and
 * throws, naming the first one missing. layoutMainContent is not looked up at all, because it is
 * the root itself.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ActivityAddImagetagForFamilyTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressImageView btnCreate;

  @NonNull
  public final TextView historyTitleTv;

  /**
   * This is the same object as rootView, exposed as a field so callers can reach the root under
   * this name as well as through getRoot.
   */
  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final LinearLayout searchImgTagActivityHistoryRoot;

  @NonNull
  public final RecyclerView tagRv;

  @NonNull
  public final EditText txtSearch;

  private ActivityAddImagetagForFamilyTreeBinding(@NonNull LinearLayout rootView,
      @NonNull PressImageView btnCreate, @NonNull TextView historyTitleTv,
      @NonNull LinearLayout layoutMainContent, @NonNull RelativeLayout llSearch,
      @NonNull LinearLayout searchImgTagActivityHistoryRoot, @NonNull RecyclerView tagRv,
      @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.historyTitleTv = historyTitleTv;
    this.layoutMainContent = layoutMainContent;
    this.llSearch = llSearch;
    this.searchImgTagActivityHistoryRoot = searchImgTagActivityHistoryRoot;
    this.tagRv = tagRv;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddImagetagForFamilyTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddImagetagForFamilyTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_imagetag_for_family_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddImagetagForFamilyTreeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, if both ll_search and tag_rv are absent, the
    // message names ll_search, because id still holds that value when the break happens.
    missingId: {
      id = R.id.btn_create;
      PressImageView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.history_title_tv;
      TextView historyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleTv == null) {
        break missingId;
      }

      // This comes from the root by a cast instead of by ID, since ViewBindings.findChildViewById
      // searches only below the root. A root that is not a LinearLayout throws ClassCastException
      // here, after btn_create and history_title_tv have been found.
      LinearLayout layoutMainContent = (LinearLayout) rootView;

      id = R.id.ll_search;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.search_img_tag_activity_history_root;
      LinearLayout searchImgTagActivityHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchImgTagActivityHistoryRoot == null) {
        break missingId;
      }

      id = R.id.tag_rv;
      // The RecyclerView is only located here, and no adapter or layout manager is set, so a
      // caller must attach both before any items appear.
      RecyclerView tagRv = ViewBindings.findChildViewById(rootView, id);
      if (tagRv == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Both root arguments are the same object, so getRoot() and layoutMainContent return the
      // same reference.
      return new ActivityAddImagetagForFamilyTreeBinding((LinearLayout) rootView, btnCreate,
          historyTitleTv, layoutMainContent, llSearch, searchImgTagActivityHistoryRoot, tagRv,
          txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
