/*
 * Connects a FeedAvatarSwitchVH to its row views: the constructor fills the avatar, name and
 * birthday fields and routes clicks on the row root to clickRoot. unbind clears them again, and it
 * may run only once.
 */
package com.seltanex.soltefen.views.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FeedAvatarSwitchDialog$FeedAvatarSwitchVH_ViewBinding implements Unbinder {
  private FeedAvatarSwitchDialog.FeedAvatarSwitchVH target;

  private View rootView;

  public FeedAvatarSwitchDialog$FeedAvatarSwitchVH_ViewBinding(
      final FeedAvatarSwitchDialog.FeedAvatarSwitchVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, and the quoted
    // text names the field in that error.
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.feed_avatar_dialog_iv, "field 'mAvatarIV'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.feed_avatar_dialog_name_tv, "field 'mNameTV'", TextView.class);
    target.mBirthdayTV = Utils.findRequiredViewAsType(source, R.id.feed_avatar_dialog_birthday_tv, "field 'mBirthdayTV'", TextView.class);
    rootView = Utils.findRequiredView(source, R.id.feed_avatar_dialog_root, "method 'clickRoot'");
    // Butterknife's DebouncingOnClickListener ignores a click that comes right after a previous
    // one, so a quick double tap calls clickRoot once.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    FeedAvatarSwitchDialog.FeedAvatarSwitchVH target = this.target;
    // A second unbind call throws, since the target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIV = null;
    target.mNameTV = null;
    target.mBirthdayTV = null;

    // The listener is removed so the root view no longer holds the holder.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
