/*
 * Gives typed access to the tag guide item: a LinearLayout root with a close button
 * (PressImageView), a FrameLayout and a nested LinearLayout for the two guide sections. inflate
 * builds the tree and delegates to bind. bind resolves the three children in the order close
 * button, first section, second section, and reports the first one it cannot find. The binding
 * holds these references and sets no visibility or listeners itself.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ItemMemberTagGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressImageView btnAiTagGuideClose;

  @NonNull
  public final FrameLayout loAiTagGuide1;

  @NonNull
  public final LinearLayout loAiTagGuide2;

  private ItemMemberTagGuideBinding(@NonNull LinearLayout rootView,
      @NonNull PressImageView btnAiTagGuideClose, @NonNull FrameLayout loAiTagGuide1,
      @NonNull LinearLayout loAiTagGuide2) {
    this.rootView = rootView;
    this.btnAiTagGuideClose = btnAiTagGuideClose;
    this.loAiTagGuide1 = loAiTagGuide1;
    this.loAiTagGuide2 = loAiTagGuide2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTagGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTagGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without receiving the view; it is attached only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_member_tag_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTagGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Failed lookups jump here to the error path with id holding the failing ID; the only normal
    // exit is the return below.
    missingId: {
      id = R.id.btn_ai_tag_guide_close;
      PressImageView btnAiTagGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAiTagGuideClose == null) {
        break missingId;
      }

      // Example: with the close button present and lo_ai_tag_guide_1 absent, id has moved on to
      // lo_ai_tag_guide_1, so the error names that section.
      id = R.id.lo_ai_tag_guide_1;
      FrameLayout loAiTagGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (loAiTagGuide1 == null) {
        break missingId;
      }

      id = R.id.lo_ai_tag_guide_2;
      // The result is cast to the declared local type, so a view of another type under this ID
      // throws ClassCastException instead of the missing-view error.
      LinearLayout loAiTagGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (loAiTagGuide2 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new ItemMemberTagGuideBinding((LinearLayout) rootView, btnAiTagGuideClose,
          loAiTagGuide1, loAiTagGuide2);
    }
    // Example: a missing second section produces a message ending in "id/lo_ai_tag_guide_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
