/*
 * Binds a row layout whose root is a ConstraintLayout and exposes a label, a SwitchButton, a
 * description and the root itself as public final fields. Both inflate methods end in bind, which
 * looks the three children up by id in order. bind throws naming the first id it can't find, so a
 * returned binding has every field set.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.SwitchButton;

/**
 * A view binding class for the layout R.layout.item_ai_feature_setting.
 */
public final class ItemAiFeatureSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiCaptionSettingLabel;

  /**
   * Same object as rootView; bind takes it by cast, so it never triggers the missing-view error.
   */
  @NonNull
  public final ConstraintLayout aiCaptionSettingRow;

  @NonNull
  public final SwitchButton aiCaptionSettingSwitch;

  @NonNull
  public final TextView aiFeatureSettingDescription;

  /**
   * Private; bind is the only caller in this class and passes rootView twice, as the getRoot value
   * and as aiCaptionSettingRow.
   */
  private ItemAiFeatureSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiCaptionSettingLabel, @NonNull ConstraintLayout aiCaptionSettingRow,
      @NonNull SwitchButton aiCaptionSettingSwitch,
      @NonNull TextView aiFeatureSettingDescription) {
    this.rootView = rootView;
    this.aiCaptionSettingLabel = aiCaptionSettingLabel;
    this.aiCaptionSettingRow = aiCaptionSettingRow;
    this.aiCaptionSettingSwitch = aiCaptionSettingSwitch;
    this.aiFeatureSettingDescription = aiFeatureSettingDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiFeatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiFeatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and addView attaches the root only when asked. In
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_ai_feature_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiFeatureSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup so that a break leaves the failing view's id. If the label
    // is found but ai_caption_setting_switch is not, the description lookup never runs and the
    // message names the switch.
    missingId: {
      id = R.id.ai_caption_setting_label;
      TextView aiCaptionSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (aiCaptionSettingLabel == null) {
        break missingId;
      }

      // Runs after the label lookup; a root of another type throws ClassCastException here instead
      // of the missing-view exception.
      ConstraintLayout aiCaptionSettingRow = (ConstraintLayout) rootView;

      id = R.id.ai_caption_setting_switch;
      SwitchButton aiCaptionSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiCaptionSettingSwitch == null) {
        break missingId;
      }

      id = R.id.ai_feature_setting_description;
      TextView aiFeatureSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (aiFeatureSettingDescription == null) {
        break missingId;
      }

      return new ItemAiFeatureSettingBinding((ConstraintLayout) rootView, aiCaptionSettingLabel,
          aiCaptionSettingRow, aiCaptionSettingSwitch, aiFeatureSettingDescription);
    }
    // getResourceName maps the id to package:type/entry, e.g.
    // "<package>:id/ai_feature_setting_description", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
