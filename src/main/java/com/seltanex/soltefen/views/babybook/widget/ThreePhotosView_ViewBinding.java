/*
 * Binds a ThreePhotosView. It looks up the "+N" label and the three tile images, frames and
 * location overlays by id. It also routes each tile's click and long click back to the view's
 * onClick and onLongClick. Clicks pass through DebouncingOnClickListener, which drops a click that
 * comes too soon after another. unbind nulls the view's fields, removes the listeners, and can run
 * only once.
 */
package com.seltanex.soltefen.views.babybook.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class ThreePhotosView_ViewBinding implements Unbinder {
	private ThreePhotosView target;

	private View iv1View;
	private View iv2View;
	private View iv3View;

	/**
	 * Uses the view itself as the root to search, which is how ThreePhotosView binds itself.
	 */
	public ThreePhotosView_ViewBinding(ThreePhotosView target) {
		this(target, target);
	}

	public ThreePhotosView_ViewBinding(final ThreePhotosView target, View source) {
		this.target = target;

		View view;
		target.mMoreTV = Utils.findRequiredViewAsType(source, R.id.three_photos_more, "field 'mMoreTV'", TextView.class);
		view = Utils.findRequiredView(source, R.id.three_photos_iv1, "method 'onClick' and method 'onLongClick'");
		// The tile views are kept in fields so that unbind can detach their listeners later.
		iv1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View p0) {
				return target.onLongClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.three_photos_iv2, "method 'onClick' and method 'onLongClick'");
		iv2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View p0) {
				return target.onLongClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.three_photos_iv3, "method 'onClick' and method 'onLongClick'");
		iv3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View p0) {
				return target.onLongClick(p0);
			}
		});
		// arrayFilteringNull drops null entries. Every lookup here is required, so each array
		// holds all three views, in the order that showPhotos indexes as slots 0 to 2.
		target.mIVs = Utils.arrayFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.three_photos_iv1, "field 'mIVs'", VideoStateImageView.class), 
				Utils.findRequiredViewAsType(source, R.id.three_photos_iv2, "field 'mIVs'", VideoStateImageView.class), 
				Utils.findRequiredViewAsType(source, R.id.three_photos_iv3, "field 'mIVs'", VideoStateImageView.class)
				);
		target.mIvFrame = Utils.arrayFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.fl_photo_1, "field 'mIvFrame'", FrameLayout.class), 
				Utils.findRequiredViewAsType(source, R.id.fl_photo_2, "field 'mIvFrame'", FrameLayout.class), 
				Utils.findRequiredViewAsType(source, R.id.fl_more_view, "field 'mIvFrame'", FrameLayout.class)
				);
		target.mClLocation = Utils.arrayFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.cl_location1, "field 'mClLocation'", ConstraintLayout.class), 
				Utils.findRequiredViewAsType(source, R.id.cl_location2, "field 'mClLocation'", ConstraintLayout.class), 
				Utils.findRequiredViewAsType(source, R.id.cl_location3, "field 'mClLocation'", ConstraintLayout.class)
				);
	}

	@Override
	public void unbind() {
		ThreePhotosView target = this.target;
		// A second unbind finds the target already nulled and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMoreTV = null;
		target.mIVs = null;
		target.mIvFrame = null;
		target.mClLocation = null;

		// Detaching the listeners drops their references to the target, since each anonymous
		// listener captures it.
		iv1View.setOnClickListener(null);
		iv1View.setOnLongClickListener(null);
		iv1View = null;
		iv2View.setOnClickListener(null);
		iv2View.setOnLongClickListener(null);
		iv2View = null;
		iv3View.setOnClickListener(null);
		iv3View.setOnLongClickListener(null);
		iv3View = null;
	}
}
