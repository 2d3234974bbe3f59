/*
 * Binds a photo-cell holder to its inflated row. The root, the video-length text, the thumbnail
 * and a second image view are found by id and stored on the holder. Taps on the thumbnail are
 * debounced and forwarded to clickRoot. A single unbind call clears all four fields and detaches
 * the listener.
 */
package com.seltanex.soltefen.views.im.views.map.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class LocationMomentsAdapter$ContentVH_ViewBinding implements Unbinder {
  private LocationMomentsAdapter.ContentVH target;

  /**
   * Kept so that unbind can remove the click listener after the holder's mIV field has already
   * been nulled.
   */
  private View mIVView;

  public LocationMomentsAdapter$ContentVH_ViewBinding(
      final LocationMomentsAdapter.ContentVH target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.location_moments_root, "field 'mRoot'", ViewGroup.class);
    target.mVideoTV = Utils.findRequiredViewAsType(source, R.id.location_moments_video_tv, "field 'mVideoTV'", TextView.class);
    View view;
    // This lookup is required, so a row layout without this id makes binding fail here rather than
    // leaving mIV null.
    view = Utils.findRequiredView(source, R.id.location_moments_iv, "field 'mIV' and method 'clickRoot'");
    target.mIV = Utils.castView(view, R.id.location_moments_iv, "field 'mIV'", ImageView.class);
    mIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
    target.mFakeIV = Utils.findRequiredViewAsType(source, R.id.location_moments_fake_iv, "field 'mFakeIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationMomentsAdapter.ContentVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mVideoTV = null;
    target.mIV = null;
    target.mFakeIV = null;

    mIVView.setOnClickListener(null);
    mIVView = null;
  }
}
