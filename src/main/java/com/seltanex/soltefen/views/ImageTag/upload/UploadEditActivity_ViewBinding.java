/*
 * Binds UploadEditActivity's views. The constructor looks up each view by id inside source, stores
 * it in the activity's fields and routes clicks on six views to viewClick. The one-argument
 * constructor uses the window's decor view as source. The clickable views are also kept here so
 * that unbind can detach their listeners; unbind nulls the activity's fields, refuses a second
 * call, then lets the superclass clear its own bindings.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity_ViewBinding;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.TagFlowView;

public class UploadEditActivity_ViewBinding extends ExtraToolbarBoundActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private UploadEditActivity target;

    /**
     * Held only so unbind can remove the listeners. The delete, privacy and taken-at views have no
     * field in the activity and are reachable only through these.
     */
    private View btnRotateView;
    private View btnDoneView;
    private View layoutUploadToView;
    private View btnDeleteView;
    private View layoutPrivacyView;
    private View layoutTakenAtView;

    public UploadEditActivity_ViewBinding(UploadEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadEditActivity_ViewBinding(final UploadEditActivity target, View source) {
        // The superclass binds its own views first, from the same source.
        super(target, source);
        this.target = target;

        // Required lookups throw when the id is missing from the layout, and the quoted text names
        // the field in that error.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.mVP = Utils.findRequiredViewAsType(source, R.id.vpBigShow, "field 'mVP'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        View btnRotate = Utils.findRequiredView(source, R.id.btnRotate, "field 'btnRotate' and method 'viewClick'");
        target.btnRotate = btnRotate;
        btnRotateView = btnRotate;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run its
        // posted reset, so a quick double tap calls viewClick once.
        btnRotate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.RVMembers = Utils.findRequiredViewAsType(source, R.id.RVMembers, "field 'RVMembers'", RecyclerView.class);
        target.btnPrivacy = Utils.findRequiredViewAsType(source, R.id.btnPrivacy, "field 'btnPrivacy'", TextView.class);
        target.tvTakenAt = Utils.findRequiredViewAsType(source, R.id.tvTakenAt, "field 'tvTakenAt'", TextView.class);
        View btnDone = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'viewClick'");
        // castView checks the type separately, because the same view is both a field and a click
        // target.
        target.btnDone = Utils.castView(btnDone, R.id.btnDone, "field 'btnDone'", TextView.class);
        btnDoneView = btnDone;
        btnDone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View uploadToLayout = Utils.findRequiredView(source, R.id.layoutUploadTo, "field 'uploadToLayout' and method 'viewClick'");
        target.uploadToLayout = Utils.castView(uploadToLayout, R.id.layoutUploadTo, "field 'uploadToLayout'", ViewGroup.class);
        layoutUploadToView = uploadToLayout;
        uploadToLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", ViewGroup.class);
        target.addTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_add_tips, "field 'addTipsTv'", TextView.class);
        target.tagListView = Utils.findRequiredViewAsType(source, R.id.upload_tag_list_horizontal, "field 'tagListView'", TagFlowView.class);
        target.bottomDivide = Utils.findRequiredView(source, R.id.bottom_divide, "field 'bottomDivide'");
        // Bound only for its click; the activity keeps no field for it.
        View btnDelete = Utils.findRequiredView(source, R.id.btnDelete, "method 'viewClick'");
        btnDeleteView = btnDelete;
        btnDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View layoutPrivacy = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        layoutPrivacyView = layoutPrivacy;
        layoutPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View layoutTakenAt = Utils.findRequiredView(source, R.id.layoutTakenAt, "method 'viewClick'");
        layoutTakenAtView = layoutTakenAt;
        layoutTakenAt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadEditActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.mVP = null;
        target.tvTitle = null;
        target.tvTips = null;
        target.btnRotate = null;
        target.etDesc = null;
        target.RVMembers = null;
        target.btnPrivacy = null;
        target.tvTakenAt = null;
        target.btnDone = null;
        target.uploadToLayout = null;
        target.tagLayout = null;
        target.addTipsTv = null;
        target.tagListView = null;
        target.bottomDivide = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity.
        btnRotateView.setOnClickListener(null);
        btnRotateView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        layoutUploadToView.setOnClickListener(null);
        layoutUploadToView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        layoutPrivacyView.setOnClickListener(null);
        layoutPrivacyView = null;
        layoutTakenAtView.setOnClickListener(null);
        layoutTakenAtView = null;

        // The superclass is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
