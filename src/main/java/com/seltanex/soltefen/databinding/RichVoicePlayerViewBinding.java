/*
 * Binds the voice clip player of rich_voice_player_view: a control button, a delete button, a seek
 * bar, three text views and a loading spinner. inflate attaches the layout's views into a given
 * parent, and bind resolves all seven views under that parent, which becomes the root. Lookups
 * follow a fixed order, and the first ID that cannot be found aborts bind with an exception naming
 * it.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLImageView;

public final class RichVoicePlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnControl;

  @NonNull
  public final BLImageView btnDeleteRes;

  /**
   * The view found under pgbProgress must be an AppCompatSeekBar or a subclass; otherwise the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar pgbProgress;

  @NonNull
  public final TextView richVpvContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * A separate ProgressBar from the seek bar in pgbProgress, found under its own ID.
   */
  @NonNull
  public final ProgressBar voiceLoading;

  private RichVoicePlayerViewBinding(@NonNull View rootView, @NonNull ImageView btnControl,
      @NonNull BLImageView btnDeleteRes, @NonNull AppCompatSeekBar pgbProgress,
      @NonNull TextView richVpvContent, @NonNull TextView tvDuration,
      @NonNull TextView tvTotalDuration, @NonNull ProgressBar voiceLoading) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.btnDeleteRes = btnDeleteRes;
    this.pgbProgress = pgbProgress;
    this.richVpvContent = richVpvContent;
    this.tvDuration = tvDuration;
    this.tvTotalDuration = tvTotalDuration;
    this.voiceLoading = voiceLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichVoicePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflating because the views are attached into parent, which is also the
    // lookup scope and the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent; parent is then both what bind searches and what getRoot returns.
    inflater.inflate(R.layout.rich_voice_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RichVoicePlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // For example, if both tvDuration and voice_loading are missing, the first four lookups
    // succeed, tvDuration sets id and breaks, and the message names tvDuration; voice_loading is
    // never searched.
    missingId: {
      @SuppressLint("ResourceType") ImageView btnControl = ViewBindings.findChildViewById(rootView, R.id.btnControl);
      if (btnControl == null) {
        id = R.id.btnControl;
        break missingId;
      }
      // btn_delete_res and tvDuration are IDs also used by RichVideoPlayerViewBinding; this lookup
      // only searches below rootView.
      @SuppressLint("ResourceType") BLImageView btnDeleteRes = ViewBindings.findChildViewById(rootView, R.id.btn_delete_res);
      if (btnDeleteRes == null) {
        id = R.id.btn_delete_res;
        break missingId;
      }
      @SuppressLint("ResourceType") AppCompatSeekBar pgbProgress = ViewBindings.findChildViewById(rootView, R.id.pgbProgress);
      if (pgbProgress == null) {
        id = R.id.pgbProgress;
        break missingId;
      }
      @SuppressLint("ResourceType") TextView richVpvContent = ViewBindings.findChildViewById(rootView, R.id.rich_vpv_content);
      if (richVpvContent == null) {
        id = R.id.rich_vpv_content;
        break missingId;
      }
      @SuppressLint("ResourceType") TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
      if (tvDuration == null) {
        id = R.id.tvDuration;
        break missingId;
      }
      @SuppressLint("ResourceType") TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, R.id.tv_total_duration);
      if (tvTotalDuration == null) {
        id = R.id.tv_total_duration;
        break missingId;
      }
      @SuppressLint("ResourceType") ProgressBar voiceLoading = ViewBindings.findChildViewById(rootView, R.id.voice_loading);
      if (voiceLoading == null) {
        id = R.id.voice_loading;
        break missingId;
      }
      // Reached only after all seven lookups succeed, so every field of the returned binding is
      // non-null.
      return new RichVoicePlayerViewBinding((View) rootView, btnControl, btnDeleteRes, pgbProgress,
          richVpvContent, tvDuration, tvTotalDuration, voiceLoading);
    }
    // Turns the ID recorded at the first failing lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
