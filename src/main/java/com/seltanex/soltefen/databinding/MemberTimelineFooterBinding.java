/*
 * Binds the seven views of the member_timeline_footer layout, which has a RelativeLayout root,
 * behind typed fields. bind looks up six IDs in a fixed order and takes the root by a cast between
 * the fifth and sixth lookups. It throws naming the first ID it cannot find, so a returned
 * instance has all seven fields non-null.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class MemberTimelineFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeListNomoreIV;

  @NonNull
  public final LinearLayout homeListNomoreRoot;

  @NonNull
  public final TextView homeListNomoreTV;

  @NonNull
  public final LinearLayout layoutListFooterLoading;

  /**
   * Typed as AppMainProgressBar; a view of another class under R.id.pgb makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppMainProgressBar pgb;

  /**
   * The root itself, the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout timelineFooterRoot;

  @NonNull
  public final TextView tvMsg;

  private MemberTimelineFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeListNomoreIV, @NonNull LinearLayout homeListNomoreRoot,
      @NonNull TextView homeListNomoreTV, @NonNull LinearLayout layoutListFooterLoading,
      @NonNull AppMainProgressBar pgb, @NonNull RelativeLayout timelineFooterRoot,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.homeListNomoreIV = homeListNomoreIV;
    this.homeListNomoreRoot = homeListNomoreRoot;
    this.homeListNomoreTV = homeListNomoreTV;
    this.layoutListFooterLoading = layoutListFooterLoading;
    this.pgb = pgb;
    this.timelineFooterRoot = timelineFooterRoot;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTimelineFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberTimelineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView, so bind always gets the layout root; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.member_timeline_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTimelineFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // These IDs use mixed naming styles, such as home_list_nomoreIV, layoutListFooterLoading and
    // tvMsg, and each must match the layout exactly; the first one absent ends the block with id
    // still set to it.
    missingId: {
      id = R.id.home_list_nomoreIV;
      ImageView homeListNomoreIV = ViewBindings.findChildViewById(rootView, id);
      if (homeListNomoreIV == null) {
        break missingId;
      }

      id = R.id.home_list_nomoreRoot;
      LinearLayout homeListNomoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeListNomoreRoot == null) {
        break missingId;
      }

      id = R.id.home_list_nomoreTV;
      TextView homeListNomoreTV = ViewBindings.findChildViewById(rootView, id);
      if (homeListNomoreTV == null) {
        break missingId;
      }

      id = R.id.layoutListFooterLoading;
      LinearLayout layoutListFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutListFooterLoading == null) {
        break missingId;
      }

      id = R.id.pgb;
      AppMainProgressBar pgb = ViewBindings.findChildViewById(rootView, id);
      if (pgb == null) {
        break missingId;
      }

      // The cast sits before the tvMsg lookup; id still holds R.id.pgb here, but that lookup has
      // already succeeded, and the next assignment replaces id before any break.
      RelativeLayout timelineFooterRoot = (RelativeLayout) rootView;

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new MemberTimelineFooterBinding((RelativeLayout) rootView, homeListNomoreIV,
          homeListNomoreRoot, homeListNomoreTV, layoutListFooterLoading, pgb, timelineFooterRoot,
          tvMsg);
    }
    // For example, with only tvMsg missing, the message names the ID ending in id/tvMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
