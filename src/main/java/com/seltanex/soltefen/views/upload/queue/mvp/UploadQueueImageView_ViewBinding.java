/*
 * Binds UploadQueueImageView's annotated fields by finding each id in a source view, and clears
 * them all again on unbind. The one-argument constructor searches the target itself, which suits a
 * view that inflates its own children. Each lookup is required, and the quoted field name
 * identifies which one failed when an id is missing from the layout.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class UploadQueueImageView_ViewBinding implements Unbinder {
    private UploadQueueImageView target;

    public UploadQueueImageView_ViewBinding(UploadQueueImageView target) {
        this(target, target);
    }

    public UploadQueueImageView_ViewBinding(UploadQueueImageView target, View source) {
        this.target = target;

        target.ivUploadThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_upload_thumbnail, "field 'ivUploadThumbnail'", ImageView.class);
        target.pbCircle = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'pbCircle'", ProgressBar.class);
        target.tvUploadState = Utils.findRequiredViewAsType(source, R.id.tv_upload_state, "field 'tvUploadState'", TextView.class);
        target.imgFailed = Utils.findRequiredViewAsType(source, R.id.imgFailed, "field 'imgFailed'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        target.failRoot = Utils.findRequiredViewAsType(source, R.id.layoutUploadedFailedContent, "field 'failRoot'", LinearLayout.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        // These two fields are plain View, so they are fetched without a type cast.
        target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
        target.mDeleteBtn = Utils.findRequiredView(source, R.id.queue_upload_item_delete_btn, "field 'mDeleteBtn'");
        target.debugTV1 = Utils.findRequiredViewAsType(source, R.id.queue_upload_debug_1, "field 'debugTV1'", TextView.class);
        target.debugTV2 = Utils.findRequiredViewAsType(source, R.id.queue_upload_debug_2, "field 'debugTV2'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadQueueImageView target = this.target;
        // Bindings can be cleared only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the view even though it stays reachable.
        this.target = null;

        target.ivUploadThumbnail = null;
        target.pbCircle = null;
        target.tvUploadState = null;
        target.imgFailed = null;
        target.imgDelete = null;
        target.failRoot = null;
        target.tvDuration = null;
        target.vMask = null;
        target.mDeleteBtn = null;
        target.debugTV1 = null;
        target.debugTV2 = null;
    }
}
