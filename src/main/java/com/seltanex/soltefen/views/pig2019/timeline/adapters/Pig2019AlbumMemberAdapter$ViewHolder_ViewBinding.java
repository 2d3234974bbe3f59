/*
 * Binds a Pig2019AlbumMemberAdapter.ViewHolder to its row layout. The constructor fills the
 * holder's seven view fields by resource id and gives the root a debounced click listener that
 * calls clickRoot. unbind clears those fields and removes the listener, and it throws
 * IllegalStateException if called a second time.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class Pig2019AlbumMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Pig2019AlbumMemberAdapter.ViewHolder target;

  /**
   * Kept so unbind can still reach the root after the holder's memberVHRoot field has been nulled.
   */
  private View memberVHRootView;

  public Pig2019AlbumMemberAdapter$ViewHolder_ViewBinding(
      final Pig2019AlbumMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pig_2019_album_member_vh_root, "field 'memberVHRoot' and method 'clickRoot'");
    target.memberVHRoot = Utils.castView(view, R.id.pig_2019_album_member_vh_root, "field 'memberVHRoot'", ViewGroup.class);
    memberVHRootView = view;
    // This debounce adds to the holder's own AntiShakeUtils check in clickRoot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
    // red and mAvatarBG are bound as plain View because the holder only toggles their visibility.
    target.red = Utils.findRequiredView(source, R.id.mice_2020_timeline_header_red_point, "field 'red'");
    target.addView = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_avatar_add, "field 'addView'", ImageView.class);
    target.mAvatarBG = Utils.findRequiredView(source, R.id.pig_2019_album_member_avatar_bg, "field 'mAvatarBG'");
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_avatar_iv, "field 'mAvatarIV'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_vh_tv, "field 'mNameTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_vh_tv_age, "field 'mAgeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    Pig2019AlbumMemberAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberVHRoot = null;
    target.red = null;
    target.addView = null;
    target.mAvatarBG = null;
    target.mAvatarIV = null;
    target.mNameTV = null;
    target.mAgeTV = null;

    memberVHRootView.setOnClickListener(null);
    memberVHRootView = null;
  }
}
