/*
 * Looks up the avatar, selection-mark and name views of a member row by ID under the given root
 * and stores them in the holder's public fields. On unbind it sets those fields back to null, so
 * the holder no longer points at the row's views.
 */
package com.seltanex.soltefen.views.pig2019.chat.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class MemberSelectAdapter$MemberVH_ViewBinding implements Unbinder {
  private MemberSelectAdapter.MemberVH target;

  @UiThread
  public MemberSelectAdapter$MemberVH_ViewBinding(MemberSelectAdapter.MemberVH target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_member_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_member_select, "field 'imgSelect'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberSelectAdapter.MemberVH target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgSelect = null;
    target.tvMemberName = null;
  }
}
