/*
 * Binds a layout whose root is a RelativeLayout and exposes the root and seven views under it as
 * public final fields. inflate calls funnel into bind, and bind can also take a view inflated
 * elsewhere. bind searches for each view by id in a fixed order and throws NullPointerException
 * naming the first one it can't find. As a result, a returned binding never has a missing field.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

/**
 * A view binding class for the layout R.layout.family_member_list_activity.
 */
public final class FamilyMemberListActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in familyMemberListRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout familyMemberListActionBar;

  @NonNull
  public final PressImageView familyMemberListBack;

  @NonNull
  public final TextView familyMemberListFhdTip;

  @NonNull
  public final LinearLayout familyMemberListMyself;

  @NonNull
  public final TextView familyMemberListMyselfDesc;

  /**
   * Same object as rootView, taken in bind by cast and never searched for, so it can never be the
   * view a failure reports.
   */
  @NonNull
  public final RelativeLayout familyMemberListRoot;

  @NonNull
  public final RecyclerView familyMemberListRv;

  @NonNull
  public final NestedScrollView familyMemberListScroll;

  /**
   * Private, so only bind creates instances; it stores the nine references exactly as bind passes
   * them.
   */
  private FamilyMemberListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout familyMemberListActionBar,
      @NonNull PressImageView familyMemberListBack, @NonNull TextView familyMemberListFhdTip,
      @NonNull LinearLayout familyMemberListMyself, @NonNull TextView familyMemberListMyselfDesc,
      @NonNull RelativeLayout familyMemberListRoot, @NonNull RecyclerView familyMemberListRv,
      @NonNull NestedScrollView familyMemberListScroll) {
    this.rootView = rootView;
    this.familyMemberListActionBar = familyMemberListActionBar;
    this.familyMemberListBack = familyMemberListBack;
    this.familyMemberListFhdTip = familyMemberListFhdTip;
    this.familyMemberListMyself = familyMemberListMyself;
    this.familyMemberListMyselfDesc = familyMemberListMyselfDesc;
    this.familyMemberListRoot = familyMemberListRoot;
    this.familyMemberListRv = familyMemberListRv;
    this.familyMemberListScroll = familyMemberListScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left standalone without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does so only when attachToParent
    // is true, and in that case parent must be non-null or the call throws NullPointerException.
    View root = inflater.inflate(R.layout.family_member_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so breaking out keeps the id of the view that came
    // back null. If the action bar, back, tip and myself views are found but
    // familyMemberListMyselfDesc is not, id ends as R.id.family_member_list_myself_desc and the
    // two lookups after the cast never run.
    missingId: {
      id = R.id.family_member_list_action_bar;
      LinearLayout familyMemberListActionBar = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberListActionBar == null) {
        break missingId;
      }

      id = R.id.family_member_list_back;
      PressImageView familyMemberListBack = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberListBack == null) {
        break missingId;
      }

      id = R.id.family_member_list_fhd_tip;
      TextView familyMemberListFhdTip = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberListFhdTip == null) {
        break missingId;
      }

      id = R.id.family_member_list_myself;
      LinearLayout familyMemberListMyself = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberListMyself == null) {
        break missingId;
      }

      id = R.id.family_member_list_myself_desc;
      TextView familyMemberListMyselfDesc = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberListMyselfDesc == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root is taken by cast. A root
      // that is not a RelativeLayout throws ClassCastException here, after five successful
      // lookups.
      RelativeLayout familyMemberListRoot = (RelativeLayout) rootView;

      id = R.id.family_member_list_rv;
      RecyclerView familyMemberListRv = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberListRv == null) {
        break missingId;
      }

      id = R.id.family_member_list_scroll;
      NestedScrollView familyMemberListScroll = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberListScroll == null) {
        break missingId;
      }

      // rootView is passed twice, once as the getRoot value and once as familyMemberListRoot, so
      // both fields refer to one view.
      return new FamilyMemberListActivityBinding((RelativeLayout) rootView,
          familyMemberListActionBar, familyMemberListBack, familyMemberListFhdTip,
          familyMemberListMyself, familyMemberListMyselfDesc, familyMemberListRoot,
          familyMemberListRv, familyMemberListScroll);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, e.g.
    // "<package>:id/family_member_list_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
