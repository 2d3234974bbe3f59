/*
 * Gives typed access to the AI recommendation timeline header. Its PhotoDiscoveryLayout root holds
 * four SwitchAnimImageViews, a text label, a dot ImageView and an upload LinearLayout. inflate
 * builds the view tree and passes it to bind. bind looks up the children in order, takes the
 * root's own entry by a cast instead of a lookup, and reports the first child it cannot find. The
 * root is therefore reachable through both getRoot and miceTimelineHeaderAiRoot, which hold the
 * same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.timeline.widget.PhotoDiscoveryLayout;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;

public final class ItemTimelineAiRecommendBinding implements ViewBinding {
  @NonNull
  private final PhotoDiscoveryLayout rootView;

  @NonNull
  public final SwitchAnimImageView miceTimelineHeaderAiIv1;

  @NonNull
  public final SwitchAnimImageView miceTimelineHeaderAiIv2;

  @NonNull
  public final SwitchAnimImageView miceTimelineHeaderAiIv3;

  @NonNull
  public final SwitchAnimImageView miceTimelineHeaderAiIv4;

  /**
   * Holds the same object as rootView, so the two can be compared with ==. A change made through
   * either field is visible through the other.
   */
  @NonNull
  public final PhotoDiscoveryLayout miceTimelineHeaderAiRoot;

  @NonNull
  public final TextView miceTimelineHeaderAiTv;

  @NonNull
  public final ImageView timelineRecommendDot;

  @NonNull
  public final LinearLayout timelineRecommendUpload;

  /**
   * Parameter order must match the call in bind exactly. The four image parameters share a type,
   * so swapping two of them would compile but wire the wrong image to a field.
   */
  private ItemTimelineAiRecommendBinding(@NonNull PhotoDiscoveryLayout rootView,
      @NonNull SwitchAnimImageView miceTimelineHeaderAiIv1,
      @NonNull SwitchAnimImageView miceTimelineHeaderAiIv2,
      @NonNull SwitchAnimImageView miceTimelineHeaderAiIv3,
      @NonNull SwitchAnimImageView miceTimelineHeaderAiIv4,
      @NonNull PhotoDiscoveryLayout miceTimelineHeaderAiRoot,
      @NonNull TextView miceTimelineHeaderAiTv, @NonNull ImageView timelineRecommendDot,
      @NonNull LinearLayout timelineRecommendUpload) {
    this.rootView = rootView;
    this.miceTimelineHeaderAiIv1 = miceTimelineHeaderAiIv1;
    this.miceTimelineHeaderAiIv2 = miceTimelineHeaderAiIv2;
    this.miceTimelineHeaderAiIv3 = miceTimelineHeaderAiIv3;
    this.miceTimelineHeaderAiIv4 = miceTimelineHeaderAiIv4;
    this.miceTimelineHeaderAiRoot = miceTimelineHeaderAiRoot;
    this.miceTimelineHeaderAiTv = miceTimelineHeaderAiTv;
    this.timelineRecommendDot = timelineRecommendDot;
    this.timelineRecommendUpload = timelineRecommendUpload;
  }

  @Override
  @NonNull
  public PhotoDiscoveryLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineAiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineAiRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach false applies its layout params only;
    // attachToParent true triggers addView and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_timeline_ai_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineAiRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the error path with id naming that view; the block finishes
    // normally only through the return.
    missingId: {
      id = R.id.mice_timeline_header_ai_iv1;
      SwitchAnimImageView miceTimelineHeaderAiIv1 = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiIv1 == null) {
        break missingId;
      }

      // Example: with iv1 found and iv2 absent, id holds mice_timeline_header_ai_iv2 and the error
      // names it; iv3 and iv4 are not checked.
      id = R.id.mice_timeline_header_ai_iv2;
      SwitchAnimImageView miceTimelineHeaderAiIv2 = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiIv2 == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_ai_iv3;
      SwitchAnimImageView miceTimelineHeaderAiIv3 = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiIv3 == null) {
        break missingId;
      }

      id = R.id.mice_timeline_header_ai_iv4;
      SwitchAnimImageView miceTimelineHeaderAiIv4 = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiIv4 == null) {
        break missingId;
      }

      // The root's own entry is taken by casting rootView, not by ID, so it can never raise the
      // missing-view error, and id still holds mice_timeline_header_ai_iv4 here. A root of another
      // type throws ClassCastException before the later lookups run.
      PhotoDiscoveryLayout miceTimelineHeaderAiRoot = (PhotoDiscoveryLayout) rootView;

      // Lookups resume after the root cast. A missing label is reported by its own ID, since id is
      // overwritten first.
      id = R.id.mice_timeline_header_ai_tv;
      TextView miceTimelineHeaderAiTv = ViewBindings.findChildViewById(rootView, id);
      if (miceTimelineHeaderAiTv == null) {
        break missingId;
      }

      id = R.id.timeline_recommend_dot;
      ImageView timelineRecommendDot = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecommendDot == null) {
        break missingId;
      }

      // Declared as LinearLayout, so the view under this ID must be a LinearLayout or subclass, or
      // the assignment throws ClassCastException.
      id = R.id.timeline_recommend_upload;
      LinearLayout timelineRecommendUpload = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecommendUpload == null) {
        break missingId;
      }

      // The second cast yields the same object already held in miceTimelineHeaderAiRoot, so this
      // call receives that object twice; it cannot fail here because the earlier cast already
      // succeeded.
      return new ItemTimelineAiRecommendBinding((PhotoDiscoveryLayout) rootView,
          miceTimelineHeaderAiIv1, miceTimelineHeaderAiIv2, miceTimelineHeaderAiIv3,
          miceTimelineHeaderAiIv4, miceTimelineHeaderAiRoot, miceTimelineHeaderAiTv,
          timelineRecommendDot, timelineRecommendUpload);
    }
    // Example: a missing dot produces a message ending in "id/timeline_recommend_dot";
    // getResourceName throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
