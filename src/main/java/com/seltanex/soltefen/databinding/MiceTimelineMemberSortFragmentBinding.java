/*
 * Binds the member-sort layout. inflate builds the tree and passes it to bind, which casts the
 * root and finds six required children by id before the private constructor stores them. Callers
 * then reach the RecyclerView, the empty view, the cancel and done texts and the tip text through
 * public final fields. An absent child stops binding with an error naming the first one not found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MiceTimelineMemberSortFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout babySortRoot;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView pigTimelineMemberSortRv;

  @NonNull
  public final FrameLayout tlMemberSortFrAb;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSortTip;

  private MiceTimelineMemberSortFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout babySortRoot, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView pigTimelineMemberSortRv, @NonNull FrameLayout tlMemberSortFrAb,
      @NonNull TextView tvCancel, @NonNull TextView tvDone, @NonNull TextView tvSortTip) {
    this.rootView = rootView;
    this.babySortRoot = babySortRoot;
    this.emptyView = emptyView;
    this.pigTimelineMemberSortRv = pigTimelineMemberSortRv;
    this.tlMemberSortFrAb = tlMemberSortFrAb;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvSortTip = tvSortTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiceTimelineMemberSortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceTimelineMemberSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mice_timeline_member_sort_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiceTimelineMemberSortFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of another class throws
      // ClassCastException at once, even if children are missing too.
      ConstraintLayout babySortRoot = (ConstraintLayout) rootView;

      id = R.id.empty_view;
      // Lookups run in this order and stop at the first null; a view of the wrong class fails the
      // implicit cast on assignment instead.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.pig_timeline_member_sort_rv;
      RecyclerView pigTimelineMemberSortRv = ViewBindings.findChildViewById(rootView, id);
      if (pigTimelineMemberSortRv == null) {
        break missingId;
      }

      id = R.id.tl_member_sort_fr_ab;
      FrameLayout tlMemberSortFrAb = ViewBindings.findChildViewById(rootView, id);
      if (tlMemberSortFrAb == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_sort_tip;
      TextView tvSortTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTip == null) {
        break missingId;
      }

      // rootView and babySortRoot both receive the same cast root.
      return new MiceTimelineMemberSortFragmentBinding((ConstraintLayout) rootView, babySortRoot,
          emptyView, pigTimelineMemberSortRv, tlMemberSortFrAb, tvCancel, tvDone, tvSortTip);
    }
    // Resources.getResourceName renders the id as package:type/entry for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
