/*
 * Binds the views of the tag_member_empty_view layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also wrap a view tree
 * that already exists. bind looks up each required child in a fixed order, stops at the first
 * absent one, and otherwise calls the private constructor. The root must be a BLConstraintLayout,
 * and it also fills miceTagEmptyRoot, so those two references point to one object. An instance
 * holds only these references and keeps no other state.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.loopeer.shadow.ShadowView;
import com.noober.background.view.BLConstraintLayout;

public final class TagMemberEmptyViewBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LinearLayout loRequestSent;

  @NonNull
  public final PressTextView miceTagEmptyAddBtn;

  @NonNull
  public final PressTextView miceTagEmptyLinkBtn;

  @NonNull
  public final BLConstraintLayout miceTagEmptyRoot;

  @NonNull
  public final LinearLayout miceTagEmptyRoot2;

  @NonNull
  public final TextView miceTagEmptyTv;

  @NonNull
  public final ShadowView pigTimelineMemberSortRoot;

  /**
   * Reached only from bind, after every lookup has returned non-null, so each field is set once
   * and never null.
   */
  private TagMemberEmptyViewBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LinearLayout loRequestSent, @NonNull PressTextView miceTagEmptyAddBtn,
      @NonNull PressTextView miceTagEmptyLinkBtn, @NonNull BLConstraintLayout miceTagEmptyRoot,
      @NonNull LinearLayout miceTagEmptyRoot2, @NonNull TextView miceTagEmptyTv,
      @NonNull ShadowView pigTimelineMemberSortRoot) {
    this.rootView = rootView;
    this.loRequestSent = loRequestSent;
    this.miceTagEmptyAddBtn = miceTagEmptyAddBtn;
    this.miceTagEmptyLinkBtn = miceTagEmptyLinkBtn;
    this.miceTagEmptyRoot = miceTagEmptyRoot;
    this.miceTagEmptyRoot2 = miceTagEmptyRoot2;
    this.miceTagEmptyTv = miceTagEmptyTv;
    this.pigTimelineMemberSortRoot = pigTimelineMemberSortRoot;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagMemberEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagMemberEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving attachment to the step below. When attachToParent is true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.tag_member_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagMemberEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loRequestSent;
      // findChildViewById searches the children below rootView, not rootView itself, and casts its
      // result to the declared type. A view with this id of another class therefore fails with
      // ClassCastException here.
      LinearLayout loRequestSent = ViewBindings.findChildViewById(rootView, id);
      if (loRequestSent == null) {
        break missingId;
      }

      id = R.id.mice_tag_empty_add_btn;
      PressTextView miceTagEmptyAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceTagEmptyAddBtn == null) {
        break missingId;
      }

      id = R.id.mice_tag_empty_link_btn;
      PressTextView miceTagEmptyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceTagEmptyLinkBtn == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because the child search never checks the
      // root. This cast runs before the mice_tag_empty_root2 lookup, so a wrong root type is
      // reported ahead of the two views checked after it.
      BLConstraintLayout miceTagEmptyRoot = (BLConstraintLayout) rootView;

      id = R.id.mice_tag_empty_root2;
      LinearLayout miceTagEmptyRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (miceTagEmptyRoot2 == null) {
        break missingId;
      }

      id = R.id.mice_tag_empty_tv;
      TextView miceTagEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (miceTagEmptyTv == null) {
        break missingId;
      }

      id = R.id.pig_timeline_member_sort_root;
      ShadowView pigTimelineMemberSortRoot = ViewBindings.findChildViewById(rootView, id);
      if (pigTimelineMemberSortRoot == null) {
        break missingId;
      }

      return new TagMemberEmptyViewBinding((BLConstraintLayout) rootView, loRequestSent,
          miceTagEmptyAddBtn, miceTagEmptyLinkBtn, miceTagEmptyRoot, miceTagEmptyRoot2,
          miceTagEmptyTv, pigTimelineMemberSortRoot);
    }
    // Example: if only mice_tag_empty_tv is absent, the four lookups before it succeed and id
    // still holds R.id.mice_tag_empty_tv. The full resource name then ends in
    // "id/mice_tag_empty_tv", which makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
