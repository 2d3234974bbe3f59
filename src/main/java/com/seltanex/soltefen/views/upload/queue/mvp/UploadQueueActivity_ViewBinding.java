/*
 * Binds UploadQueueActivity's view fields by id, after the base activity binding has bound its
 * own. Four clickable views are each wired through a debouncing listener to the activity's
 * onViewClick, and references to them are kept. unbind then nulls every field, removes those
 * listeners and finally calls the base unbind.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.PressImageView;

public class UploadQueueActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private UploadQueueActivity target;

  /**
   * These views are held only so unbind can remove their listeners.
   */
  private View startOrPauseView;
  private View cancelView;
  private View uploadErrorView;
  private View backView;

  @UiThread
  public UploadQueueActivity_ViewBinding(UploadQueueActivity target) {
    // The activity's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadQueueActivity_ViewBinding(final UploadQueueActivity target, View source) {
    // The base class binds its own fields first, from the same root.
    super(target, source);

    this.target = target;

    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.upload_queue_speed_tv, "field 'tvSpeed'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.upload_queue_pb, "field 'progress'", SeekBar.class);
    // One lookup is used for both the field cast and the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_start_or_pause, "field 'btnStartOrPause' and method 'onViewClick'");
    target.btnStartOrPause = Utils.castView(view, R.id.btn_start_or_pause, "field 'btnStartOrPause'", PressImageView.class);
    startOrPauseView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view to
    // onViewClick, which then decides the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", PressImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mProgressRoot = Utils.findRequiredViewAsType(source, R.id.upload_queue_header_pb_root, "field 'mProgressRoot'", ViewGroup.class);
    target.mDrivider = Utils.findRequiredView(source, R.id.upload_queue_divider, "field 'mDrivider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_upload_error, "field 'clUploadError' and method 'onViewClick'");
    target.clUploadError = Utils.castView(view, R.id.cl_upload_error, "field 'clUploadError'", ConstraintLayout.class);
    uploadErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.connectionTV = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_net_speed_tv, "field 'connectionTV'", TextView.class);
    // The back button is only wired for clicks; there is no field for it on the activity.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadQueueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpload = null;
    target.tvProgress = null;
    target.tvSpeed = null;
    target.progress = null;
    target.btnStartOrPause = null;
    target.btnCancel = null;
    target.mProgressRoot = null;
    target.mDrivider = null;
    target.recyclerView = null;
    target.tvErrorMessage = null;
    target.clUploadError = null;
    target.connectionTV = null;

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // holds the target.
    startOrPauseView.setOnClickListener(null);
    startOrPauseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    uploadErrorView.setOnClickListener(null);
    uploadErrorView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
