/*
 * Binds one row of BatchProcessMomentsAdapter: it finds the root, thumbnail, duration text and
 * check mark by id, stores them on the ViewHolder and sends taps on the root to the holder's
 * clickView. unbind clears those fields and the root's listener and may be called only once.
 */
package com.seltanex.soltefen.views.album.albumBatch.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class BatchProcessMomentsAdapter$ViewHolder_ViewBinding implements Unbinder {
   private BatchProcessMomentsAdapter.ViewHolder target;
   private View view7f0905d2;

   public BatchProcessMomentsAdapter$ViewHolder_ViewBinding(final BatchProcessMomentsAdapter.ViewHolder target, View source) {
      this.target = target;
      // The root is both a field and the click target, so it is looked up once and kept in
      // view7f0905d2 for unbind.
      View view = Utils.findRequiredView(source, R.id.location_moments_root, "field 'mRoot' and method 'clickView'");
      target.mRoot = Utils.castView(view, R.id.location_moments_root, "field 'mRoot'", ViewGroup.class);
      this.view7f0905d2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickView(p0);
         }
      });
      target.mIv = Utils.findRequiredViewAsType(source, R.id.location_moments_iv, "field 'mIv'", ImageView.class);
      target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.location_moments_video_tv, "field 'mDurationTv'", TextView.class);
      target.mCb = Utils.findRequiredViewAsType(source, R.id.location_moments_cb, "field 'mCb'", ImageView.class);
   }

   @Override
   public void unbind() {
      BatchProcessMomentsAdapter.ViewHolder target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mRoot = null;
         target.mIv = null;
         target.mDurationTv = null;
         target.mCb = null;
         this.view7f0905d2.setOnClickListener(null);
         this.view7f0905d2 = null;
      }
   }
}
