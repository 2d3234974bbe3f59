/*
 * Binds a layout holding a list, an empty view, two buttons and a title text. inflate creates the
 * tree and passes it to bind, which casts the root, finds five required children by id and hands
 * them to the private constructor. The public final fields give callers btnAddBaby, btnManager,
 * the empty view, the RecyclerView and tvDrawerTitle. A missing child ends binding with an error
 * naming the first one not found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MiceTimelineSwitchBabyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout babySwitchRoot;

  @NonNull
  public final LinearLayout btnAddBaby;

  @NonNull
  public final ImageView btnManager;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView pigTimelineMemberSortRv;

  @NonNull
  public final TextView tvDrawerTitle;

  private MiceTimelineSwitchBabyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout babySwitchRoot, @NonNull LinearLayout btnAddBaby,
      @NonNull ImageView btnManager, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView pigTimelineMemberSortRv, @NonNull TextView tvDrawerTitle) {
    this.rootView = rootView;
    this.babySwitchRoot = babySwitchRoot;
    this.btnAddBaby = btnAddBaby;
    this.btnManager = btnManager;
    this.emptyView = emptyView;
    this.pigTimelineMemberSortRv = pigTimelineMemberSortRv;
    this.tvDrawerTitle = tvDrawerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiceTimelineSwitchBabyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceTimelineSwitchBabyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters, and the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mice_timeline_switch_baby_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiceTimelineSwitchBabyFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout babySwitchRoot = (ConstraintLayout) rootView;

      id = R.id.btnAddBaby;
      // If btnAddBaby and tv_drawer_title are both absent, only R.id.btnAddBaby is reported,
      // because it is checked first.
      LinearLayout btnAddBaby = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBaby == null) {
        break missingId;
      }

      id = R.id.btn_manager;
      ImageView btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.pig_timeline_member_sort_rv;
      RecyclerView pigTimelineMemberSortRv = ViewBindings.findChildViewById(rootView, id);
      if (pigTimelineMemberSortRv == null) {
        break missingId;
      }

      id = R.id.tv_drawer_title;
      TextView tvDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerTitle == null) {
        break missingId;
      }

      // The cast root fills both rootView and babySwitchRoot.
      return new MiceTimelineSwitchBabyFragmentBinding((ConstraintLayout) rootView, babySwitchRoot,
          btnAddBaby, btnManager, emptyView, pigTimelineMemberSortRv, tvDrawerTitle);
    }
    // Resources.getResourceName gives the package:type/entry form of the id, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
