/*
 * Binds DiaryPhotoView's image and duration views by id from a source view, through
 * findRequiredViewAsType, and clears both on unbind. Because unbind sets target to null before
 * clearing, a second unbind throws IllegalStateException.
 */
package com.seltanex.soltefen.views.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class DiaryPhotoView_ViewBinding implements Unbinder {
    private DiaryPhotoView target;

    public DiaryPhotoView_ViewBinding(DiaryPhotoView target) {
        this(target, target);
    }

    public DiaryPhotoView_ViewBinding(DiaryPhotoView target, View source) {
        this.target = target;

        target.mIV = Utils.findRequiredViewAsType(source, R.id.diary_photo_IV, "field 'mIV'", ImageView.class);
        target.mDurationTV = Utils.findRequiredViewAsType(source, R.id.diary_photo_durationTV, "field 'mDurationTV'", TextView.class);
    }

    @Override
    public void unbind() {
        DiaryPhotoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIV = null;
        target.mDurationTV = null;
    }
}
