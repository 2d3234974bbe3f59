/*
 * Binds the diary photo tile's image and duration label into the tile's fields by resource id.
 * Binding fails if either view is missing from the layout. unbind() nulls both fields and the
 * stored tile. Calling it a second time throws because the stored target is already cleared.
 */
package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class MemberTimelineDiaryVH$DiaryPhotoView_ViewBinding implements Unbinder {
  private MemberTimelineDiaryVH.DiaryPhotoView target;

  public MemberTimelineDiaryVH$DiaryPhotoView_ViewBinding(MemberTimelineDiaryVH.DiaryPhotoView target) {
    // The tile itself is used as the view tree that is searched for both children.
    this(target, target);
  }

  public MemberTimelineDiaryVH$DiaryPhotoView_ViewBinding(MemberTimelineDiaryVH.DiaryPhotoView target,
      View source) {
    this.target = target;

    target.mIV = Utils.findRequiredViewAsType(source, R.id.diary_photo_IV, "field 'mIV'", ImageView.class);
    target.mDurationTV = Utils.findRequiredViewAsType(source, R.id.diary_photo_durationTV, "field 'mDurationTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberTimelineDiaryVH.DiaryPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIV = null;
    target.mDurationTV = null;
  }
}
