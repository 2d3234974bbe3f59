/*
 * Binds the include_nobaby_empty layout, whose root is a BLConstraintLayout, to typed fields for
 * its two PressTextView buttons, a TextView, a ShadowView and two LinearLayouts. The inflate
 * overloads create the tree and defer to bind, which looks up each child by ID in a fixed order
 * and builds the binding only once all six are found; otherwise it throws naming the first absent
 * ID. getRoot and miceTagEmptyRoot return the same object.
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

public final class IncludeNobabyEmptyBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind passes the same root here and as miceTagEmptyRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LinearLayout loRequestSent;

  @NonNull
  public final PressTextView miceTagEmptyAddBtn;

  @NonNull
  public final PressTextView miceTagEmptyLinkBtn;

  /**
   * The root itself, obtained by casting rather than by ID lookup, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final BLConstraintLayout miceTagEmptyRoot;

  @NonNull
  public final LinearLayout miceTagEmptyRoot2;

  @NonNull
  public final TextView miceTagEmptyTv;

  @NonNull
  public final ShadowView pigTimelineMemberSortRoot;

  private IncludeNobabyEmptyBinding(@NonNull BLConstraintLayout rootView,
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
  public static IncludeNobabyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNobabyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout params.
    // Attaching, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_nobaby_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNobabyEmptyBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.loRequestSent;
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

      // This cast sits after three lookups, so if any of them fails the missing-ID message is
      // thrown first; only a root that has those children but is another type reaches the
      // ClassCastException here.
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

      // The root is cast a second time for the private rootView field; the earlier cast has
      // already succeeded by this point.
      return new IncludeNobabyEmptyBinding((BLConstraintLayout) rootView, loRequestSent,
          miceTagEmptyAddBtn, miceTagEmptyLinkBtn, miceTagEmptyRoot, miceTagEmptyRoot2,
          miceTagEmptyTv, pigTimelineMemberSortRoot);
    }
    // id holds the ID whose lookup returned null, turned into its full resource name. For example,
    // a layout without mice_tag_empty_tv reports com.seltanex.soltefen:id/mice_tag_empty_tv, even
    // if pig_timeline_member_sort_root is also absent, because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
