/*
 * Binds the views of the NewUploadQueueActivity layout into the activity's fields and sends clicks
 * on six of them to the activity's onClick. The two-argument constructor does the work. It looks
 * up each view by id under the source view and casts it to the field's type. For each clickable
 * view it also keeps the view in a field of this binding and attaches a debouncing listener.
 * unbind must follow construction and may run only once: it clears the activity's fields, detaches
 * the six listeners, then lets the base binding clear its own state.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class NewUploadQueueActivity_ViewBinding extends BaseActivityV2_ViewBinding {
	/**
	 * Activity whose fields this binding fills; unbind sets it to null, which is how a second
	 * unbind is detected.
	 */
	private NewUploadQueueActivity target;

	/**
	 * Clickable views, kept only so unbind can remove their listeners; each is assigned in the
	 * constructor next to its target field.
	 */
	private View view2131299758;
	private View view2131299955;
	private View view2131299947;
	private View view2131299939;
	private View view2131299913;
	private View view2131299884;

	public NewUploadQueueActivity_ViewBinding(NewUploadQueueActivity target) {
		// Searches from the window's decor view, so every bound id must exist somewhere in the
		// activity's window.
		this(target, target.getWindow().getDecorView());
	}

	public NewUploadQueueActivity_ViewBinding(final NewUploadQueueActivity target,
			View source) {
		// The base binding binds its own fields from the same source view before this class binds
		// the queue-screen views.
		super(target, source);

		this.target = target;

		View view;
		// findRequiredViewAsType throws, naming the field, if the id is absent or the view has
		// another type, so a layout that drops any of these ids fails here at construction.
		target.rvUploading = Utils.findRequiredViewAsType(source, R.id.rv_uploading, "field 'rvUploading'", RecyclerView.class);
		target.vsUploadEmpty = Utils.findRequiredViewAsType(source, R.id.vs_upload_empty, "field 'vsUploadEmpty'", ViewStub.class);
		target.ivErrorImg = Utils.findRequiredViewAsType(source, R.id.iv_error_img, "field 'ivErrorImg'", ImageView.class);
		target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
		// For clickable views the lookup and the cast are split, so the same View can be stored in
		// a field of this binding and given a listener.
		view = Utils.findRequiredView(source, R.id.tv_error_btn, "field 'tvErrorBtn' and method 'onClick'");
		target.tvErrorBtn = Utils.castView(view, R.id.tv_error_btn, "field 'tvErrorBtn'", TextView.class);
		view2131299758 = view;
		// DebouncingOnClickListener drops a click that comes too soon after the previous one. All
		// six listeners forward the clicked view to the same target.onClick, which has to tell
		// them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_upload_top_tip, "field 'llUploadTopTip' and method 'onClick'");
		target.llUploadTopTip = Utils.castView(view, R.id.ll_upload_top_tip, "field 'llUploadTopTip'", LinearLayout.class);
		view2131299955 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvUploadingHint = Utils.findRequiredViewAsType(source, R.id.tv_uploading_hint, "field 'tvUploadingHint'", TextView.class);
		target.tvUploadingFail = Utils.findRequiredViewAsType(source, R.id.tv_uploading_fail, "field 'tvUploadingFail'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_upload_start_all, "field 'tvUploadStartAll' and method 'onClick'");
		target.tvUploadStartAll = Utils.castView(view, R.id.tv_upload_start_all, "field 'tvUploadStartAll'", TextView.class);
		view2131299947 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_upload_pause_all, "field 'tvUploadPauseAll' and method 'onClick'");
		target.tvUploadPauseAll = Utils.castView(view, R.id.tv_upload_pause_all, "field 'tvUploadPauseAll'", TextView.class);
		view2131299939 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_upload_cancel_all, "field 'tvUploadCancelAll' and method 'onClick'");
		target.tvUploadCancelAll = Utils.castView(view, R.id.tv_upload_cancel_all, "field 'tvUploadCancelAll'", TextView.class);
		view2131299913 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.pbUploadingHorizontal = Utils.findRequiredViewAsType(source, R.id.pb_uploading_horizontal, "field 'pbUploadingHorizontal'", ProgressBar.class);
		view = Utils.findRequiredView(source, R.id.rl_uploading_bottom, "field 'rlUploadingBottom' and method 'onClick'");
		target.rlUploadingBottom = Utils.castView(view, R.id.rl_uploading_bottom, "field 'rlUploadingBottom'", ViewGroup.class);
		view2131299884 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.pbUploadingCircle = Utils.findRequiredViewAsType(source, R.id.pb_uploading_circle, "field 'pbUploadingCircle'", AppMainProgressBar.class);
		target.connectionTV = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_net_speed_tv, "field 'connectionTV'", TextView.class);
	}

	@Override
	public void unbind() {
		NewUploadQueueActivity target = this.target;
		// A repeated unbind fails here, because the first call already nulled this.target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvUploading = null;
		target.vsUploadEmpty = null;
		target.ivErrorImg = null;
		target.tvErrorTip = null;
		target.tvErrorBtn = null;
		target.llUploadTopTip = null;
		target.tvUploadingHint = null;
		target.tvUploadingFail = null;
		target.tvUploadStartAll = null;
		target.tvUploadPauseAll = null;
		target.tvUploadCancelAll = null;
		target.pbUploadingHorizontal = null;
		target.rlUploadingBottom = null;
		target.pbUploadingCircle = null;
		target.connectionTV = null;

		// Clearing the listeners releases the anonymous listeners, which hold the activity through
		// the captured target.
		view2131299758.setOnClickListener(null);
		view2131299758 = null;
		view2131299955.setOnClickListener(null);
		view2131299955 = null;
		view2131299947.setOnClickListener(null);
		view2131299947 = null;
		view2131299939.setOnClickListener(null);
		view2131299939 = null;
		view2131299913.setOnClickListener(null);
		view2131299913 = null;
		view2131299884.setOnClickListener(null);
		view2131299884 = null;

		// The base binding is unbound last, after this class has cleared its own fields and
		// listeners.
		super.unbind();
	}
}
