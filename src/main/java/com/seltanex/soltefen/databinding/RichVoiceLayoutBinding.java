/*
 * Attaches rich_voice_layout into a given parent and keeps a typed reference to the
 * VoicePlayerView inside it. inflate adds the layout's views into parent and binds that same
 * parent. The parent is therefore the root, and the player must be found below it.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.VoicePlayerView;

public final class RichVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VoicePlayerView voicePlayerView;

  private RichVoiceLayoutBinding(@NonNull View rootView,
      @NonNull VoicePlayerView voicePlayerView) {
    this.rootView = rootView;
    this.voicePlayerView = voicePlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent both receives the inflated views and becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflater attaches the views to parent and returns parent, so bind
    // works on parent directly.
    inflater.inflate(R.layout.rich_voice_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RichVoiceLayoutBinding bind(@NonNull View rootView) {
    @SuppressLint("ResourceType") VoicePlayerView voicePlayerView = ViewBindings.findChildViewById(rootView, R.id.voicePlayerView);
    // A missing player makes bind throw with the ID's resource name, so voicePlayerView is never
    // null in a returned binding.
    if (voicePlayerView == null) {
      @SuppressLint("ResourceType") String missingId =
          rootView.getResources().getResourceName(R.id.voicePlayerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RichVoiceLayoutBinding((View) rootView, voicePlayerView);
  }
}
