/*
 * Wires the views of one notification row into the holder's fields, and later clears them. The
 * constructor looks up each required view by id in the inflated row and casts it to its declared
 * type. unbind nulls the same fields and works only once per binding.
 */
package com.seltanex.soltefen.views.babybook.notification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.NotificationHolder target;

    public NotificationAdapter$NotificationHolder_ViewBinding(NotificationAdapter.NotificationHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view has another type, so a
        // layout mismatch fails when the row is created rather than when a field is used.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.avatarIV = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIV'", ImageView.class);
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTV'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTV'", TextView.class);
        target.specialIv = Utils.findRequiredViewAsType(source, R.id.special_iv, "field 'specialIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.NotificationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a second unbind call hits the
        // exception above.
        this.target = null;

        target.rootLayout = null;
        target.avatarIV = null;
        target.imageIV = null;
        target.titleTV = null;
        target.contentTV = null;
        target.timeTV = null;
        target.specialIv = null;
    }
}
