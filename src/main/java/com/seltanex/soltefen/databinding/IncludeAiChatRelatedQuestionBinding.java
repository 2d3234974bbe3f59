/*
 * Holds typed references to the views of the include_ai_chat_related_question layout so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind, which resolves each child by ID and stores the results in final fields; getRoot
 * returns the top view. bind either fills every field or throws, so a constructed binding never
 * holds a null view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class IncludeAiChatRelatedQuestionBinding implements ViewBinding {
  /**
   * Same object as clRoot, because bind passes the root view into both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind casts the passed root to ConstraintLayout, so this is the top view
   * itself and has no missing-ID check.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llRelatedQu;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvRelated;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvType;

  private IncludeAiChatRelatedQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flTop, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llRefresh,
      @NonNull LinearLayout llRelatedQu, @NonNull LinearLayout llTop,
      @NonNull RecyclerView rvRelated, @NonNull TextView tv, @NonNull TextView tvRefresh,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flTop = flTop;
    this.ivLeft = ivLeft;
    this.ivRefresh = ivRefresh;
    this.llRefresh = llRefresh;
    this.llRelatedQu = llRelatedQu;
    this.llTop = llTop;
    this.rvRelated = rvRelated;
    this.tv = tv;
    this.tvRefresh = tvRefresh;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAiChatRelatedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAiChatRelatedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, which is why false
    // is fixed here and attaching is left to the next step. With attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.include_ai_chat_related_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAiChatRelatedQuestionBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flTop;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // ID, which is what sends control to the error path.
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.llRelatedQu;
      LinearLayout llRelatedQu = ViewBindings.findChildViewById(rootView, id);
      if (llRelatedQu == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rvRelated;
      RecyclerView rvRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvRelated == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every view handed to the constructor is
      // non-null.
      return new IncludeAiChatRelatedQuestionBinding((ConstraintLayout) rootView, clRoot, flTop,
          ivLeft, ivRefresh, llRefresh, llRelatedQu, llTop, rvRelated, tv, tvRefresh, tvType);
    }
    // id still holds the ID whose lookup failed. Lookups run in field order, so if both flTop and
    // tvType are absent only flTop is named, e.g. Missing required view with ID:
    // com.seltanex.soltefen:id/flTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
