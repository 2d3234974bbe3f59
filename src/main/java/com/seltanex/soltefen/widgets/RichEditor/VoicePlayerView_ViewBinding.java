/*
 * Binds VoicePlayerView's annotated fields to views found by id in the source view. It also
 * attaches debounced click listeners that forward to onClick and delete. unbind nulls those fields
 * and detaches the listeners, and a second unbind throws.
 */
package com.seltanex.soltefen.widgets.RichEditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class VoicePlayerView_ViewBinding implements Unbinder {
  private VoicePlayerView target;

  private View btnControlView;

  private View btnDeleteResView;

  public VoicePlayerView_ViewBinding(VoicePlayerView target) {
    // With a single argument, the target view itself serves as the search root.
    this(target, target);
  }

  public VoicePlayerView_ViewBinding(final VoicePlayerView target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent, so the layout must contain every
    // bound view.
    view = Utils.findRequiredView(source, R.id.btnControl, "field 'btnControl' and method 'onClick'");
    target.btnControl = Utils.castView(view, R.id.btnControl, "field 'btnControl'", ImageView.class);
    btnControlView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.voice_loading, "field 'mProgressBar'", ProgressBar.class);
    target.pgbProgress = Utils.findRequiredViewAsType(source, R.id.pgbProgress, "field 'pgbProgress'", AppCompatSeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.rich_vpv_content, "field 'contentTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_res, "field 'btnDeleteRes' and method 'delete'");
    target.btnDeleteRes = view;
    btnDeleteResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoicePlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.btnControl = null;
    target.mProgressBar = null;
    target.pgbProgress = null;
    target.tvDuration = null;
    target.tvTotalDuration = null;
    target.contentTV = null;
    target.btnDeleteRes = null;

    // The listeners are removed so the views no longer reference the target through the anonymous
    // listeners.
    btnControlView.setOnClickListener(null);
    btnControlView = null;
    btnDeleteResView.setOnClickListener(null);
    btnDeleteResView = null;
  }
}
