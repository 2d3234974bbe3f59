/*
 * Binds the cow_tag_list_item_group layout, a LinearLayout root holding seven required child
 * views: text and image press widgets, an EditText, a FrameLayout and two TextViews. Callers get a
 * binding through one of the inflate overloads or through bind on an existing view, and the final
 * fields then stay fixed for the binding's life. bind looks up each view in declaration order and
 * stops at the first that is absent, so the error names exactly one ID even when several are
 * missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class CowTagListItemGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that was
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView tagListItemGroupCancel;

  @NonNull
  public final ImageView tagListItemGroupCancelBtn;

  @NonNull
  public final EditText tagListItemGroupEt;

  /**
   * A FrameLayout child with its own ID, distinct from rootView, which is the LinearLayout.
   */
  @NonNull
  public final FrameLayout tagListItemGroupRoot;

  @NonNull
  public final PressImageView tagListItemGroupSearch;

  @NonNull
  public final TextView tagListItemGroupTv;

  @NonNull
  public final TextView tagSearchEmptyTv;

  private CowTagListItemGroupBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView tagListItemGroupCancel, @NonNull ImageView tagListItemGroupCancelBtn,
      @NonNull EditText tagListItemGroupEt, @NonNull FrameLayout tagListItemGroupRoot,
      @NonNull PressImageView tagListItemGroupSearch, @NonNull TextView tagListItemGroupTv,
      @NonNull TextView tagSearchEmptyTv) {
    this.rootView = rootView;
    this.tagListItemGroupCancel = tagListItemGroupCancel;
    this.tagListItemGroupCancelBtn = tagListItemGroupCancelBtn;
    this.tagListItemGroupEt = tagListItemGroupEt;
    this.tagListItemGroupRoot = tagListItemGroupRoot;
    this.tagListItemGroupSearch = tagListItemGroupSearch;
    this.tagListItemGroupTv = tagListItemGroupTv;
    this.tagSearchEmptyTv = tagSearchEmptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CowTagListItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CowTagListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cow_tag_list_item_group, parent, false);
    if (attachToParent) {
      // The view is added after inflation rather than by the inflater, so the binding is built
      // from the same root either way; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CowTagListItemGroupBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order; for example, if both the EditText and the search image
      // are absent, the EditText check fails first and its ID alone is reported.
      PressTextView tagListItemGroupCancel = ViewBindings.findChildViewById(rootView, R.id.tag_list_item_group_cancel);
      if (tagListItemGroupCancel == null) {
        id = R.id.tag_list_item_group_cancel;
        break missingId;
      }

      ImageView tagListItemGroupCancelBtn = ViewBindings.findChildViewById(rootView, R.id.tag_list_item_group_cancel_btn);
      if (tagListItemGroupCancelBtn == null) {
        id = R.id.tag_list_item_group_cancel_btn;
        break missingId;
      }

      EditText tagListItemGroupEt = ViewBindings.findChildViewById(rootView, R.id.tag_list_item_group_et);
      if (tagListItemGroupEt == null) {
        id = R.id.tag_list_item_group_et;
        break missingId;
      }

      FrameLayout tagListItemGroupRoot = ViewBindings.findChildViewById(rootView, R.id.tag_list_item_group_root);
      if (tagListItemGroupRoot == null) {
        id = R.id.tag_list_item_group_root;
        break missingId;
      }

      PressImageView tagListItemGroupSearch = ViewBindings.findChildViewById(rootView, R.id.tag_list_item_group_search);
      if (tagListItemGroupSearch == null) {
        id = R.id.tag_list_item_group_search;
        break missingId;
      }

      TextView tagListItemGroupTv = ViewBindings.findChildViewById(rootView, R.id.tag_list_item_group_tv);
      if (tagListItemGroupTv == null) {
        id = R.id.tag_list_item_group_tv;
        break missingId;
      }

      TextView tagSearchEmptyTv = ViewBindings.findChildViewById(rootView, R.id.tag_search_empty_tv);
      if (tagSearchEmptyTv == null) {
        id = R.id.tag_search_empty_tv;
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new CowTagListItemGroupBinding((LinearLayout) rootView, tagListItemGroupCancel,
          tagListItemGroupCancelBtn, tagListItemGroupEt, tagListItemGroupRoot,
          tagListItemGroupSearch, tagListItemGroupTv, tagSearchEmptyTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // like Missing required view with ID: <package>:id/tag_search_empty_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
