/*
 * Binds DiaryBigPhotoActivity's root layout, photo container, PhotoView and progress bar into its
 * fields, and wires the download button to download(). Unbind reverses this and then releases the
 * base binding.
 */
package com.seltanex.soltefen.views.diary;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class DiaryBigPhotoActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private DiaryBigPhotoActivity target;

  private View downloadBtnClickView;

  /**
   * Searches from the window's decor view, so every view in the activity layout is reachable.
   */
  public DiaryBigPhotoActivity_ViewBinding(DiaryBigPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiaryBigPhotoActivity_ViewBinding(final DiaryBigPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mClRootView = Utils.findRequiredViewAsType(source, R.id.cl_root_view, "field 'mClRootView'", ConstraintLayout.class);
    target.flPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'flPhoto'", FrameLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    target.mPB = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mPB'", AppMainProgressBar.class);
    // Only the click is bound here, since the button has no field in the activity.
    view = Utils.findRequiredView(source, R.id.diary_big_download_btn, "method 'download'");
    downloadBtnClickView = view;
    // The debouncing listener ignores clicks that follow too closely, so a double tap does not
    // start download() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied locally because this.target is nulled before the fields are, and a second unbind
    // throws.
    DiaryBigPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClRootView = null;
    target.flPhoto = null;
    target.mPhotoView = null;
    target.mPB = null;

    downloadBtnClickView.setOnClickListener(null);
    downloadBtnClickView = null;

    // The base bindings are released last.
    super.unbind();
  }
}
