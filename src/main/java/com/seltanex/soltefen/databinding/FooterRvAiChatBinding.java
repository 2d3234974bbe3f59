/*
 * Binds the footer_rv_ai_chat layout, a LinearLayout root with four required children. The
 * children are a LinearLayout, a RelatedQuestionView, a RecyclerView and a title TextView. inflate
 * creates the tree and hands its root to bind. bind looks up each child by ID in order and returns
 * a binding only when all four exist. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.aichat.widget.RelatedQuestionView;

/**
 * Only bind creates instances, through the private constructor; fields are final.
 */
public final class FooterRvAiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate child found by ID, distinct from the LinearLayout root.
   */
  @NonNull
  public final LinearLayout llMoreQuestions;

  @NonNull
  public final RelatedQuestionView relatedQuestionView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitleMoreQuestions;

  private FooterRvAiChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMoreQuestions,
      @NonNull RelatedQuestionView relatedQuestionView, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitleMoreQuestions) {
    this.rootView = rootView;
    this.llMoreQuestions = llMoreQuestions;
    this.relatedQuestionView = relatedQuestionView;
    this.rvList = rvList;
    this.tvTitleMoreQuestions = tvTitleMoreQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRvAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the footer is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterRvAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.footer_rv_ai_chat, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterRvAiChatBinding bind(@NonNull View rootView) {
    // Records the ID under lookup, so the code after the block reports the exact missing view.
    int id;
    missingId: {
      // Order matters only for error reporting. If relatedQuestionView and rvList are both
      // missing, relatedQuestionView is the one named, since it is checked second.
      id = R.id.llMoreQuestions;
      LinearLayout llMoreQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llMoreQuestions == null) {
        break missingId;
      }

      id = R.id.relatedQuestionView;
      RelatedQuestionView relatedQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (relatedQuestionView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitleMoreQuestions;
      TextView tvTitleMoreQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoreQuestions == null) {
        break missingId;
      }

      // Reached only if all four children were found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FooterRvAiChatBinding((LinearLayout) rootView, llMoreQuestions,
          relatedQuestionView, rvList, tvTitleMoreQuestions);
    }
    // Only a break leads here; id then holds the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
