/*
 * Binds the batch-moments screen's views into fields of BatchProcessMomentsActivity and routes
 * taps on seven views to its single clickView method, then undoes all of it in unbind. The
 * constructor looks up each view by id in the source hierarchy, casts and stores the ones the
 * activity keeps as fields, and keeps a private reference to every clickable view so unbind can
 * detach its listener. Base binding runs first through super and is torn down last, so the base's
 * bindings exist for this binding's whole life. unbind may run only once; a second call throws.
 */
package com.seltanex.soltefen.views.album.albumBatch;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public class BatchProcessMomentsActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    /**
     * Clickable views are kept here only so unbind can clear their listeners; view7f090f48 is the
     * cancel button, which has no activity field, so this is its only reference.
     */
    private BatchProcessMomentsActivity target;
    private View view7f090f48;
    private View view7f090f49;
    private View view7f090f4a;
    private View view7f090f4b;
    private View view7f090f4d;
    private View view7f090f50;
    private View view7f091a55;

    /**
     * Binds against the activity's window decor view, so the content view must already be set or
     * the required lookups fail.
     */
    public BatchProcessMomentsActivity_ViewBinding(BatchProcessMomentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent or the view has the wrong type; the quoted
     * strings only name the field or method in that error.
     */
    public BatchProcessMomentsActivity_ViewBinding(final BatchProcessMomentsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.batch_process_moments_top_title_tv, "field 'mTitleTV'", TextView.class);
        // Select-all is both a field and a click target, so it is looked up once as a plain View,
        // then cast, stored and given a listener.
        View view = Utils.findRequiredView(source, R.id.batch_process_moments_top_select_all_btn, "field 'tvSelectAll' and method 'clickView'");
        target.tvSelectAll = Utils.castView(view, R.id.batch_process_moments_top_select_all_btn, "field 'tvSelectAll'", TextView.class);
        this.view7f091a55 = view;
        // Every listener here calls the same clickView with the tapped view, so that view is the
        // activity's only hint of which control fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // The list and the bottom bar are fields only, with no click handler, so no extra
        // reference is kept for them.
        target.mRV = Utils.findRequiredViewAsType(source, R.id.batch_process_moments_rv, "field 'mRV'", RecyclerView.class);
        target.mBottomRoot = Utils.findRequiredViewAsType(source, R.id.batch_process_moments_bottom_root, "field 'mBottomRoot'", ConstraintLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.album_social_multi_bottom_bar_privacy_ps, "field 'mBtnSetPrivacy' and method 'clickView'");
        target.mBtnSetPrivacy = Utils.castView(view2, R.id.album_social_multi_bottom_bar_privacy_ps, "field 'mBtnSetPrivacy'", PressTextView.class);
        this.view7f090f49 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.album_social_multi_bottom_bar_date_btn, "field 'mBtnDate' and method 'clickView'");
        target.mBtnDate = Utils.castView(view3, R.id.album_social_multi_bottom_bar_date_btn, "field 'mBtnDate'", PressImageView.class);
        this.view7f090f4d = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.album_social_multi_bottom_bar_delete_btn, "field 'mBtnDelete' and method 'clickView'");
        target.mBtnDelete = Utils.castView(view4, R.id.album_social_multi_bottom_bar_delete_btn, "field 'mBtnDelete'", PressImageView.class);
        this.view7f090f50 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.album_social_multi_bottom_bar_download_lite_btn, "field 'mBtnDownload' and method 'clickView'");
        target.mBtnDownload = Utils.castView(view5, R.id.album_social_multi_bottom_bar_download_lite_btn, "field 'mBtnDownload'", PressImageView.class);
        this.view7f090f4b = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.batch_process_moments_bottom_tv, "field 'mBtnOnlyDownload' and method 'clickView'");
        target.mBtnOnlyDownload = Utils.castView(view6, R.id.batch_process_moments_bottom_tv, "field 'mBtnOnlyDownload'", TextView.class);
        this.view7f090f4a = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Cancel gets a click handler but no activity field.
        View view7 = Utils.findRequiredView(source, R.id.batch_process_moments_top_cancel_btn, "method 'clickView'");
        this.view7f090f48 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BatchProcessMomentsActivity target = this.target;
        // A null target means unbind already ran; this check turns a second call into an
        // IllegalStateException rather than a NullPointerException on the cleared view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is nulled first so the guard above catches any later call, then each activity
        // field is released so the activity stops holding the views.
        this.target = null;
        target.mTitleTV = null;
        target.tvSelectAll = null;
        target.mRV = null;
        target.mBottomRoot = null;
        target.mBtnSetPrivacy = null;
        target.mBtnDate = null;
        target.mBtnDelete = null;
        target.mBtnDownload = null;
        target.mBtnOnlyDownload = null;
        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would keep it reachable from the view.
        this.view7f091a55.setOnClickListener(null);
        this.view7f091a55 = null;
        this.view7f090f49.setOnClickListener(null);
        this.view7f090f49 = null;
        this.view7f090f4d.setOnClickListener(null);
        this.view7f090f4d = null;
        this.view7f090f50.setOnClickListener(null);
        this.view7f090f50 = null;
        this.view7f090f4b.setOnClickListener(null);
        this.view7f090f4b = null;
        this.view7f090f4a.setOnClickListener(null);
        this.view7f090f4a = null;
        this.view7f090f48.setOnClickListener(null);
        this.view7f090f48 = null;
        // Base teardown runs last, mirroring the constructor, where the base ran first.
        super.unbind();
    }
}
