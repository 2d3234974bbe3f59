/*
 * Binds the activity_ai_chat_setting layout under a LinearLayout root: a nested binding for an
 * included toolbar, plus three LinearLayout rows and three Switches. Both inflate overloads
 * inflate the layout and call bind. bind resolves the toolbar first, then the rows, then the
 * switches, and only a complete set reaches the private constructor. A missing view ends in a
 * NullPointerException naming the first id not found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ActivityAiChatSettingBinding implements ViewBinding {
/**
 * The LinearLayout root returned by getRoot, set from the cast in bind.
 */
@NonNull
private final LinearLayout rootView;

/**
 * Holds the ToolbarDodoBinding made from the included layout rather than the included View itself.
 */
@NonNull
public final ToolbarDodoBinding includeToolBar;

@NonNull
public final LinearLayout llMilestone;

@NonNull
public final LinearLayout llRecommend;

@NonNull
public final LinearLayout llVibration;

@NonNull
public final Switch swtMilestone;

@NonNull
public final Switch swtRecommend;

@NonNull
public final Switch swtVibration;

private ActivityAiChatSettingBinding(@NonNull LinearLayout rootView,
    @NonNull ToolbarDodoBinding includeToolBar, @NonNull LinearLayout llMilestone,
    @NonNull LinearLayout llRecommend, @NonNull LinearLayout llVibration,
    @NonNull Switch swtMilestone, @NonNull Switch swtRecommend, @NonNull Switch swtVibration) {
  this.rootView = rootView;
  this.includeToolBar = includeToolBar;
  this.llMilestone = llMilestone;
  this.llRecommend = llRecommend;
  this.llVibration = llVibration;
  this.swtMilestone = swtMilestone;
  this.swtRecommend = swtRecommend;
  this.swtVibration = swtVibration;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAiChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates detached and without a parent, so no layout params are generated for the root.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAiChatSettingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // When attachToParent is true, parent must be non-null because addView is called on it directly.
  // Attaching happens only after inflation, so the returned root is the layout's own LinearLayout.
  View root = inflater.inflate(R.layout.activity_ai_chat_setting, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAiChatSettingBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  // id always holds the id of the most recent lookup, so a break leaves it pointing at the view
  // that was missing.
  missingId: {
    id = R.id.includeToolBar;
    // The include is found by its id as a plain View and only then wrapped. The nested binding is
    // therefore built before any of the later lookups run.
    View includeToolBar = ViewBindings.findChildViewById(rootView, id);
    if (includeToolBar == null) {
      break missingId;
    }
    ToolbarDodoBinding binding_includeToolBar = ToolbarDodoBinding.bind(includeToolBar);

    // If a row or switch is missing after the toolbar was found, the nested binding already built
    // is discarded and the error names that later id.
    id = R.id.llMilestone;
    LinearLayout llMilestone = ViewBindings.findChildViewById(rootView, id);
    if (llMilestone == null) {
      break missingId;
    }

    id = R.id.llRecommend;
    LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
    if (llRecommend == null) {
      break missingId;
    }

    id = R.id.llVibration;
    LinearLayout llVibration = ViewBindings.findChildViewById(rootView, id);
    if (llVibration == null) {
      break missingId;
    }

    id = R.id.swtMilestone;
    Switch swtMilestone = ViewBindings.findChildViewById(rootView, id);
    if (swtMilestone == null) {
      break missingId;
    }

    id = R.id.swtRecommend;
    Switch swtRecommend = ViewBindings.findChildViewById(rootView, id);
    if (swtRecommend == null) {
      break missingId;
    }

    id = R.id.swtVibration;
    Switch swtVibration = ViewBindings.findChildViewById(rootView, id);
    if (swtVibration == null) {
      break missingId;
    }

    // Runs only when every lookup succeeded. The cast requires the root to be a LinearLayout.
    return new ActivityAiChatSettingBinding((LinearLayout) rootView, binding_includeToolBar,
        llMilestone, llRecommend, llVibration, swtMilestone, swtRecommend, swtVibration);
  }
  // Converts the failing numeric id into its package:type/name resource name for the exception
  // message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
