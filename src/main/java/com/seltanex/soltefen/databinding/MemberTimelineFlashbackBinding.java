/*
 * Binds the member_timeline_flashback layout: a ConstraintLayout root, a HorizontalScrollView and
 * three CowMomentAnimImageView children. bind casts the root first, then requires scrollView, v1,
 * v2 and v3 in that order, and throws with the name of the first absent ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView;

public final class MemberTimelineFlashbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout loRoot;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final CowMomentAnimImageView v1;

  @NonNull
  public final CowMomentAnimImageView v2;

  @NonNull
  public final CowMomentAnimImageView v3;

  private MemberTimelineFlashbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loRoot, @NonNull HorizontalScrollView scrollView,
      @NonNull CowMomentAnimImageView v1, @NonNull CowMomentAnimImageView v2,
      @NonNull CowMomentAnimImageView v3) {
    this.rootView = rootView;
    this.loRoot = loRoot;
    this.scrollView = scrollView;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTimelineFlashbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberTimelineFlashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root rather than the parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.member_timeline_flashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTimelineFlashbackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before id is first assigned, so a root of the wrong type throws
      // ClassCastException at once instead of reaching the missing-ID message; no break can run
      // before id is set.
      ConstraintLayout loRoot = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v1;
      CowMomentAnimImageView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      CowMomentAnimImageView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      CowMomentAnimImageView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      // Every view is known to be non-null at this point, so the constructor's @NonNull contract
      // holds for all six fields.
      return new MemberTimelineFlashbackBinding((ConstraintLayout) rootView, loRoot, scrollView, v1,
          v2, v3);
    }
    // For example, if v2 is absent, scrollView and v1 pass, id equals R.id.v2 at the break, and
    // the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
