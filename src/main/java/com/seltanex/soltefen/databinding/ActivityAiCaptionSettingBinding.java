/*
 * Binds a ScrollView root that holds a hint TextView and a LinearLayout of rows. inflate always
 * funnels into bind. bind either returns a binding with every field non-null or throws, so callers
 * never null-check the fields.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ActivityAiCaptionSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aiFeatureSettingsHint;

  @NonNull
  public final LinearLayout aiFeatureSettingsRows;

  /**
   * Private, so every instance comes from bind after each argument has passed its check.
   */
  private ActivityAiCaptionSettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView aiFeatureSettingsHint, @NonNull LinearLayout aiFeatureSettingsRows) {
    this.rootView = rootView;
    this.aiFeatureSettingsHint = aiFeatureSettingsHint;
    this.aiFeatureSettingsRows = aiFeatureSettingsRows;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCaptionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCaptionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_caption_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCaptionSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // Every failed lookup breaks to the shared reporting code below. id is set before each lookup.
    // For example, a layout that has the hint but lacks ai_feature_settings_rows reports the rows
    // id, not the hint's.
    missingId: {
      id = R.id.ai_feature_settings_hint;
      TextView aiFeatureSettingsHint = ViewBindings.findChildViewById(rootView, id);
      if (aiFeatureSettingsHint == null) {
        break missingId;
      }

      id = R.id.ai_feature_settings_rows;
      LinearLayout aiFeatureSettingsRows = ViewBindings.findChildViewById(rootView, id);
      if (aiFeatureSettingsRows == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A layout with a wrong root type and
      // an absent child therefore reports the absent child, not a ClassCastException.
      return new ActivityAiCaptionSettingBinding((ScrollView) rootView, aiFeatureSettingsHint,
          aiFeatureSettingsRows);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
