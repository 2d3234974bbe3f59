/*
 * Binds the mice_tag_fragment layout to ten typed public fields plus the private root. The inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and then call
 * bind. bind looks up each view by id in alphabetical order of the id names and builds the
 * instance only when all ten are present. On the first missing id, it throws a
 * NullPointerException carrying that id's resource name. Unlike the other layouts' roots, this
 * root is not exposed as a public field; it is reached only through getRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.TimelineMaskView;

public final class MiceTagFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView miceTagAbAddBtn2;

  @NonNull
  public final ImageView miceTagAbIv;

  @NonNull
  public final PressTextView miceTagAbOldBtn;

  @NonNull
  public final TextView miceTagAbTitle;

  @NonNull
  public final ImageView miceTagAbTitleIc;

  /**
   * Found by id like the other children, so it is a separate object from the root returned by
   * getRoot, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout miceTagActionbar;

  @NonNull
  public final RecyclerView miceTagRv;

  @NonNull
  public final SwipeRefreshLayout miceTagSrl;

  /**
   * Holds the stub itself; after inflation the stub leaves the hierarchy and this reference does
   * not follow the inflated layout.
   */
  @NonNull
  public final ViewStub tagMemberEmptyVs;

  @NonNull
  public final TimelineMaskView timelineMaskView;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private MiceTagFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView miceTagAbAddBtn2, @NonNull ImageView miceTagAbIv,
      @NonNull PressTextView miceTagAbOldBtn, @NonNull TextView miceTagAbTitle,
      @NonNull ImageView miceTagAbTitleIc, @NonNull ConstraintLayout miceTagActionbar,
      @NonNull RecyclerView miceTagRv, @NonNull SwipeRefreshLayout miceTagSrl,
      @NonNull ViewStub tagMemberEmptyVs, @NonNull TimelineMaskView timelineMaskView) {
    this.rootView = rootView;
    this.miceTagAbAddBtn2 = miceTagAbAddBtn2;
    this.miceTagAbIv = miceTagAbIv;
    this.miceTagAbOldBtn = miceTagAbOldBtn;
    this.miceTagAbTitle = miceTagAbTitle;
    this.miceTagAbTitleIc = miceTagAbTitleIc;
    this.miceTagActionbar = miceTagActionbar;
    this.miceTagRv = miceTagRv;
    this.miceTagSrl = miceTagSrl;
    this.tagMemberEmptyVs = tagMemberEmptyVs;
    this.timelineMaskView = timelineMaskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiceTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceTagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees a standalone root; parent, if given, only
    // provides LayoutParams for it.
    View root = inflater.inflate(R.layout.mice_tag_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiceTagFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example of the order: if both mice_tag_ab_add_btn2 and timeline_mask_view were missing,
      // the block breaks here and the error names mice_tag_ab_add_btn2.
      id = R.id.mice_tag_ab_add_btn2;
      PressImageView miceTagAbAddBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (miceTagAbAddBtn2 == null) {
        break missingId;
      }

      id = R.id.mice_tag_ab_iv;
      ImageView miceTagAbIv = ViewBindings.findChildViewById(rootView, id);
      if (miceTagAbIv == null) {
        break missingId;
      }

      id = R.id.mice_tag_ab_old_btn;
      PressTextView miceTagAbOldBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceTagAbOldBtn == null) {
        break missingId;
      }

      id = R.id.mice_tag_ab_title;
      TextView miceTagAbTitle = ViewBindings.findChildViewById(rootView, id);
      if (miceTagAbTitle == null) {
        break missingId;
      }

      id = R.id.mice_tag_ab_title_ic;
      ImageView miceTagAbTitleIc = ViewBindings.findChildViewById(rootView, id);
      if (miceTagAbTitleIc == null) {
        break missingId;
      }

      id = R.id.mice_tag_actionbar;
      // A view with this id that is not a ConstraintLayout makes the assignment throw a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout miceTagActionbar = ViewBindings.findChildViewById(rootView, id);
      if (miceTagActionbar == null) {
        break missingId;
      }

      id = R.id.mice_tag_rv;
      RecyclerView miceTagRv = ViewBindings.findChildViewById(rootView, id);
      if (miceTagRv == null) {
        break missingId;
      }

      id = R.id.mice_tag_srl;
      SwipeRefreshLayout miceTagSrl = ViewBindings.findChildViewById(rootView, id);
      if (miceTagSrl == null) {
        break missingId;
      }

      id = R.id.tag_member_empty_vs;
      ViewStub tagMemberEmptyVs = ViewBindings.findChildViewById(rootView, id);
      if (tagMemberEmptyVs == null) {
        break missingId;
      }

      id = R.id.timeline_mask_view;
      TimelineMaskView timelineMaskView = ViewBindings.findChildViewById(rootView, id);
      if (timelineMaskView == null) {
        break missingId;
      }

      // The root is cast here without an earlier check, so a root that is not a ConstraintLayout
      // fails only after all ten lookups succeed.
      return new MiceTagFragmentBinding((ConstraintLayout) rootView, miceTagAbAddBtn2, miceTagAbIv,
          miceTagAbOldBtn, miceTagAbTitle, miceTagAbTitleIc, miceTagActionbar, miceTagRv,
          miceTagSrl, tagMemberEmptyVs, timelineMaskView);
    }
    // id still holds the id that failed, and getResourceName turns it into the readable
    // "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
