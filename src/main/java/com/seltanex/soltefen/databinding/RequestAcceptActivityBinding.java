/*
 * Binds the request-accept screen: a LinearLayout root with an avatar image, a name text and two
 * description texts, accept and cancel press buttons, a bottom menu container, a member
 * RecyclerView, a tips text and a ViewPager2. inflate builds the tree, optionally attaches it to a
 * parent, and hands the root to bind, which looks up all ten child views in a fixed order. The
 * holder is returned only when every lookup succeeds; otherwise the first missing id is reported.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class RequestAcceptActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView requestAcceptAvatarIv;

  @NonNull
  public final LinearLayout requestAcceptBottomMenuRoot;

  @NonNull
  public final PressTextView requestAcceptBtn;

  @NonNull
  public final PressTextView requestAcceptCancelBtn;

  @NonNull
  public final TextView requestAcceptDescTv;

  @NonNull
  public final TextView requestAcceptDescTv2;

  @NonNull
  public final TextView requestAcceptNameTv;

  @NonNull
  public final RecyclerView requestMemberRv;

  @NonNull
  public final TextView requestMemberTips;

  @NonNull
  public final ViewPager2 requestMemberVp;

  /**
   * Only bind calls this constructor, after each of the ten lookups has returned non-null.
   */
  private RequestAcceptActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView requestAcceptAvatarIv,
      @NonNull LinearLayout requestAcceptBottomMenuRoot, @NonNull PressTextView requestAcceptBtn,
      @NonNull PressTextView requestAcceptCancelBtn, @NonNull TextView requestAcceptDescTv,
      @NonNull TextView requestAcceptDescTv2, @NonNull TextView requestAcceptNameTv,
      @NonNull RecyclerView requestMemberRv, @NonNull TextView requestMemberTips,
      @NonNull ViewPager2 requestMemberVp) {
    this.rootView = rootView;
    this.requestAcceptAvatarIv = requestAcceptAvatarIv;
    this.requestAcceptBottomMenuRoot = requestAcceptBottomMenuRoot;
    this.requestAcceptBtn = requestAcceptBtn;
    this.requestAcceptCancelBtn = requestAcceptCancelBtn;
    this.requestAcceptDescTv = requestAcceptDescTv;
    this.requestAcceptDescTv2 = requestAcceptDescTv2;
    this.requestAcceptNameTv = requestAcceptNameTv;
    this.requestMemberRv = requestMemberRv;
    this.requestMemberTips = requestMemberTips;
    this.requestMemberVp = requestMemberVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAcceptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestAcceptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own root rather than the
    // parent, which bind relies on for the LinearLayout cast.
    View root = inflater.inflate(R.layout.request_accept_activity, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation finishes; a true flag with a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAcceptActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Order matters only for the message: if both request_accept_desc_tv2 and request_member_rv
    // are absent, the search stops at desc_tv2, so only that id is named and later lookups never
    // run.
    missingId: {
      id = R.id.request_accept_avatar_iv;
      ImageView requestAcceptAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (requestAcceptAvatarIv == null) {
        break missingId;
      }

      id = R.id.request_accept_bottom_menu_root;
      LinearLayout requestAcceptBottomMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (requestAcceptBottomMenuRoot == null) {
        break missingId;
      }

      id = R.id.request_accept_btn;
      PressTextView requestAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestAcceptBtn == null) {
        break missingId;
      }

      id = R.id.request_accept_cancel_btn;
      PressTextView requestAcceptCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestAcceptCancelBtn == null) {
        break missingId;
      }

      id = R.id.request_accept_desc_tv;
      TextView requestAcceptDescTv = ViewBindings.findChildViewById(rootView, id);
      if (requestAcceptDescTv == null) {
        break missingId;
      }

      id = R.id.request_accept_desc_tv2;
      TextView requestAcceptDescTv2 = ViewBindings.findChildViewById(rootView, id);
      if (requestAcceptDescTv2 == null) {
        break missingId;
      }

      id = R.id.request_accept_name_tv;
      TextView requestAcceptNameTv = ViewBindings.findChildViewById(rootView, id);
      if (requestAcceptNameTv == null) {
        break missingId;
      }

      // The member list and the pager are looked up by separate ids, so both must exist in the
      // layout for bind to succeed.
      id = R.id.request_member_rv;
      RecyclerView requestMemberRv = ViewBindings.findChildViewById(rootView, id);
      if (requestMemberRv == null) {
        break missingId;
      }

      id = R.id.request_member_tips;
      TextView requestMemberTips = ViewBindings.findChildViewById(rootView, id);
      if (requestMemberTips == null) {
        break missingId;
      }

      id = R.id.request_member_vp;
      ViewPager2 requestMemberVp = ViewBindings.findChildViewById(rootView, id);
      if (requestMemberVp == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new RequestAcceptActivityBinding((LinearLayout) rootView, requestAcceptAvatarIv,
          requestAcceptBottomMenuRoot, requestAcceptBtn, requestAcceptCancelBtn,
          requestAcceptDescTv, requestAcceptDescTv2, requestAcceptNameTv, requestMemberRv,
          requestMemberTips, requestMemberVp);
    }
    // id here is whichever lookup broke out; getResourceName turns it into the package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
